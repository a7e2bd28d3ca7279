/*
 * Holds a page of collected articles as d.items, each an article with its circle, theme and
 * counts. Every field has a setter, so rows can be built or edited in code.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /shop/collect/articleList: the collected articles of a page. checked is the list's own state.
 */
public class HnArticleListBean extends BaseResponseModel {
    /**
     * setD replaces the page as a whole.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * setItems keeps the given list itself, not a copy, so adding to or removing from that
         * list afterwards changes this page too.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String article_id;
            private String article_name;
            private String article_img;
            /**
             * Each article also carries its circle's id, name and picture, so two items from the
             * same circle repeat the same circle values.
             */
            private String circle_id;
            private String circle_name;
            private String circle_img;
            private String theme_name;
            /**
             * view_num and comment_num are Strings; show them as given, or parse them first, since
             * parsing can throw on empty text.
             */
            private String view_num;
            private String comment_num;
            /**
             * A plain boolean, so it starts false on every newly made item.
             */
            private boolean checked;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getArticle_name() {
                return article_name;
            }

            public void setArticle_name(String article_name) {
                this.article_name = article_name;
            }

            public String getArticle_img() {
                return article_img;
            }

            public void setArticle_img(String article_img) {
                this.article_img = article_img;
            }

            public String getCircle_id() {
                return circle_id;
            }

            public void setCircle_id(String circle_id) {
                this.circle_id = circle_id;
            }

            public String getCircle_name() {
                return circle_name;
            }

            public void setCircle_name(String circle_name) {
                this.circle_name = circle_name;
            }

            public String getCircle_img() {
                return circle_img;
            }

            public void setCircle_img(String circle_img) {
                this.circle_img = circle_img;
            }

            public String getTheme_name() {
                return theme_name;
            }

            public void setTheme_name(String theme_name) {
                this.theme_name = theme_name;
            }

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            /**
             * Read it with isChecked, the boolean getter form, not getChecked.
             */
            public boolean isChecked() {
                return checked;
            }

            /**
             * Changes one item only; selecting all means looping over items and calling this on
             * each one.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

        }
    }
}

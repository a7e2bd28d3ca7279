/*
 * Wraps an article reply as d, split into article_info for the head and passages_list for the body
 * parts, both read-only.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /topic/topic/articleInfo: an article's head and its passages.
 */
public class HnArticleDetailBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private ArticleInfoBean article_info;
        /**
         * Either field may be null independently of the other, so check each one before use.
         */
        private List<PassagesListBean> passages_list;

        public ArticleInfoBean getArticle_info() {
            return article_info;
        }

        public List<PassagesListBean> getPassages_list() {
            return passages_list;
        }

        public static class ArticleInfoBean {
            private String article_id;
            private String article_name;
            private String article_img;
            /**
             * A String flag rather than a boolean, so its values must be compared as text, and
             * null must be handled.
             */
            private String is_article_collect;

            public String getArticle_id() {
                return article_id;
            }

            public String getArticle_name() {
                return article_name;
            }

            public String getArticle_img() {
                return article_img;
            }

            public String getIs_article_collect() {
                return is_article_collect;
            }
        }

        public static class PassagesListBean {
            /**
             * Each passage here carries only share_content.
             */
            private String share_content;

            public String getShare_content() {
                return share_content;
            }
        }
    }
}

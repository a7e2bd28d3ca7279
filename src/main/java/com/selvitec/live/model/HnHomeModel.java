/*
 * Parses the home index response into d, which holds three independent lists: recommendation
 * types, official notices and previews. Each list may be null or empty on its own. The entry types
 * share no base class, so each list is read by its own code.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * /two/home/index: recommendation types, official announcements and live previews.
 */
public class HnHomeModel extends BaseResponseModel {

    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public void setD(DEntity d) {
        this.d = d;
    }

    public static class DEntity {
        /**
         * Named type although it holds a list; this list may be present while the other two are
         * null.
         */
        private List<TypeEntity> type;
        private List<OfficialEntity> official;
        private List<PreviewEntity> preview;

        public List<TypeEntity> getType() {
            return type;
        }

        public void setType(List<TypeEntity> type) {
            this.type = type;
        }

        public List<OfficialEntity> getOfficial() {
            return official;
        }

        public void setOfficial(List<OfficialEntity> official) {
            this.official = official;
        }

        public List<PreviewEntity> getPreview() {
            return preview;
        }

        public void setPreview(List<PreviewEntity> preview) {
            this.preview = preview;
        }

        public static class TypeEntity {
            private String id;
            private String name;
            /**
             * A string beside id and name; nothing here checks that it is set.
             */
            private String recommend_image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRecommend_image() {
                return recommend_image;
            }

            public void setRecommend_image(String recommend_image) {
                this.recommend_image = recommend_image;
            }

        }

        /**
         * Each notice has an id, a title and content, all strings; content is held as sent, with
         * no length limit or formatting applied.
         */
        public static class OfficialEntity {
            private String id;
            private String title;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }

        public static class PreviewEntity {
            /**
             * A preview carries the nickname, not a user id, so it cannot identify the user by
             * itself.
             */
            private String user_nickname;
            private String title;
            /**
             * A string whose format the model does not fix; convert it using the server's format
             * before comparing times.
             */
            private String start_time;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

        }
    }
}

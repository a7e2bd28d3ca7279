/*
 * A read-only bean tree for one chat push, reached through getters only: data, then dialog, then
 * from_user. No setter fills any level and each may be null, so reading the sender's id needs data
 * and dialog checked first. When Gson reads a push into it, type gets the same top-level "type"
 * the receiver switched on.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * A pushed message: data.dialog holds its sender (from_user) and content.
 */
public class HnPrivateMsgModel {

    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DialogBean dialog;

        public DialogBean getDialog() {
            return dialog;
        }
    }

    public static class DialogBean {
        private FromUserBean from_user;
        private String content;

        public FromUserBean getFrom_user() {
            return from_user;
        }

        public String getContent() {
            return content;
        }
    }

    public static class FromUserBean {
        private String user_id;
        private String user_nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }
    }
}

/*
 * Holds the conversation list as a bean tree with a getter and setter for every field. c and m sit
 * beside d, and each row carries the other person's id and names, the last content and its time,
 * an unread count, a company name, and the store and chat-room ids. Apart from c, which is an int,
 * every value is a String.
 */
package com.selvitec.livelibrary.model;

import java.util.List;

/**
 * The private-letter conversations: d.user_dialogs.items, one row per person talked to, newest first.
 */
public class HnPrivateLetterListModel {

    private int c;
    private String m;
    /**
     * A row is reached through d, then user_dialogs, then items. Each may be null until set, so
     * each step needs its own check.
     */
    private DBean d;

    public int getC() { return c; }
    public void setC(int c) { this.c = c; }
    public String getM() { return m; }
    public void setM(String m) { this.m = m; }
    public DBean getD() { return d; }
    public void setD(DBean d) { this.d = d; }

    public static class DBean {
        private UserDialogsBean user_dialogs;

        public UserDialogsBean getUser_dialogs() { return user_dialogs; }
        public void setUser_dialogs(UserDialogsBean user_dialogs) { this.user_dialogs = user_dialogs; }

        public static class UserDialogsBean {
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() { return items; }
            public void setItems(List<ItemsBean> items) { this.items = items; }

            public static class ItemsBean {
                private String user_id;
                private String user_nickname;
                /**
                 * Kept beside user_nickname; the bean picks neither and leaves that choice to
                 * whoever shows the row.
                 */
                private String user_remarkname;
                private String user_avatar;
                private String content;
                /**
                 * A String, so it must become millis before DataTimeUtils.getTimestampString can
                 * format it.
                 */
                private String time;
                /**
                 * Also a String, so a badge or a comparison with zero needs a parse, and null or
                 * non-numeric text has to be handled by the reader.
                 */
                private String unread;
                private String company_name;
                private String store_id;
                private String chat_room_id;

                public String getUser_id() { return user_id; }
                public void setUser_id(String user_id) { this.user_id = user_id; }
                public String getUser_nickname() { return user_nickname; }
                public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
                public String getUser_remarkname() { return user_remarkname; }
                public void setUser_remarkname(String user_remarkname) { this.user_remarkname = user_remarkname; }
                public String getUser_avatar() { return user_avatar; }
                public void setUser_avatar(String user_avatar) { this.user_avatar = user_avatar; }
                public String getContent() { return content; }
                public void setContent(String content) { this.content = content; }
                public String getTime() { return time; }
                public void setTime(String time) { this.time = time; }
                public String getUnread() { return unread; }
                public void setUnread(String unread) { this.unread = unread; }
                public String getCompany_name() { return company_name; }
                public void setCompany_name(String company_name) { this.company_name = company_name; }
                public String getStore_id() { return store_id; }
                public void setStore_id(String store_id) { this.store_id = store_id; }
                public String getChat_room_id() { return chat_room_id; }
                public void setChat_room_id(String chat_room_id) { this.chat_room_id = chat_room_id; }
            }
        }
    }
}

/*
 * Holds the circle chat list reply as c, m and d, with d.circle_dialog.items giving one row per
 * group chat; every level has a getter and a setter.
 */
package com.selvitec.live.model.yc;

import java.util.List;

/**
 * The topic-circle conversations: d.circle_dialog.items, one row per circle group chat.
 */
public class HnCircleDialogBean {

    /**
     * Unlike the other replies here, this class does not extend BaseResponseModel, so c and m are
     * declared in it directly.
     */
    private int c;
    private String m;
    /**
     * Null until filled; after that, circle_dialog and its items may each be null as well, so walk
     * the chain with a check at each step.
     */
    private DBean d;

    public int getC() { return c; }
    public void setC(int c) { this.c = c; }
    public String getM() { return m; }
    public void setM(String m) { this.m = m; }
    public DBean getD() { return d; }
    public void setD(DBean d) { this.d = d; }

    public static class DBean {
        private CircleDialog circle_dialog;

        public CircleDialog getCircle_dialog() { return circle_dialog; }
        public void setCircle_dialog(CircleDialog circle_dialog) { this.circle_dialog = circle_dialog; }

        public static class CircleDialog {
            private List<Items> items;

            public List<Items> getItems() { return items; }
            public void setItems(List<Items> items) { this.items = items; }

            public static class Items {
                private String img;
                private String name;
                private String content;
                private String time;
                /**
                 * unread is a String; parse it before testing for a count above zero, and treat
                 * null or empty as none.
                 */
                private String unread;
                /**
                 * chat_room_id, circle_id and group_id are three separate ids kept as Strings;
                 * none is derived from another here.
                 */
                private String chat_room_id;
                private String circle_id;
                private String group_id;
                /**
                 * members_num is text too, so show it as given or parse it with care.
                 */
                private String members_num;

                public String getImg() { return img; }
                public void setImg(String img) { this.img = img; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getContent() { return content; }
                public void setContent(String content) { this.content = content; }
                public String getTime() { return time; }
                public void setTime(String time) { this.time = time; }
                public String getUnread() { return unread; }
                public void setUnread(String unread) { this.unread = unread; }
                public String getChat_room_id() { return chat_room_id; }
                public void setChat_room_id(String chat_room_id) { this.chat_room_id = chat_room_id; }
                public String getCircle_id() { return circle_id; }
                public void setCircle_id(String circle_id) { this.circle_id = circle_id; }
                public String getGroup_id() { return group_id; }
                public void setGroup_id(String group_id) { this.group_id = group_id; }
                public String getMembers_num() { return members_num; }
                public void setMembers_num(String members_num) { this.members_num = members_num; }
            }
        }
    }
}

/*
 * Names string keys for Intent extras; the screen that puts an extra and the one that reads it
 * must use the same constant.
 */
package com.hn.library.global;

/**
 * Shared constants.
 */
public class HnConstants {

    /** Keys of the extras screens pass each other. */
    public static class Intent {
        public static final String DATA = "data";
        public static final String Name = "name";
        public static final String COMPANY_NAME = "company_name";
        public static final String STORE_ID = "store_id";
        public static final String ChatRoomId = "chat_room_id";
        public static final String CIRCLE_ID = "circle_id";
        public static final String GROUP_ID = "group_id";
        public static final String GROUP_NUM = "group_num";
    }
}

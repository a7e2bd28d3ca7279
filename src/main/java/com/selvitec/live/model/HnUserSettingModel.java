/*
 * Wraps the settings reply as d, three Strings that are read as switches.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The signed-in user's on/off settings (/user/setting/index), each "Y" or "N": live reminders
 * (开播提醒), letter notices (消息设置), privacy (隐私).
 */
public class HnUserSettingModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * Read each one with "Y".equals(...), so that null or any value other than "Y" counts as
         * off.
         */
        private String live_remind;
        private String msg_remind;
        private String is_private;

        public String getLive_remind() {
            return live_remind;
        }

        public String getMsg_remind() {
            return msg_remind;
        }

        public String getIs_private() {
            return is_private;
        }
    }
}

/*
 * Wraps a fans page as d with total and items; ItemsBean sits directly in HnMyFansModel, not
 * inside DBean, so it is named HnMyFansModel.ItemsBean.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * One page of the signed-in user's fans (/user/fans/list).
 */
public class HnMyFansModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * An int, so it reads 0 when absent; it is read separately from items, and nothing here
         * keeps it equal to items.size().
         */
        private int total;
        /**
         * May be null; test it before iterating.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean {
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String user_intro;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_intro() {
            return user_intro;
        }
    }
}

/*
 * Wraps the order summary as d, which holds a profile with storeId and an order block of per-state
 * counts, all read-only.
 */
package com.selvitec.live.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The signed-in user's order summary (/shop/storeorder/orderProfile): the store id of the profile
 * and the count of the buyer's orders in each state.
 */
public class OrderInforModel extends BaseResponseModel {

    private DEntity d;

    public DEntity getD() {
        return d;
    }

    public static class DEntity {
        /**
         * profile and order can each be null independently; check both before reading storeId or
         * the counts.
         */
        private ProfileEntity profile;
        private OrderEntity order;

        public ProfileEntity getProfile() {
            return profile;
        }

        public OrderEntity getOrder() {
            return order;
        }

        public static class ProfileEntity {
            /**
             * storeId is the only camelCase name among these fields; the others use underscores.
             */
            private String storeId;

            public String getStoreId() {
                return storeId;
            }
        }

        public static class OrderEntity {
            /**
             * Each count is an int and reads 0 when the reply leaves it out, so 0 can mean either
             * none or not sent.
             */
            private int non_payment;
            private int drop_shipping;
            private int wait_receiving;
            private int received;
            private int refund;

            public int getNon_payment() {
                return non_payment;
            }

            public int getDrop_shipping() {
                return drop_shipping;
            }

            public int getWait_receiving() {
                return wait_receiving;
            }

            public int getReceived() {
                return received;
            }

            public int getRefund() {
                return refund;
            }
        }
    }
}

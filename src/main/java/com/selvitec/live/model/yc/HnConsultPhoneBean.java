/*
 * Wraps the hotline reply as d, with two phone numbers as Strings.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;

/**
 * /user/app/getconsultingphone: the service hotlines.
 */
public class HnConsultPhoneBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * contact_phone and consulting_phone are kept apart, and either may be null or empty, so
         * check each before use.
         */
        private String contact_phone;
        private String consulting_phone;

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getConsulting_phone() {
            return consulting_phone;
        }

        public void setConsulting_phone(String consulting_phone) {
            this.consulting_phone = consulting_phone;
        }
    }
}

/*
 * Maps the address list. Here d is itself a list of DEntity rows. Each row keeps province, city,
 * area and the street line apart, and is_default is a string flag, not a boolean.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * /shop/address/getMyAddress: the user's delivery addresses.
 */
public class MyRecAddressModel extends BaseResponseModel {
    /**
     * Null when the body omits d; AddressReceivingAct copies it only after a null check.
     */
    private List<DEntity> d;

    public List<DEntity> getD() {
        return d;
    }

    public void setD(List<DEntity> d) {
        this.d = d;
    }

    public static class DEntity {
        private String id;
        private String name;
        private String phone;
        /**
         * Province, city and area arrive as separate strings. AddressReceivingAct joins them with
         * the street line, so parts A, B, C and D show as "A B C D".
         */
        private String province;
        private String city;
        private String area;
        private String address;
        private String is_default;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /** "Y" for the user's default address. */
        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}

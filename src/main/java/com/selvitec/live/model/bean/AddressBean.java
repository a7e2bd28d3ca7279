/*
 * Holds one level of places as a list of id and name pairs in d.
 */
package com.selvitec.live.model.bean;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * /shop/area/getProvince|getCity|getDistrict: one level of places.
 */
public class AddressBean extends BaseResponseModel {
    /**
     * Here d is the list itself, not an object that holds items as in the model replies; it is
     * null when absent.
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
    }
}

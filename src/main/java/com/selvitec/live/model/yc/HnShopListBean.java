/*
 * Carries the stores under d as a list, each with an id and a name kept as Strings; status fields
 * come from BaseResponseModel.
 */
package com.selvitec.live.model.yc;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The stores of the logged-in user.
 */
public class HnShopListBean extends BaseResponseModel {
    /**
     * Null, not an empty list, until set, so a loop over it needs a null check first.
     */
    private List<DBean> d;

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    public static class DBean {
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

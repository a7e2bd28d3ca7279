/*
 * Maps the labels a user has chosen: d holds one LabelBean per category, each with its cate_id and
 * a children list that carries only label_id values, no names. LabelBean and ChildrenBean are
 * Serializable, so a list built from them can be passed between screens in an Intent or Bundle
 * before it is sent.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * /user/profile/userLabelList: the labels the user chose, per category (cate_id and the chosen
 * label_ids). LabelBean is also what the label screens send back to /user/profile/setUserLabel.
 */
public class HnLabelBean extends BaseResponseModel {
    /**
     * Stays null until it is set or filled from the body's d, so check it before reading
     * user_label_list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<LabelBean> user_label_list;

        public List<LabelBean> getUser_label_list() {
            return user_label_list;
        }

        public void setUser_label_list(List<LabelBean> user_label_list) {
            this.user_label_list = user_label_list;
        }

        /**
         * One category's choice: cate_id names the category and children holds the chosen labels
         * in it, as ids only.
         */
        public static class LabelBean implements Serializable {
            private String cate_id;
            private List<ChildrenBean> children;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean implements Serializable {
                private String label_id;

                public String getLabel_id() {
                    return label_id;
                }

                public void setLabel_id(String label_id) {
                    this.label_id = label_id;
                }

            }
        }
    }
}

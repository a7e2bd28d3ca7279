/*
 * Maps the full label catalogue: d.label_list has one LabelListBean per category, with its id, its
 * display name label_cate and the labels in it. Every parsed ChildrenBean starts with select
 * false, because the field is a plain boolean. Any chosen state must therefore be set by the
 * screen after loading, and read back through isSelect when the choice is built for saving.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * /user/profile/labelList: every label, by category. select is the screen's own state (the label is
 * chosen), not the server's.
 */
public class HnLabelListBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<LabelListBean> label_list;

        public List<LabelListBean> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<LabelListBean> label_list) {
            this.label_list = label_list;
        }

        public static class LabelListBean {
            private String cate_id;
            private String label_cate;
            /**
             * ArrayList is itself Serializable, so this list of Serializable ChildrenBean can go
             * into an Intent extra as it is, without the cast a plain List type would need.
             */
            private ArrayList<ChildrenBean> children;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getLabel_cate() {
                return label_cate;
            }

            public void setLabel_cate(String label_cate) {
                this.label_cate = label_cate;
            }

            public ArrayList<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(ArrayList<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * One label: label_id is the value to save and label_name the text to show.
             */
            public static class ChildrenBean implements Serializable {
                private String label_id;
                private String label_name;
                /**
                 * False for every label when it is parsed. Flip it with setSelect as the user
                 * taps, and read it with isSelect when collecting the chosen label_ids.
                 */
                private boolean select;

                public String getLabel_id() {
                    return label_id;
                }

                public void setLabel_id(String label_id) {
                    this.label_id = label_id;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

            }
        }
    }
}

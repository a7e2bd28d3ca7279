/*
 * A response model for the three-level category tree under d.one_list. Each level holds an id, a
 * name and its children, with setters on every field so the tree can also be built or edited on
 * the client. HnSecondClassAdapter shows the second level, and HnClassAdapter shows each
 * second-level row with its third-level entries.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The goods category tree: first, second and third level.
 */
public class HnAllClassBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Left null when the response has no one_list.
         */
        private List<OneListBean> one_list;

        public List<OneListBean> getOne_list() {
            return one_list;
        }

        public void setOne_list(List<OneListBean> one_list) {
            this.one_list = one_list;
        }

        /**
         * From this level down the classes are Serializable, so a first- or second-level node can
         * travel in a bundle; DBean and the outer model are not Serializable.
         */
        public static class OneListBean implements Serializable {
            private String id;
            private String name;
            /**
             * two_list can be null; HnSecondClassAdapter.setData turns a null list into an empty
             * one.
             */
            private List<TwoListBean> two_list;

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

            public List<TwoListBean> getTwo_list() {
                return two_list;
            }

            public void setTwo_list(List<TwoListBean> two_list) {
                this.two_list = two_list;
            }

            public static class TwoListBean implements Serializable {
                private String id;
                private String name;
                /**
                 * three_list can be null, and HnClassAdapter then shows the category name with no
                 * entries.
                 */
                private List<ThreeListBean> three_list;

                /**
                 * This id becomes type_id when HnSecondClassAdapter opens the goods list.
                 */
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

                public List<ThreeListBean> getThree_list() {
                    return three_list;
                }

                public void setThree_list(List<ThreeListBean> three_list) {
                    this.three_list = three_list;
                }

                public static class ThreeListBean implements Serializable {
                    /**
                     * HnClassAdapter reports this id, as a string, when its entry is tapped.
                     */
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
        }
    }
}

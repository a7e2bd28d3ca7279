/*
 * Maps the goods category list: d.list holds one ListBean per category, with id, name and icon. It
 * has the same shape as HnShopSortBean plus icon, so code that reads both can handle id and name
 * the same way.
 */
package com.live.shoplib.bean;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * /shop/goods/getGoodsType: goods categories.
 */
public class HnShopTypeBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;
            /**
             * Icon address as text from the body; it is null when the body omits it for a
             * category.
             */
            private String icon;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}

/*
 * Has no setter, so data comes from the parsed message and stays null when absent.
 */
package com.live.shoplib.bean;

import java.util.List;

/**
 * A web page's "delete" message: the label categories it hands to the dislike-label dialog.
 */
public class HnDeleteLabelBean {
    private List<HnLabelBean.DBean.LabelBean> data;

    public List<HnLabelBean.DBean.LabelBean> getData() {
        return data;
    }
}

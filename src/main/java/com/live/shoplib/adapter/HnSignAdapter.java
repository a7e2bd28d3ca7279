/*
 * Shows each child label's name and copies its select flag onto the TextView's selected state, so
 * a state-list drawable or colour can mark the chosen labels.
 */
package com.live.shoplib.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.shoplib.R;
import com.live.shoplib.bean.HnLabelListBean;

/**
 * The labels of one category; a chosen label (select) shows selected.
 */
public class HnSignAdapter extends BaseQuickAdapter<HnLabelListBean.DBean.LabelListBean.ChildrenBean, BaseViewHolder> {

    public HnSignAdapter() {
        super(R.layout.item_sign_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnLabelListBean.DBean.LabelListBean.ChildrenBean item) {
        TextView tvLabel = helper.getView(R.id.tvLabel);
        tvLabel.setText(item.getLabel_name());
        // Selection lives in the data, so toggling a label means changing select and notifying the
        // adapter to rebind.
        tvLabel.setSelected(item.isSelect());
    }
}

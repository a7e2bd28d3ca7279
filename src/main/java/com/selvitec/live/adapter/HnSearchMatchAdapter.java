/*
 * Reuses the history row layout for matched words, putting each item's content into tvHistory.
 * Matches and history therefore look alike, and the adapter adds no clicks of its own.
 */
package com.selvitec.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.live.R;
import com.selvitec.live.model.HnHomeSearchModel;

/**
 * Rows of search words matching what is typed.
 */
public class HnSearchMatchAdapter extends BaseQuickAdapter<HnHomeSearchModel.DBean.ItemsBean, BaseViewHolder> {

    public HnSearchMatchAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeSearchModel.DBean.ItemsBean item) {
        helper.setText(R.id.tvHistory, item.getContent());
    }
}

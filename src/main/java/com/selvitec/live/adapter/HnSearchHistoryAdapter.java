/*
 * Shows each stored search word, a plain String, as the whole text of an item_search_history row.
 * The adapter adds no click handling of its own.
 */
package com.selvitec.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.live.R;

/**
 * Rows of past search words.
 */
public class HnSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HnSearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvHistory, item);
    }
}

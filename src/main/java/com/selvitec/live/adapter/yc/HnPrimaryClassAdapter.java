/*
 * Binds plain class-name strings into item_primary_class rows, with a single text field per row
 * and no listeners.
 */
package com.selvitec.live.adapter.yc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.live.R;

public class HnPrimaryClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HnPrimaryClassAdapter() {
        super(R.layout.item_primary_class);
    }

    /**
     * Shows the class name.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvClassName, item);
    }
}

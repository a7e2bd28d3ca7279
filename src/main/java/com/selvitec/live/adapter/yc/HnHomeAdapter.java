/*
 * Adapter for home store live items with a layout id supplied by the caller. convert binds no
 * data, so each row shows the layout as inflated.
 */
package com.selvitec.live.adapter.yc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.live.model.HnHomeLiveModel;

public class HnHomeAdapter extends BaseQuickAdapter<HnHomeLiveModel.DEntity.StoreEntity.ItemsEntity, BaseViewHolder> {


    public HnHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeLiveModel.DEntity.StoreEntity.ItemsEntity item) {

    }
}

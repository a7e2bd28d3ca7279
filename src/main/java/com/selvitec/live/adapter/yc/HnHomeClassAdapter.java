package com.selvitec.live.adapter.yc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.HnUrl;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.live.shoplib.bean.HnShopTypeBean;

public class HnHomeClassAdapter extends BaseQuickAdapter<HnShopTypeBean.DBean.ListBean, BaseViewHolder> {


    public HnHomeClassAdapter() {
        super(R.layout.item_my_exclusive);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnShopTypeBean.DBean.ListBean item) {
        FrescoImageView fivTab = helper.getView(R.id.mIvTab);
        // The choice goes by adapter position, so the first and last list items are never drawn
        // with their own data. With 6 items, only positions 1 to 4 show theirs.
        if (helper.getAdapterPosition() == 0) {//我的专属
            fivTab.setImageURI("res://" + mContext.getPackageName() + "/2131231188");
            helper.setText(R.id.mTvTab, "我的专属");
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {//全部分类
            fivTab.setImageURI("res://" + mContext.getPackageName() + "/2131230868");
            helper.setText(R.id.mTvTab, "全部分类");
        } else {
            fivTab.setImageURI(HnUrl.setImageUri(item.getIcon()));
            helper.setText(R.id.mTvTab, item.getName());
        }
    }
}

/*
 * Binds coupon items to item_coupon rows. The status string picks the background and stamp image,
 * then the amount, spending threshold, name, description and validity dates are filled in.
 */
package com.selvitec.live.adapter.yc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.selvitec.live.R;
import com.selvitec.live.model.yc.HnCouponBean;

public class HnCouponAdapter extends BaseQuickAdapter<HnCouponBean.DBean.ItemsBean, BaseViewHolder> {
    public HnCouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnCouponBean.DBean.ItemsBean item) {
        RelativeLayout rlBg = helper.getView(R.id.rlBg);
        ImageView ivOverdue = helper.getView(R.id.ivUser);
        //status 0 未使用 1.已使用 2.已过期

        switch (item.getStatus()){
            // "0" gets the active background and hides the stamp. "1" and "2" share the faded
            // background and differ only in the stamp drawable. Any other status leaves the
            // background and stamp as the recycled row last had them.
            case "0":
                rlBg.setBackgroundResource(R.drawable.coupon_unuse_bg);
                ivOverdue.setVisibility(View.GONE);
                break;
            case "1":
                rlBg.setBackgroundResource(R.drawable.coupon_out_bg);
                ivOverdue.setVisibility(View.VISIBLE);
                ivOverdue.setImageResource(R.drawable.coupon_use);
                break;
            case "2":
                rlBg.setBackgroundResource(R.drawable.coupon_out_bg);
                ivOverdue.setVisibility(View.VISIBLE);
                ivOverdue.setImageResource(R.drawable.coupon_outdate);
                break;
         }

        helper.setText(R.id.tvMoney,item.getMoney());//金额
        helper.setText(R.id.tvExceed,"满"+item.getCondition()+"可用");//条件
        helper.setText(R.id.tyType,item.getName());//名称
        // A null description leaves whatever text the reused row or the layout already holds.
        if (item.getDescription() != null) {//描述
            helper.setText(R.id.tvDes, item.getDescription());
        }

        // Both times pass through HnDateUtils.dateFormat and are joined by a hyphen after the
        // period label.
        helper.setText(R.id.tvPeriod, "使用期限：" + HnDateUtils.dateFormat(item.getUse_start_time()) + "-" + HnDateUtils.dateFormat(item.getUse_end_time()));//日期


    }
}

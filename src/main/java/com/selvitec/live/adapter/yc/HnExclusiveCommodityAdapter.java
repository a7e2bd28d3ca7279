/*
 * Binds collected goods to item_exclusive_commodity rows and decides for each item whether it has
 * expired, which drives most of the row. An expired item shows the ivOutData badge, hides the
 * reminder text and the check area, and ignores taps on the row body. convert writes the expired
 * flag back into the item, so the tap handlers read the result of the latest bind. Check box ticks
 * and badge taps go out through one CbCheckListener as click and delete. A tap on a live row opens
 * the goods details through ShopActFacade.
 */
package com.selvitec.live.adapter.yc;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.HnUrl;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.model.CollectGoodsModel;
import com.selvitec.live.utils.HnUiUtils;
import com.live.shoplib.ShopActFacade;

/**
 * 描述：专属商品
 */

public class HnExclusiveCommodityAdapter extends BaseQuickAdapter<CollectGoodsModel.DEntity.ItemsEntity, BaseViewHolder> {

    /**
     * One listener is shared by all rows. While it is null, ticks and delete taps are dropped.
     */
    private CbCheckListener listener;//点击监听

    private boolean isShow;//是否显示checkBox

    /**
     * Only rows bound afterwards are affected. Expired rows keep the check area hidden whatever
     * this flag is.
     */
    public void setShowCb(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * 回调接口
     */
    public interface CbCheckListener {

        void click(CollectGoodsModel.DEntity.ItemsEntity model, boolean isCheck);

        /**
         * Receives the goods and store ids of an expired row when its ivOutData badge is tapped.
         */
        void delete(String goodId, String shopId);

    }

    public void setCheckListener(CbCheckListener listener) {
        this.listener = listener;
    }

    public HnExclusiveCommodityAdapter() {
        super(R.layout.item_exclusive_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectGoodsModel.DEntity.ItemsEntity item) {
        // The store id picks which state field decides expiry. A non-null id other than "0" means
        // store_goods_state is checked; otherwise goods_state is checked. Store id "12" with store
        // state "0" expires even when goods_state is "1".
        ImageView ivOutData = helper.getView(R.id.ivOutData);
        //商品状态为"0"时失效
        if (item.getStore_id() != null && !item.getStore_id().equals("0")) {
            if (item.getStore_goods_state().equals("0")) {
                ivOutData.setVisibility(View.VISIBLE);
                item.setExpired(true);
            } else {
                item.setExpired(false);
                ivOutData.setVisibility(View.GONE);
            }
        } else {
            if (item.getGoods_state().equals("0")) {
                item.setExpired(true);
                ivOutData.setVisibility(View.VISIBLE);
            } else {
                item.setExpired(false);
                ivOutData.setVisibility(View.GONE);
            }
        }
        // Expired rows hide the reminder text and show ivOutData, which also acts as the delete
        // button; a reused row of a valid item shows the text again.
        if (ivOutData.getVisibility() == View.VISIBLE) {
            helper.getView(R.id.tvStatus).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
        }

        final CheckBox cbChoose = helper.getView(R.id.cbChoose);//选择
        final LinearLayout llCheck = helper.getView(R.id.llCheck);
        // The check area follows isShow first and is then forced hidden for expired items, so an
        // expired row never shows it.
        if (isShow) {
            llCheck.setVisibility(View.VISIBLE);
        } else {
            llCheck.setVisibility(View.GONE);
        }
        if (item.isExpired()) {
            llCheck.setVisibility(View.GONE);
        }
        // The state is restored before the click listener is set. A click listener, unlike a
        // change listener, does not fire on this programmatic change.
        cbChoose.setChecked(item.isChecked());

        /**
         * 数据
         */
        FrescoImageView fivCover = helper.getView(R.id.fivCover);
        FrescoImageView fivAvatar = helper.getView(R.id.fivAvatar);
        TextView tvExclusive = helper.getView(R.id.tvExclusive);
        TextView tvActivity = helper.getView(R.id.tvActivity);
        TextView tvOriginal = helper.getView(R.id.tvOriginal);
        TextView tvShopName = helper.getView(R.id.tvShopName);

        fivCover.setImageURI(HnUrl.setImageUri(item.getGoods_img()));
        fivAvatar.setImageURI(HnUrl.setImageUri(item.getStore_icon()));
        helper.setText(R.id.tvTitle, item.getGoods_name());
        helper.setText(R.id.tvShopName, item.getStore_name());
        helper.setText(R.id.tvHot, item.getGoods_view_num());
        helper.setText(R.id.tvDiscount, "￥ " + item.getGoods_price());
        helper.setText(R.id.tvOriginal, "￥ " + item.getGoods_guided_price());
        // A warn of "0" shows "未开启" with no drawable. Any other value is a day count shown with
        // the notice drawable, so "3" gives "3天".
        if (item.getWarn().equals("0")) {
            ((TextView) helper.getView(R.id.tvStatus)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            helper.setText(R.id.tvStatus, "未开启");
        } else {
            TextView tvRemind = helper.getView(R.id.tvStatus);
            tvRemind.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice, 0, 0, 0);
            tvRemind.setCompoundDrawablePadding(10);
            helper.setText(R.id.tvStatus, item.getWarn() + "天");
        }

        // setFlags replaces every paint flag, so anti-aliasing is set again together with the
        // strike-through.
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Only a positive, parsable minimum shows the exclusive price. Equal min and max strings
        // show one value, while "8" and "12" give "8-12". An empty minimum or a parse failure
        // (logged) hides it.
        tvExclusive.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(item.getMin_cheap_price())) {
            try {
                double min = Double.valueOf(item.getMin_cheap_price());
                if (min > 0) {
                    // The prices are compared as strings, so "8" and "8.0" count as different and
                    // show a range.
                    if (TextUtils.equals(item.getMin_cheap_price(), item.getMax_cheap_price())) {
                        tvExclusive.setText("专属优惠价" + HnUiUtils.getString(R.string.rmb) + item.getMin_cheap_price());
                    } else {
                        tvExclusive.setText("专属优惠价" + HnUiUtils.getString(R.string.rmb) + item.getMin_cheap_price() + "-" + item.getMax_cheap_price());
                    }
                    tvExclusive.setVisibility(View.VISIBLE);
                } else {
                    tvExclusive.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                HnLogUtils.d(TAG, "e:" + e.getMessage());
            }
        }
        // When the discount min is at least the max, only the min is shown. Min "10" with max "10"
        // gives one price, while min "5" with max "8" gives a range.
        if (!TextUtils.equals(item.getActivity_id(), "0")) {//有活动
            tvActivity.setVisibility(View.VISIBLE);
            if (Double.valueOf(item.getDiscount_min_price()) >= Double.valueOf(item.getDiscount_max_price())) {
                tvActivity.setText(item.getActivity_name() + "优惠价" + HnUiUtils.getString(R.string.rmb) + HnUtils.setTwoPoint(item.getDiscount_min_price()));
            } else {
                tvActivity.setText(item.getActivity_name() + "优惠价" + HnUiUtils.getString(R.string.rmb) + HnUtils.setTwoPoint(item.getDiscount_min_price()) + "-" + HnUtils.setTwoPoint(item.getDiscount_max_price()));
            }
        } else {
            tvActivity.setVisibility(View.INVISIBLE);
        }

        //user_shop:个人店铺，flagship_shop：旗舰店，own_shop：自营店铺图标
        switch (item.getCertification_type()) {
            // Each known certification type puts its badge to the right of the shop name. Any
            // other type clears the drawables, so a recycled row loses its old badge.
            case "user_shop":
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.exclusive_shop), null);
                break;
            case "flagship_shop":
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.exclusive_qijian), null);
                break;
            case "own_shop":
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.exclusive_ziying), null);
                break;
            default:
                tvShopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }


        cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(item, cbChoose.isChecked());
                }
            }
        });

        // Taps on the row body are ignored for expired items. The flag is read at tap time from
        // the value set during this bind.
        helper.getView(R.id.llBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isExpired()) {
                    ShopActFacade.openGoodsDetails(item.getGoods_id(), item.getStore_id());
                }
            }
        });

        //删除
        ivOutData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(item.getGoods_id(), item.getStore_id());
                }
            }
        });

        // The boolean in setGone means visible here. tvMin shows only when sku_count is above 1,
        // so a count of 2 shows it and 1 hides it.
        helper.setGone(R.id.tvMin, item.getSku_count() > 1);

    }


}

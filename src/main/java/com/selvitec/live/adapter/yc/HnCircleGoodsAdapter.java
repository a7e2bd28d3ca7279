/*
 * Binds article goods items to item_circle_goods rows: image, name, a single price or a price
 * range, and a collect icon chosen by the item's collect flag. Taps on the collect and cart icons
 * go to one registered ClickListener together with the row's adapter position, so the host decides
 * what happens to that item.
 */
package com.selvitec.live.adapter.yc;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.model.yc.HnArticleGoodsBean;

public class HnCircleGoodsAdapter extends BaseQuickAdapter<HnArticleGoodsBean.DBean.ItemsBean, BaseViewHolder> {


    /**
     * 回调接口
     */
    public interface ClickListener {

        /**
         * 收藏
         */
        void clickCollect(int position);

        /**
         * 购物车
         */
        void clickCart(int position);
    }

    /**
     * One listener is shared by every row. While it is null, taps on the collect and cart icons
     * are dropped.
     */
    private ClickListener listener;

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }


    public HnCircleGoodsAdapter() {
        super(R.layout.item_circle_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, HnArticleGoodsBean.DBean.ItemsBean item) {

        if (!TextUtils.isEmpty(item.getGoods_img())) {
            ((FrescoImageView) helper.getView(R.id.fivAvatar)).setImageURI(item.getGoods_img());
        } else {
            ((FrescoImageView) helper.getView(R.id.fivAvatar)).setImageURI("res://" + mContext.getPackageName() + "/2131230897");
        }

        ImageView ivCollect = helper.getView(R.id.ivCollect);
        helper.setText(R.id.tvName, item.getGoods_name());

        String min = item.getMin_price();
        String max = item.getMax_price();
        // Equal strings show one price. A min of "9" and a max of "15" show "￥9~15".
        if (TextUtils.equals(min,max)){
            helper.setText(R.id.tvPrice, "￥" + min);
        }else {
            helper.setText(R.id.tvPrice, "￥" + min+"~"+max);
        }

        if (item.getIs_collect().equals("1")) {
            ivCollect.setImageResource(R.drawable.circle_col);
        } else {
            ivCollect.setImageResource(R.drawable.circlr_not_col);
        }
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so it still matches the item
                // after rows are inserted or removed.
                if (listener != null)
                    listener.clickCollect(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.clickCart(helper.getAdapterPosition());
            }
        });

    }
}

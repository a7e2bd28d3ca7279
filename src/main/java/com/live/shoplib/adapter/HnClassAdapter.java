/*
 * Binds second-level category rows through BaseQuickAdapter and inflates one TextView per
 * third-level entry into a LinearLayout inside each row. A single listener set by the caller
 * receives the third-level id, the row's adapter position and the entry's index within the row.
 */
package com.live.shoplib.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.shoplib.R;
import com.live.shoplib.bean.HnAllClassBean;

/**
 * One row per second-level category, listing its third-level categories; a tap on one of those
 * reports its id with both positions.
 */
public class HnClassAdapter extends BaseQuickAdapter<HnAllClassBean.DBean.OneListBean.TwoListBean, BaseViewHolder> {

    public interface CLickListener {
        void click(String threeId, int twoPosition, int threePosition);
    }

    private CLickListener mListener;

    public HnClassAdapter() {
        super(R.layout.item_class);
    }

    public void setClickListener(CLickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HnAllClassBean.DBean.OneListBean.TwoListBean item) {
        helper.setText(R.id.tvClassName, item.getName());
        LinearLayout llThree = helper.getView(R.id.llThree);
        // Rows are recycled, so old third-level views must be cleared before adding new ones;
        // otherwise a reused row would show another category's entries.
        llThree.removeAllViews();
        // A null three_list leaves the row showing its name only.
        if (item.getThree_list() == null) return;
        for (int i = 0; i < item.getThree_list().size(); i++) {
            final HnAllClassBean.DBean.OneListBean.TwoListBean.ThreeListBean three = item.getThree_list().get(i);
            final int threePosition = i;
            TextView tv = (TextView) View.inflate(mContext, R.layout.item_class_three, null);
            tv.setText(three.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is read at tap time rather than captured at bind, so it
                    // stays current after items move; the entry index is fixed at bind.
                    if (mListener != null) mListener.click(three.getId(), helper.getAdapterPosition(), threePosition);
                }
            });
            llThree.addView(tv);
        }
    }
}

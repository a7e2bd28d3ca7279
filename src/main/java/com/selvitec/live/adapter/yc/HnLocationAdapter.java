package com.selvitec.live.adapter.yc;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.live.R;
import com.selvitec.live.model.bean.AddressBean;

public class HnLocationAdapter extends BaseQuickAdapter<AddressBean.DEntity, BaseViewHolder> {

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        void click(int position);
    }

    private ItemClickListener listener;
    private TextView selected;

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public HnLocationAdapter() {
        super(R.layout.item_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DEntity item) {
        final TextView tvLoc = helper.getView(R.id.tvLoc);

        tvLoc.setText(item.getName());
        tvLoc.setBackgroundResource(0);

        // The tap paints this row's background with main_color and clears the row tapped before
        // (a row bound again starts plain).
        // It reports the adapter position read at tap time, so the position matches the row after
        // list changes.
        tvLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) selected.setBackgroundResource(0);
                selected = tvLoc;
                tvLoc.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                if (listener != null) {
                    listener.click(helper.getAdapterPosition());
                }
            }
        });


    }
}

/*
 * A plain RecyclerView adapter over its own copy of the second-level categories. setData replaces
 * the copy and redraws every row. Each bound row opens the goods list for its category through
 * ShopActFacade.
 */
package com.live.shoplib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.shoplib.R;
import com.live.shoplib.ShopActFacade;
import com.live.shoplib.bean.HnAllClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level categories of the chosen first-level one; a tap opens that category's goods.
 */
public class HnSecondClassAdapter extends RecyclerView.Adapter<HnSecondClassAdapter.Holder> {

    /**
     * The adapter owns this list and copies the caller's entries into it, so later changes to the
     * caller's list do not appear until setData is called again.
     */
    private final List<HnAllClassBean.DBean.OneListBean.TwoListBean> mData = new ArrayList<>();

    public void setData(List<HnAllClassBean.DBean.OneListBean.TwoListBean> data) {
        mData.clear();
        // A null list empties the adapter instead of failing.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_class, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HnAllClassBean.DBean.OneListBean.TwoListBean item = mData.get(position);
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list with the category id as type_id and "class" as from; item is
                // captured at each bind, so a recycled row always opens the category it currently
                // shows.
                ShopActFacade.openShopGoodsList(item.getId(), "class");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvClassName);
        }
    }
}

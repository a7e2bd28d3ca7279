package com.seldarel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldarel.marquee.bean.GoodsAttrBean;

/**
 * The spec picker of a goods item: one row per SKU and a last row with the count. Picking a SKU
 * (or changing the count while one is picked) reports the choice; picking it again clears it.
 */
public class GoodsDetailsHelper {

    public interface OnClickStateChange {
        void onItemClick(String selectIds, String spec, int selNum, String itemPrice, String goodImgUrl, String cheapPrice, String activityId);

        void onItemClickNone();
    }

    private final GoodsAttrBean bean;
    private final OnClickStateChange listener;
    private int selected = -1;
    private int count = 1;

    /** isDetails: shown on the goods page rather than in a dialog (the rows are the same). */
    public GoodsDetailsHelper(boolean isDetails, RecyclerView recyclerView, GoodsAttrBean bean, OnClickStateChange listener) {
        this.bean = bean;
        this.listener = listener;
        recyclerView.setAdapter(new Adapter());
    }

    private int skuCount() {
        return bean == null || bean.getSku() == null ? 0 : bean.getSku().size();
    }

    private void report() {
        if (selected < 0) {
            listener.onItemClickNone();
            return;
        }
        GoodsAttrBean.SkuBean sku = bean.getSku().get(selected);
        listener.onItemClick(sku.getSku_id(), sku.getSpec(), count, sku.getPrice(), sku.getGoods_img(),
                TextUtils.isEmpty(sku.getCheap_price()) ? "0" : sku.getCheap_price(),
                TextUtils.isEmpty(sku.getActivity_id()) ? "0" : sku.getActivity_id());
    }

    private int stock() {
        try {
            return Integer.parseInt(bean.getSku().get(selected).getStock());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position < skuCount() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 0 ? R.layout.item_goods_sel_sku : R.layout.item_goods_sel_num, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                TextView spec = holder.itemView.findViewById(R.id.tvSpec);
                spec.setText(bean.getSku().get(position).getSpec());
                spec.setSelected(position == selected);
                spec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        selected = selected == pos ? -1 : pos;
                        count = 1;
                        notifyDataSetChanged();
                        report();
                    }
                });
                return;
            }
            final TextView tvCount = holder.itemView.findViewById(R.id.tvCount);
            tvCount.setText(String.valueOf(count));
            holder.itemView.findViewById(R.id.ivMinus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (count <= 1) return;
                    count--;
                    tvCount.setText(String.valueOf(count));
                    if (selected >= 0) report();
                }
            });
            holder.itemView.findViewById(R.id.ivPlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected >= 0 && count >= stock()) return;
                    count++;
                    tvCount.setText(String.valueOf(count));
                    if (selected >= 0) report();
                }
            });
        }

        @Override
        public int getItemCount() {
            return skuCount() + 1;
        }
    }
}

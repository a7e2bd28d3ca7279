/*
 * Builds a RecyclerView adapter whose rows are the goods' spec groups followed by an optional
 * quantity stepper, and keeps each group's chosen value in the chosen array by group position.
 * Every change of choice or quantity calls report. report looks up the SKU whose comma-separated
 * spec values equal the chosen values in order, clamps the quantity to that SKU's stock and
 * notifies the listener; with no full match or no stock it reports none. The quantity lives here
 * rather than in the rows, so it survives rebinding.
 */
package com.seldarel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldarel.marquee.FlowTagLayout;
import com.seldarel.marquee.OnTagSelectListener;
import com.seldarel.marquee.bean.GoodsAttrBean;

import java.util.Arrays;
import java.util.List;

/**
 * The spec picker in a RecyclerView: one row per spec group, where one value can be chosen, then
 * (unless hidden) a quantity row. With a value chosen in every group, the matching SKU is reported
 * through onItemClick (its id, the values joined by " ", the quantity, its price); otherwise
 * onItemClickNone.
 */
public class GoodsDetailsHelper {

    public interface OnClickStateChange {
        void onItemClick(String selectIds, String spec, int selNum, String itemPrice, String goodImgUrl, String cheapPrice, String activityId);

        void onItemClickNone();
    }

    /**
     * Rows before chosen.length are spec groups; the one row after them is the quantity row.
     */
    private static final int TYPE_SPEC = 0;
    private static final int TYPE_NUM = 1;

    private final boolean hideNum;
    private final GoodsAttrBean bean;
    private final OnClickStateChange listener;
    /**
     * One slot per spec group, null until a value in that group is selected; its order must match
     * the order of values in each SKU's spec_value.
     */
    private final String[] chosen;
    /**
     * Starts at 1 and never drops below 1.
     */
    private int num = 1;

    /**
     * hideNum: leave out the quantity row (the quantity is then 1).
     */
    public GoodsDetailsHelper(boolean hideNum, RecyclerView recycler, GoodsAttrBean bean, OnClickStateChange listener) {
        this.hideNum = hideNum;
        this.bean = bean;
        this.listener = listener;
        // A missing spec list gives zero groups, leaving only the quantity row.
        this.chosen = new String[bean.getSpec() == null ? 0 : bean.getSpec().size()];
        recycler.setAdapter(new SpecAdapter());
    }

    /**
     * Returns null until every group has a value. Chosen values [Red, XL] match spec_value
     * "Red,XL" but not "XL,Red" or "Red, XL", because the comparison is exact and ordered.
     */
    private GoodsAttrBean.SkuBean chosenSku() {
        if (bean.getSku() == null) return null;
        for (String value : chosen) {
            if (value == null) return null;
        }
        for (GoodsAttrBean.SkuBean sku : bean.getSku()) {
            if (Arrays.asList(sku.getSpec_value().split(",")).equals(Arrays.asList(chosen))) return sku;
        }
        return null;
    }

    /**
     * A missing or non-numeric stock counts as 0, which makes the SKU unavailable.
     */
    private int stock(GoodsAttrBean.SkuBean sku) {
        try {
            return Integer.parseInt(sku.getStock());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void report() {
        GoodsAttrBean.SkuBean sku = chosenSku();
        if (sku == null || stock(sku) < 1) {
            listener.onItemClickNone();
            return;
        }
        // Clamps before reporting and stores the result: with a stock of 3 and num 5, both the
        // reported and the stored quantity become 3.
        num = Math.max(1, Math.min(num, stock(sku)));
        // The spec text joins the chosen values with spaces, for example "Red XL".
        listener.onItemClick(sku.getSku_id(), TextUtils.join(" ", chosen), num, sku.getPrice(), "", sku.getCheap_price(), sku.getActivity_id());
    }

    private class SpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position < chosen.length ? TYPE_SPEC : TYPE_NUM;
        }

        @Override
        public int getItemCount() {
            return chosen.length + (hideNum ? 0 : 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SPEC ? R.layout.item_goods_spec : R.layout.item_goods_spec_num;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View view = holder.itemView;
            if (getItemViewType(position) == TYPE_NUM) {
                final TextView tvNum = (TextView) view.findViewById(R.id.tvSpecNum);
                tvNum.setText(String.valueOf(num));
                view.findViewById(R.id.tvSpecMin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decrementing stops at 1. A report follows only with a full SKU match, so
                        // changing the quantity before every group is chosen never triggers
                        // onItemClickNone.
                        if (num > 1) num--;
                        tvNum.setText(String.valueOf(num));
                        if (chosenSku() != null) report();
                    }
                });
                view.findViewById(R.id.tvSpecAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsAttrBean.SkuBean sku = chosenSku();
                        // Without a matched SKU the quantity grows freely; with one it stops at
                        // that SKU's stock.
                        if (sku == null || num < stock(sku)) num++;
                        tvNum.setText(String.valueOf(num));
                        if (sku != null) report();
                    }
                });
                return;
            }
            // The row position indexes both the spec list and the chosen array.
            final GoodsAttrBean.SpecBean spec = bean.getSpec().get(position);
            ((TextView) view.findViewById(R.id.tvSpecName)).setText(spec.getSpec_name());
            FlowTagLayout flow = (FlowTagLayout) view.findViewById(R.id.flowLayout);
            // Single mode allows at most one selected value per group, so only the first entry of
            // selectedList matters.
            flow.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            flow.setAdapter(new TagAdapter(spec.getSpec_value()));
            flow.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // Deselecting the current tag empties the list and clears the group's choice,
                    // which then reports none.
                    chosen[position] = selectedList.isEmpty() ? null : spec.getSpec_value().get(selectedList.get(0));
                    report();
                }
            });
        }
    }

    /**
     * Supplies one text tag per spec value to FlowTagLayout; a null value list gives no tags.
     */
    private static class TagAdapter extends BaseAdapter {
        private final List<String> values;

        TagAdapter(List<String> values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            return values == null ? 0 : values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; FlowTagLayout always passes null, so every tag
            // is freshly inflated.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_spec_tag, parent, false);
            ((TextView) view.findViewById(R.id.tvSpecTag)).setText(values.get(position));
            return view;
        }
    }
}

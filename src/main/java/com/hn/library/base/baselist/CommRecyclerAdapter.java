/*
 * Subclasses give a layout per view type and fill each row; the base inflates rows into
 * BaseViewHolder and forwards binding. getItemCount is still left to the subclass, as
 * RecyclerView.Adapter requires.
 */
package com.hn.library.base.baselist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows are inflated from getLayoutID(viewType) and bound in onBindView.
 */
public abstract class CommRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected abstract void onBindView(BaseViewHolder holder, int position);

    protected abstract int getLayoutID(int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindView(holder, position);
    }
}

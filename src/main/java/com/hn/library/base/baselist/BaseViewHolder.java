/*
 * Caches a row's child views by view id, so repeated binds of a recycled row skip findViewById.
 */
package com.hn.library.base.baselist;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row of CommRecyclerAdapter; finds its views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // An id that is not found stores null, so that id is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    public void setTextViewText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}

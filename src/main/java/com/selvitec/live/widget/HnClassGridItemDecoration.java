package com.selvitec.live.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid: horizontal gaps between columns and vertical gaps between rows, none at
 * the outer edges.
 */
public class HnClassGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;

    public HnClassGridItemDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spans;
        outRect.left = column * mHorizontal / spans;
        outRect.right = mHorizontal - (column + 1) * mHorizontal / spans;
        outRect.top = position >= spans ? mVertical : 0;
    }
}

/*
 * Every item gets the same offsets whatever its position, so the grid's outer edge also keeps half
 * a gap. The halves use integer division, so a 9 px gap gives 4 px per side and 8 px between
 * cells.
 */
package com.selvitec.live.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the category grid: every cell gets half the gaps (in px) on each side, so
 * neighbouring cells sit a whole gap apart.
 */
public class HnClassGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public HnClassGridItemDecoration(int horizontalSpace, int verticalSpace) {
        horizontal = horizontalSpace;
        vertical = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
    }
}

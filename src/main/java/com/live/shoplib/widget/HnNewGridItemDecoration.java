/*
 * Spaces grid items evenly by giving each item half the horizontal gap on its left and right and
 * half the vertical gap on its top and bottom. Neighbouring items therefore end up a full gap
 * apart, while the outer edges of the grid get half a gap. Gaps are given in dp and converted to
 * pixels once, in the constructor.
 */
package com.live.shoplib.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hn.library.HnBaseApplication;

/**
 * 网格列表的条目间距
 */
public class HnNewGridItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;

    /**
     * @param horizontalSpace 水平间距，单位 dp
     * @param verticalSpace   垂直间距，单位 dp
     */
    public HnNewGridItemDecoration(int horizontalSpace, int verticalSpace) {
        horizontal = dp2px(horizontalSpace);
        vertical = dp2px(verticalSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int horizontal = this.horizontal;
        int vertical = this.vertical;
        // The cast requires the RecyclerView to use a GridLayoutManager; any other manager throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int postion = parent.getChildAdapterPosition(view);
        if ((postion) % spanCount == 0) {//第一列
            outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
        } else if ((postion + 1) % spanCount == 0) {//最后一列

            outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
        } else {
            outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
        }
    }

    /**
     * dp转px
     */
    public int dp2px(float dpValue) {
        final float scale = HnBaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the value rounds to the nearest pixel: 3dp at density 1.5
        // gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}

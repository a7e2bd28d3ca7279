/*
 * Holds the page that the layout currently treats as scrollable and answers whether its list can
 * still scroll up. ScrollableLayout uses that answer to decide when the header may come back and
 * when a pull may refresh.
 */
package com.live.shoplib.widget.scollorlayout;

import android.view.View;

/**
 * Knows the scrollable list of the page the ScrollableLayout currently shows.
 */
public class ScrollableHelper {

    /** A page (for example a fragment) that owns a scrollable list. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    /** True when the current list is scrolled to its top (or there is none). */
    public boolean isTop() {
        View view = mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
        // canScrollVertically(-1) is false when the view cannot scroll any further toward its top.
        return view == null || !view.canScrollVertically(-1);
    }
}

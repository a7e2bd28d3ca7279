package com.hn.library.refresh;

import android.view.View;

/**
 * Refresh and load-more callbacks; a load more may start when the content is scrolled to its end.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content) {
        return content != null && !content.canScrollVertically(1);
    }
}

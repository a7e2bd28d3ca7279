/*
 * Each subclass supplies getScrollableView, whose top position ScrollableHelper checks, and
 * pullToRefresh, the page's own reload step.
 */
package com.live.shoplib.ui.frag;

import com.hn.library.base.BaseFragment;
import com.live.shoplib.widget.scollorlayout.ScrollableHelper;

/**
 * A page under a ScrollableLayout's header that reloads on the host's pull-to-refresh.
 */
public abstract class BaseScollFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    public abstract void pullToRefresh();
}

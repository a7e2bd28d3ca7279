/*
 * Assigns four views from an inflated layout to the activity's fields, with no click handling, and
 * unbind nulls them again.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.livelibrary.R;

public class HnLiveNoticeActivity_ViewBinding<T extends HnLiveNoticeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HnLiveNoticeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // The ids here come from different R classes than the one on the line above, yet all four
        // must exist in the same inflated layout, or the lookup throws.
        target.mRefreshView = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
        target.mTvSeting = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.mTvSeting, "field 'mTvSeting'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mRefreshView = null;
        target.mLoading = null;
        target.mTvSeting = null;

        // Clearing target is what makes any later unbind fail the check above.
        this.target = null;
    }
}

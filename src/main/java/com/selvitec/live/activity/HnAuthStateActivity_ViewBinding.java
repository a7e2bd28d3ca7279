/*
 * Binds the state, back, detail and reauth views plus a loading layout of a HnAuthStateActivity to
 * its fields. Clicks on the back image and the reauth text both go to the activity's onClick. The
 * constructor must run first and fails on any missing or mistyped id. unbind nulls all seven
 * fields, removes both listeners, and may run only once.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.live.R;

public class HnAuthStateActivity_ViewBinding<T extends HnAuthStateActivity> implements Unbinder {
    protected T target;

    /**
     * Saved so unbind can remove the click listeners set on them.
     */
    private View mIvBackView;
    private View mTvReauthView;

    @UiThread
    public HnAuthStateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        target.mIvState2 = Utils.findRequiredViewAsType(source, R.id.mIvState2, "field 'mIvState2'", ImageView.class);
        // Looked up as a plain View so the same instance can both fill mIvBack after the cast and
        // take the listener.
        mIvBackView = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(mIvBackView, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        // Both clickable views share onClick, so the activity must branch on the passed view to
        // tell back from reauth.
        mIvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
        mTvReauthView = Utils.findRequiredView(source, R.id.tv_reauth, "field 'mTvReauth' and method 'onClick'");
        target.mTvReauth = Utils.castView(mTvReauthView, R.id.tv_reauth, "field 'mTvReauth'", TextView.class);
        mTvReauthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This id comes from com.selvitec.live.yacheng.R rather than com.selvitec.live.R, so the
        // layout must contain it under that class.
        target.mLoading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading,
                "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on repeat calls, because target is only null after a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvState = null;
        target.mIvState2 = null;
        target.mIvBack = null;
        target.mTvDetail = null;
        target.mTvState = null;
        target.mTvReauth = null;
        target.mLoading = null;

        // Removing each listener drops its captured reference to the activity before the saved
        // view is cleared.
        mIvBackView.setOnClickListener(null);
        mIvBackView = null;
        mTvReauthView.setOnClickListener(null);
        mTvReauthView = null;

        // Clearing target last arms the repeat-call check.
        this.target = null;
    }
}

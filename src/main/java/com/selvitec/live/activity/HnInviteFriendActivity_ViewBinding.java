/*
 * Looks up five display views and four clickable views in an inflated layout, storing the display
 * views in the activity's fields and routing every click to its single onClick method. The
 * constructor keeps the four clickable views in private fields so that unbind can later detach
 * their listeners. Unbind reverses both steps and may run only once per binding.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;

public class HnInviteFriendActivity_ViewBinding<T extends HnInviteFriendActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener set here; the activity itself keeps no reference
     * to these four views.
     */
    private View mLlCoinView;
    private View mLlPeopleView;
    private View mTvCopyView;
    private View mTvInviteView;

    @UiThread
    public HnInviteFriendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view is not of the
        // requested class, so a layout change surfaces here rather than as a later null.
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.mTvCode, "field 'mTvCode'", TextView.class);
        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.mIvBanner, "field 'mIvBanner'", FrescoImageView.class);
        target.mTvCion = Utils.findRequiredViewAsType(source, R.id.mTvCion, "field 'mTvCion'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.mTvPeople, "field 'mTvPeople'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mLlCoin, "method 'onClick'");
        mLlCoinView = view;
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick, which has to tell the views apart by
                // the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlPeople, "method 'onClick'");
        mLlPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCopy, "method 'onClick'");
        mTvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvInvite, "method 'onClick'");
        mTvInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCode = null;
        target.mIvBanner = null;
        target.mTvCion = null;
        target.mTvPeople = null;
        target.mTvHint = null;

        // Removing the listener drops the anonymous class's captured reference to target, so the
        // view no longer keeps the activity alive.
        mLlCoinView.setOnClickListener(null);
        mLlCoinView = null;
        mLlPeopleView.setOnClickListener(null);
        mLlPeopleView = null;
        mTvCopyView.setOnClickListener(null);
        mTvCopyView = null;
        mTvInviteView.setOnClickListener(null);
        mTvInviteView = null;

        // Nulling target marks the binding as cleared for the check above.
        this.target = null;
    }
}

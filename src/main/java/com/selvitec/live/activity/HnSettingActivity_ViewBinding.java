/*
 * Binds the settings screen's views to fields of an HnSettingActivity and routes their clicks to
 * it. The constructor looks up each view in the given source view, assigns it to the target's
 * field and, for clickable views, keeps its own reference and installs a listener. Every listener
 * forwards to the one target.onClick method. unbind later clears the target's fields, detaches
 * each listener and drops the kept references. It may run only once per instance.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

/**
 * The type parameter lets the same binding fill the fields of HnSettingActivity or any subclass of
 * it.
 */
public class HnSettingActivity_ViewBinding<T extends HnSettingActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is what makes a second unbind
     * fail.
     */
    protected T target;
    /**
     * Each of these fields holds one view that got a click listener, so unbind can remove that
     * listener even where the target has no field for the view.
     */
    private View view2131297004;
    private View view2131297462;
    private View view2131297468;
    private View view2131297447;
    private View view2131297442;
    private View view2131297769;
    private View view2131296976;
    private View view2131296966;
    private View view2131297215;
    private View view2131296967;
    private View view2131296989;

    @UiThread
    public HnSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description in its message when the id is
        // absent; castView then throws if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onClick'");
        target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        view2131297462 = view;
        // Repeated rapid clicks are filtered by the debouncing listener before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All listeners call the same onClick, so the activity must tell the views apart
                // by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tixing, "field 'rlTixing' and method 'onClick'");
        target.rlTixing = Utils.castView(view, R.id.rl_tixing, "field 'rlTixing'", RelativeLayout.class);
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the class check for views that need no
        // listener.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvCarch = Utils.findRequiredViewAsType(source, R.id.tv_carch, "field 'tvCarch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onClick'");
        target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        view2131297442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_exit_tv, "field 'userExitTv' and method 'onClick'");
        target.userExitTv = Utils.castView(view, R.id.user_exit_tv, "field 'userExitTv'", TextView.class);
        view2131297769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvV = Utils.findRequiredViewAsType(source, R.id.mTvV, "field 'mTvV'", TextView.class);
        target.mIvUpData = Utils.findRequiredViewAsType(source, R.id.mIvUpData, "field 'mIvUpData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mRlHelp, "field 'mRlHelp' and method 'onClick'");
        target.mRlHelp = Utils.castView(view, R.id.mRlHelp, "field 'mRlHelp'", RelativeLayout.class);
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlBind, "field 'mRlBind' and method 'onClick'");
        target.mRlBind = Utils.castView(view, R.id.mRlBind, "field 'mRlBind'", RelativeLayout.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mRlPrivate is bound without a listener; in the private pair only mTvPrivate, bound
        // below, forwards clicks.
        target.mRlPrivate = Utils.findRequiredViewAsType(source, R.id.mRlPrivate, "field 'mRlPrivate'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mRlMsg, "field 'mRlMsg' and method 'onClick'");
        target.mRlMsg = Utils.castView(view, R.id.mRlMsg, "field 'mRlMsg'", RelativeLayout.class);
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvBind = Utils.findRequiredViewAsType(source, R.id.mTvBind, "field 'mTvBind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvPrivate, "field 'mTvPrivate' and method 'onClick'");
        target.mTvPrivate = Utils.castView(view, R.id.mTvPrivate, "field 'mTvPrivate'", TextView.class);
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no class check, so any view type at this id is accepted.
        target.mViewPrivate = Utils.findRequiredView(source, R.id.mViewPrivate, "field 'mViewPrivate'");
        target.mViewBlack = Utils.findRequiredView(source, R.id.mViewBlack, "field 'mViewBlack'");
        view = Utils.findRequiredView(source, R.id.mRlBlack, "field 'mRlBlack' and method 'onClick'");
        target.mRlBlack = Utils.castView(view, R.id.mRlBlack, "field 'mRlBlack'", RelativeLayout.class);
        view2131296967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mRlUpData gets a click listener but no target field; view2131297004 is the only
        // reference to it and lets unbind detach the listener.
        view = Utils.findRequiredView(source, R.id.mRlUpData, "method 'onClick'");
        view2131297004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Working on a local copy keeps this.target available for the final reset after all fields
        // are cleared.
        T target = this.target;
        // A second call, or a call after a failed reset, throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments, reading any of the target's bound view fields yields null.
        target.rlPwd = null;
        target.rlTixing = null;
        target.tvHint = null;
        target.tvCarch = null;
        target.rlCache = null;
        target.rlAbout = null;
        target.userExitTv = null;
        target.mTvV = null;
        target.mIvUpData = null;
        target.mRlHelp = null;
        target.mRlBind = null;
        target.mRlPrivate = null;
        target.mRlMsg = null;
        target.mTvBind = null;
        target.mTvPrivate = null;
        target.mViewPrivate = null;
        target.mViewBlack = null;
        target.mRlBlack = null;

        // Each listener is removed before its reference is dropped, so a later click on a
        // surviving view no longer reaches target.onClick.
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131297442.setOnClickListener(null);
        view2131297442 = null;
        view2131297769.setOnClickListener(null);
        view2131297769 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
        view2131297004.setOnClickListener(null);
        view2131297004 = null;

        // Cleared last, so the null check above only trips once every field and listener has been
        // reset.
        this.target = null;
    }
}

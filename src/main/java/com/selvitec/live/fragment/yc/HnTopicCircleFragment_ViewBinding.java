/*
 * Connects HnTopicCircleFragment's annotated fields to the views of its layout and wires the
 * message icon and the search bar to the fragment's onClick. Each clickable view is also kept in
 * its own field, so unbind can remove its listener later. The listeners are
 * DebouncingOnClickListener instances, which drop rapid repeat taps before calling onClick. A
 * missing view, or one of the wrong type, makes ButterKnife's Utils throw with the quoted
 * description.
 */
package com.selvitec.live.fragment.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnBadgeView;
import com.selvitec.live.R;

public class HnTopicCircleFragment_ViewBinding<T extends HnTopicCircleFragment> implements Unbinder {

    protected T target;
    private View mIvMsgView;
    private View mRlSearchView;

    @UiThread
    public HnTopicCircleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up once and used both for the field and for the click listener; the description
        // names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.mIvMsg, "field 'mIvMsg' and method 'onClick'");
        target.mIvMsg = Utils.castView(view, R.id.mIvMsg, "field 'mIvMsg'", ImageView.class);
        mIvMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvNewMsg, "field 'mTvNewMsg'", HnBadgeView.class);
        view = Utils.findRequiredView(source, R.id.mRlSearch, "field 'mRlSearch' and method 'onClick'");
        target.mRlSearch = Utils.castView(view, R.id.mRlSearch, "field 'mRlSearch'", RelativeLayout.class);
        mRlSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvMsg = null;
        target.mTvNewMsg = null;
        target.mRlSearch = null;
        target.webView = null;
        target.loading = null;

        // The listeners reach the fragment through target, so removing them keeps the views from
        // holding on to it.
        mIvMsgView.setOnClickListener(null);
        mIvMsgView = null;
        mRlSearchView.setOnClickListener(null);
        mRlSearchView = null;

        this.target = null;
    }
}

/*
 * Binds views from an inflated search layout to fields of a search screen and sends clicks on four
 * of them to the screen's onClick method. The constructor looks up each required view in source by
 * ID, casts it to the field's type and stores it on target. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing click listener. unbind reverses this by
 * clearing the target's fields, detaching the listeners and dropping the target, so it must follow
 * the constructor and can run only once.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;
import com.selvitec.live.yacheng.R;
import com.seldarel.marquee.FlowTagLayout;

public class HnHomeSearchActivity_ViewBinding<T extends HnHomeSearchActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here means the bindings are already
     * cleared, which unbind checks first.
     */
    protected T target;

    /**
     * Each clickable view is kept in one of these four fields only so that unbind can detach its
     * listener later.
     */
    private View view2131297510;

    private View view2131297509;

    private View view2131297682;

    private View view2131296552;

    @UiThread
    public HnHomeSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and handler, and appears in the exception thrown
        // if the layout lacks this ID.
        view = Utils.findRequiredView(source, R.id.search_tv_cancel, "field 'mSearchCancel' and method 'onClick'");
        target.mSearchCancel = Utils.castView(view, R.id.search_tv_cancel, "field 'mSearchCancel'", TextView.class);
        view2131297510 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap yields one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners pass the clicked view to the same handler, which has only the
                // view to tell them apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler use a combined lookup and cast, and are not kept in this
        // class.
        target.mSearchEt = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.search_et, "field 'mSearchEt'", HnEditText.class);
        view = Utils.findRequiredView(source, com.selvitec.live.R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, com.selvitec.live.R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view2131297682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerSearch = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.recycler_search, "field 'mRecyclerSearch'", RecyclerView.class);
        target.mPtrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtrRefresh'", PtrClassicFrameLayout.class);
        target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete_history, "field 'mRlDelete'", RelativeLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, com.selvitec.livelibrary.R.id.flowLayout, "field 'flowLayout'", FlowTagLayout.class);
        view = Utils.findRequiredView(source, com.selvitec.livelibrary.R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, com.selvitec.livelibrary.R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131296552 = view;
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
        T target = this.target;
        // A second unbind call fails here instead of dereferencing the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSearchCancel = null;
        target.mSearchTv = null;
        target.mSearchEt = null;
        target.mTvDelete = null;
        target.mRecyclerSearch = null;
        target.mPtrRefresh = null;
        target.mRlDelete = null;
        target.flowLayout = null;
        target.ivBack = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the screen reachable.
        view2131297510.setOnClickListener(null);
        view2131297510 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297682.setOnClickListener(null);
        view2131297682 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;

        this.target = null;
    }
}

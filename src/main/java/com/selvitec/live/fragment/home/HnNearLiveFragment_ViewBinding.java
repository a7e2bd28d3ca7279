/*
 * Binds HnNearLiveFragment's five view fields, including a title TextView, to views found by id in
 * an inflated layout, and releases them in unbind. The ids come from three generated R classes, so
 * each layout id has to exist in the class that is named for it. Binding happens once in the
 * constructor, and unbind is allowed once.
 */
package com.selvitec.live.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.live.R;

public class HnNearLiveFragment_ViewBinding<T extends HnNearLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HnNearLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in declaration order, and the first missing or mistyped view throws, leaving the
    // later fields unassigned.
    target.mRlPer = Utils.findRequiredViewAsType(source, R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
    // The id tv_title feeds the field mLoginTitleTv, so renaming either side breaks this lookup.
    target.mLoginTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mLoginTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.selvitec.livelibrary.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlPer = null;
    target.mLoginTitleTv = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLoading = null;

    // Dropping the fragment reference makes the binding unusable, so a new binding is needed to
    // bind again.
    this.target = null;
  }
}

/*
 * Connects HnHomeHotFragment's view fields to the views of an inflated layout, then clears them
 * again. The constructor looks up each view by id and writes it straight into the fragment's
 * fields. unbind later nulls those fields, and it may run only once per binding.
 */
package com.selvitec.live.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.livelibrary.R;

public class HnHomeHotFragment_ViewBinding<T extends HnHomeHotFragment> implements Unbinder {
  /**
   * Kept until unbind so the same fragment can be cleared; a null value marks a binding that was
   * already cleared.
   */
  protected T target;

  @UiThread
  public HnHomeHotFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view has another type, so the
    // layout must hold all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.mRlPer = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLoading = null;
    target.mRlPer = null;

    this.target = null;
  }
}

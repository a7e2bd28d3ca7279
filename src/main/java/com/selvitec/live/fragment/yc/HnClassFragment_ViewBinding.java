/*
 * Connects HnClassFragment's annotated view fields to views inside the inflated layout, and later
 * clears them again.
 */
package com.selvitec.live.fragment.yc;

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

public class HnClassFragment_ViewBinding<T extends HnClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HnClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class, so binding fails at once instead of leaving a null field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    target.mRlPer = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.ptrRefresh = null;
    target.loading = null;
    target.mRlPer = null;

    this.target = null;
  }
}

/*
 * Binds the dialog's five view fields from the inflated view and clears them again on unbind.
 * ButterKnife.bind in the dialog creates it and hands it back as the Unbinder.
 */
package com.selvitec.live.dialog.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnCircleGoodsDialog_ViewBinding<T extends HnCircleGoodsDialog> implements Unbinder {
  /**
   * Holds the bound dialog until unbind, and is null afterwards.
   */
  protected T target;

  @UiThread
  public HnCircleGoodsDialog_ViewBinding(T target, View source) {
    this.target = target;
    
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, com.selvitec.livelibrary.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    target.mRlPer = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // After this the dialog's view fields are null, which is why its response handlers check
    // ptrRefresh first.
    target.tvTitle = null;
    target.recyclerview = null;
    target.ptrRefresh = null;
    target.loading = null;
    target.mRlPer = null;
  }
}

/*
 * Finds a RecyclerView, a PtrClassicFrameLayout and a HnLoadingLayout in the given root and stores
 * them in the activity's fields; unbind clears them. No click handlers are attached, so unbind
 * only nulls fields. The ids come from two different R classes, so the layout must contain views
 * under both.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.livelibrary.R;

public class HnMyFansActivity_ViewBinding<T extends HnMyFansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HnMyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loadings, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.loading = null;

    this.target = null;
  }
}

/*
 * Finds five views inside a fragment's root view and stores them in the fragment's fields, then
 * nulls those fields on unbind. The constructor must run first, and unbind may run only once per
 * binding.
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

public class HnFollowFragment_ViewBinding<T extends HnFollowFragment> implements Unbinder {
  /**
   * Keeps the fragment so unbind can clear the same fields; null means the binding is already
   * cleared.
   */
  protected T target;

  @UiThread
  public HnFollowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.mRlPer = Utils.findRequiredViewAsType(source, R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
    target.mLoginTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mLoginTitleTv'", TextView.class);
    // These ids come from R classes in other packages, not only this app's R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.selvitec.livelibrary.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the last step of this method nulls the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlPer = null;
    target.mLoginTitleTv = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLoading = null;

    // Dropping the reference lets the fragment be collected and makes the check above reject later
    // calls.
    this.target = null;
  }
}

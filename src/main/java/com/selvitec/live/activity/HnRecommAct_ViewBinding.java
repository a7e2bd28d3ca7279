/*
 * Binds the view pager and the loading layout of an HnRecommAct layout to the activity's fields,
 * and clears them on unbind. Neither view gets a listener, so the binding keeps no views of its
 * own.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.live.R;

public class HnRecommAct_ViewBinding<T extends HnRecommAct> implements Unbinder {
  protected T target;

  @UiThread
  public HnRecommAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mLoading = null;

    this.target = null;
  }
}

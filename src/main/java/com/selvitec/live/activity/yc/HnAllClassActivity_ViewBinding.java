/*
 * Assigns HnAllClassActivity's two RecyclerViews from the given view tree and clears them on
 * unbind. A second unbind throws because target is already null.
 */
package com.selvitec.live.activity.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnAllClassActivity_ViewBinding<T extends HnAllClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HnAllClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlvSign = Utils.findRequiredViewAsType(source, R.id.rlvSign, "field 'rlvSign'", RecyclerView.class);
    target.rlvGoods = Utils.findRequiredViewAsType(source, R.id.rlvGoods, "field 'rlvGoods'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvSign = null;
    target.rlvGoods = null;

    this.target = null;
  }
}

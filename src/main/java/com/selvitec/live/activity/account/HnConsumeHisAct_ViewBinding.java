/*
 * Binds the activity's tab view from the inflated layout into its mCommTab field, and unbind
 * clears that field again. Unbind works once per binding: a second call finds target already null
 * and throws.
 */
package com.selvitec.live.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.live.R;
import com.seldarel.CommTabView;

public class HnConsumeHisAct_ViewBinding<T extends HnConsumeHisAct> implements Unbinder {
  protected T target;

  @UiThread
  public HnConsumeHisAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommTab = Utils.findRequiredViewAsType(source, R.id.mCommTab, "field 'mCommTab'", CommTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommTab = null;
  }
}

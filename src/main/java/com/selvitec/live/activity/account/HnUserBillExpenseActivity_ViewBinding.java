/*
 * Finds the expense screen's tab layout and view pager in the source view and stores them in the
 * target activity. unbind clears both fields and then the target, and throws if it is called a
 * second time.
 */
package com.selvitec.live.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.CommonTabLayout;
import com.selvitec.live.R;

public class HnUserBillExpenseActivity_ViewBinding<T extends HnUserBillExpenseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HnUserBillExpenseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws immediately, and the message names the quoted
    // field.
    target.mBillyTab = Utils.findRequiredViewAsType(source, R.id.billy_tab_layout, "field 'mBillyTab'", CommonTabLayout.class);
    target.mVpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'mVpBill'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBillyTab = null;
    target.mVpBill = null;

    this.target = null;
  }
}

/*
 * Wires the account screen: two text views from the layout go into the activity's mTvCion and
 * mTvBalance fields, and six clickable views all forward taps to the single onClick method.
 * Passing the clicked view lets the activity tell the six apart by id. Each clickable view is
 * remembered in a private field so unbind can detach its listener and then drop the reference.
 * Unbind also clears the two text fields, and a second unbind throws because target is already
 * null.
 */
package com.selvitec.live.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnMyAccountActivity_ViewBinding<T extends HnMyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * These six view fields exist only for unbind; none of them is handed to the activity.
   */
  private View mIvBackView;

  private View mTvToRechargeView;

  private View mTvEarningsView;

  private View mTvExpenseView;

  private View mTvRechargeView;

  private View mTvWithdrawView;

  @UiThread
  public HnMyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvCion = Utils.findRequiredViewAsType(source, R.id.mTvCion, "field 'mTvCion'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    // The same local view is reused for each lookup, but each listener captures the final target
    // rather than view, so reassigning view does not change which object receives the tap.
    View view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
    mIvBackView = view;
    // The debouncing listener drops taps that arrive before the main thread has run its re-enable
    // step, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvToRecharge, "method 'onClick'");
    mTvToRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEarnings, "method 'onClick'");
    mTvEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvExpense, "method 'onClick'");
    mTvExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRecharge, "method 'onClick'");
    mTvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWithdraw, "method 'onClick'");
    mTvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is read into a local before the field is cleared, so the fields below can still be
    // nulled on the first call while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCion = null;
    target.mTvBalance = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvToRechargeView.setOnClickListener(null);
    mTvToRechargeView = null;
    mTvEarningsView.setOnClickListener(null);
    mTvEarningsView = null;
    mTvExpenseView.setOnClickListener(null);
    mTvExpenseView = null;
    mTvRechargeView.setOnClickListener(null);
    mTvRechargeView = null;
    mTvWithdrawView.setOnClickListener(null);
    mTvWithdrawView = null;
  }
}

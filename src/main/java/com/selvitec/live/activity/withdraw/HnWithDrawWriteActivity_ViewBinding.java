/*
 * Binds the withdraw form's views onto an HnWithDrawWriteActivity. The constructor finds the
 * account, amount and balance views and assigns them to the target's fields, and sends clicks on
 * the withdraw-all and next views to the target's onClick. unbind undoes all of this and may run
 * only once per binding.
 */
package com.selvitec.live.activity.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnWithDrawWriteActivity_ViewBinding<T extends HnWithDrawWriteActivity> implements Unbinder {
  protected T target;

  private View mTvAllDrawView;

  /**
   * Kept only so unbind can detach the listener; the target has no field for mTvNext.
   */
  private View mTvNextView;

  @UiThread
  public HnWithDrawWriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtZfb = Utils.findRequiredViewAsType(source, R.id.mEtZfb, "field 'mEtZfb'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.mEtMoney, "field 'mEtMoney'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvAllDraw, "field 'mTvAllDraw' and method 'onClick'");
    target.mTvAllDraw = Utils.castView(view, R.id.mTvAllDraw, "field 'mTvAllDraw'", TextView.class);
    mTvAllDrawView = view;
    // Both views forward to the same target.onClick with the tapped view, so onClick has to tell
    // them apart by id. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvNext, "method 'onClick'");
    mTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtZfb = null;
    target.mEtMoney = null;
    target.mTvMoney = null;
    target.mTvAllDraw = null;

    mTvAllDrawView.setOnClickListener(null);
    mTvAllDrawView = null;
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;

    this.target = null;
  }
}

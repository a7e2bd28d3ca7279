/*
 * Looks up a coin text view, a list and two checkboxes in a source view, stores them in the
 * target's fields, and sends clicks on either checkbox to the target's onViewClicked. The
 * constructor does all lookups and listener setup at once, and unbind undoes it and may run only
 * once.
 */
package com.selvitec.live.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnRechargeAct_ViewBinding<T extends HnRechargeAct> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the mBoxAli click listener.
   */
  private View view2131296679;

  private View view2131296695;

  @UiThread
  public HnRechargeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBoxAli, "field 'mBoxAli' and method 'onViewClicked'");
    target.mBoxAli = Utils.castView(view, R.id.mBoxAli, "field 'mBoxAli'", CheckBox.class);
    view2131296679 = view;
    // The debouncing listener drops rapid repeat clicks, and both boxes share one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBoxWx, "field 'mBoxWx' and method 'onViewClicked'");
    target.mBoxWx = Utils.castView(view, R.id.mBoxWx, "field 'mBoxWx'", CheckBox.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCoin = null;
    target.mRecycler = null;
    target.mBoxAli = null;
    target.mBoxWx = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;

    this.target = null;
  }
}

/*
 * Looks up the exchange screen's text views, recycler and input field in the layout and assigns
 * them to the activity's fields, then routes taps on the submit view to onViewClicked. The submit
 * view is kept in a private field only so unbind can detach its listener. Unbind nulls every
 * assigned field and may run only once per binding.
 */
package com.selvitec.live.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnExchangeCoinAct_ViewBinding<T extends HnExchangeCoinAct> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind so the listener can be removed; this view is not assigned to any field of
   * the activity.
   */
  private View mTvSubmitView;

  @UiThread
  public HnExchangeCoinAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", TextView.class);
    target.mTvNeedDot = Utils.findRequiredViewAsType(source, R.id.mTvNeedDot, "field 'mTvNeedDot'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.mEdInput, "field 'mEdInput'", EditText.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tvCoins, "field 'tvCoins'", TextView.class);
    // A missing id makes findRequiredView throw with a message naming onViewClicked, so a layout
    // without mTvSubmit fails at bind time rather than on the first tap.
    View view = Utils.findRequiredView(source, R.id.mTvSubmit, "method 'onViewClicked'");
    mTvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCoin = null;
    target.mTvNeedDot = null;
    target.mRecycler = null;
    target.mEdInput = null;
    target.tvCoins = null;

    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
  }
}

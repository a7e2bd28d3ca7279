/*
 * Looks up the earnings screen's tab strip, pager, toolbar and text views in the source view and
 * stores each in a field of the target activity. It also sends clicks on the exchange, details and
 * withdraw text views to the activity's onClick, passing the clicked view. The constructor does
 * every lookup at once, and unbind later undoes them. The three clickable views are also kept in
 * private fields here so that unbind can detach their listeners. The other views are reachable
 * only through the target.
 */
package com.selvitec.live.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.CommonTabLayout;
import com.selvitec.live.R;

public class HnUserBillEarningActivity_ViewBinding<T extends HnUserBillEarningActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener after the target's own field has
   * already been nulled.
   */
  private View mTvExchangeView;

  private View mTvDetailsView;

  private View mTvWithdrawView;

  @UiThread
  public HnUserBillEarningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, naming the quoted field, if the id is absent from
    // source or the view has another type, so a layout mismatch shows up here rather than as a
    // later null.
    target.mBillyTab = Utils.findRequiredViewAsType(source, R.id.billy_tab_layout, "field 'mBillyTab'", CommonTabLayout.class);
    target.mVpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'mVpBill'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvGetMoney = Utils.findRequiredViewAsType(source, R.id.mTvGetMoney, "field 'mTvGetMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvExchange, "field 'mTvExchange' and method 'onClick'");
    target.mTvExchange = Utils.castView(view, R.id.mTvExchange, "field 'mTvExchange'", TextView.class);
    mTvExchangeView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // been posted back to the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.mTvWithdrawMoney, "field 'mTvWithdrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvDetails, "field 'mTvDetails' and method 'onClick'");
    target.mTvDetails = Utils.castView(view, R.id.mTvDetails, "field 'mTvDetails'", TextView.class);
    mTvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvWithdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = Utils.castView(view, R.id.mTvWithdraw, "field 'mTvWithdraw'", TextView.class);
    mTvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetCoin = Utils.findRequiredViewAsType(source, R.id.tvGetCoin, "field 'tvGetCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBillyTab = null;
    target.mVpBill = null;
    target.toolbar = null;
    target.mTvGetMoney = null;
    target.mTvExchange = null;
    target.mTvWithdrawMoney = null;
    target.mTvDetails = null;
    target.mTvWithdraw = null;
    target.tvGetCoin = null;

    // Each listener captured the final target, so clearing this.target alone would leave the
    // activity reachable through the view. Removing the listener breaks that link.
    mTvExchangeView.setOnClickListener(null);
    mTvExchangeView = null;
    mTvDetailsView.setOnClickListener(null);
    mTvDetailsView = null;
    mTvWithdrawView.setOnClickListener(null);
    mTvWithdrawView = null;

    this.target = null;
  }
}

/*
 * Binds an HnSearchUserOrLiveActivity's search input, view pager and sliding tab strip from the
 * given root into the activity's fields, and forwards debounced clicks on the cancel view to
 * onClick. Each lookup throws if the layout lacks that id or the view has another type. unbind
 * nulls every bound field and removes the listener, leaving the activity without its views. A
 * second unbind call throws, because the target reference is cleared at the end of the first.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnEditText;
import com.selvitec.live.R;

public class HnSearchUserOrLiveActivity_ViewBinding<T extends HnSearchUserOrLiveActivity> implements Unbinder {
  protected T target;

  private View mTvCancelView;

  @UiThread
  public HnSearchUserOrLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    mTvCancelView = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    mTvCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view passed on is the clicked one, which here can only be the cancel view, since
        // this is its only listener.
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mViewPager = null;
    target.mSlidTab = null;

    // The listener is removed before the reference is dropped, so the cancel view stops calling
    // into the activity after unbinding.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;

    this.target = null;
  }
}

/*
 * Binds the views of HnMainActivity found under a root view and routes their clicks back to it.
 * The constructor looks up each required view by id and stores it in the activity's field. For six
 * of them it also keeps the view in a field of its own and installs a click listener that forwards
 * to target.onClick. unbind undoes all of this: it clears the eight activity fields, removes the
 * six listeners and drops the target, so it can run only once per binding.
 */
package com.selvitec.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.ImageTextButton;

public class HnMainActivity_ViewBinding<T extends HnMainActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind uses a null value here to
   * detect a second call.
   */
  protected T target;

  /**
   * Each of the six View fields keeps one clickable view from the constructor so that unbind can
   * remove its listener later.
   */
  private View view2131296527;

  private View view2131296530;

  private View view2131296525;

  private View view2131296529;

  private View view2131296799;

  private View view2131297258;

  @UiThread
  public HnMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes this description when the layout
    // under source has no view with this id.
    view = Utils.findRequiredView(source, R.id.ib_home, "field 'mIbHome' and method 'onClick'");
    // castView fails in the same way if the view found is not an ImageTextButton.
    target.mIbHome = Utils.castView(view, R.id.ib_home, "field 'mIbHome'", ImageTextButton.class);
    view2131296527 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself. Every listener
    // here calls the same target.onClick, so the activity must tell the views apart by the id of
    // p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_shop, "field 'mIbShop' and method 'onClick'");
    target.mIbShop = Utils.castView(view, R.id.ib_shop, "field 'mIbShop'", ImageTextButton.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_car, "field 'mIbCar' and method 'onClick'");
    target.mIbCar = Utils.castView(view, R.id.ib_car, "field 'mIbCar'", ImageTextButton.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mine, "field 'mIbMine' and method 'onClick'");
    target.mIbMine = Utils.castView(view, R.id.ib_mine, "field 'mIbMine'", ImageTextButton.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields get no listener and no View field, so unbind only nulls them.
    target.mMainBar = Utils.findRequiredViewAsType(source, R.id.main_bar, "field 'mMainBar'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvLive, "field 'mIvLive' and method 'onClick'");
    target.mIvLive = Utils.castView(view, R.id.mIvLive, "field 'mIvLive'", ImageView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = Utils.castView(view, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbHome = null;
    target.mIbShop = null;
    target.mIbCar = null;
    target.mIbMine = null;
    target.mMainBar = null;
    target.mContentLayout = null;
    target.mIvLive = null;
    target.mTvSign = null;

    // Each listener holds the activity through target, so removing it stops the views from keeping
    // the activity reachable.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}

/*
 * Stores the phone text view in the target activity and makes taps on the view with id mTvChange
 * call the activity's no-argument onClick. unbind clears the field and the listener, then the
 * target.
 */
package com.selvitec.live.activity.bindPhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnHaveBindPhoneActivity_ViewBinding<T extends HnHaveBindPhoneActivity> implements Unbinder {
  protected T target;

  private View mTvChangeView;

  @UiThread
  public HnHaveBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    // No target field is set for this view, so this private reference is the only handle unbind
    // has for removing its listener.
    view = Utils.findRequiredView(source, R.id.mTvChange, "method 'onClick'");
    mTvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhone = null;

    mTvChangeView.setOnClickListener(null);
    mTvChangeView = null;

    this.target = null;
  }
}

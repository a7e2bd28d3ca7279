/*
 * Binds the phone verification screen. The phone text, code input and send-code button are stored
 * in the target activity. Taps on the send-code button and on the view with id mTvNext both go to
 * the activity's onClick, which receives the tapped view. unbind nulls the three fields, removes
 * both listeners and finally clears the target, failing if it runs twice.
 */
package com.selvitec.live.activity.bindPhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.selvitec.live.R;

public class HnVerifyPhoneActivity_ViewBinding<T extends HnVerifyPhoneActivity> implements Unbinder {
  protected T target;

  private View mBtnSendCodeView;

  private View mTvNextView;

  @UiThread
  public HnVerifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    mBtnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only listened to, not stored on the target, so mTvNextView is its sole
    // reference and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.mTvNext, "method 'onClick'");
    mTvNextView = view;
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
    // The null check makes a repeated unbind throw this exception instead of dereferencing
    // listener fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;

    mBtnSendCodeView.setOnClickListener(null);
    mBtnSendCodeView = null;
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;

    this.target = null;
  }
}

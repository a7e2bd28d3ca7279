/*
 * Wires up the second phone-binding screen. It stores the send-code button, the code input, the
 * phone text and the view with id mEtBind in the target activity's fields. Clicks on the send-code
 * button and on the mEtBind view go to the activity's onClick with the clicked view. Both
 * clickable views are also held here so that unbind can detach their listeners before dropping the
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

import com.hn.library.view.HnEditText;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.selvitec.live.R;

public class HnBindPhoneSecondActivity_ViewBinding<T extends HnBindPhoneSecondActivity> implements Unbinder {
  protected T target;

  private View mBtnSendCodeView;

  private View mEtBindView;

  @UiThread
  public HnBindPhoneSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    mBtnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", HnEditText.class);
    // The id is mEtBind while the field is mTvBindView. The view is cast to TextView, so the
    // layout element under that id must be a TextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.mEtBind, "field 'mTvBindView' and method 'onClick'");
    target.mTvBindView = Utils.castView(view, R.id.mEtBind, "field 'mTvBindView'", TextView.class);
    mEtBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnSendCode = null;
    target.mEtCode = null;
    target.mTvBindView = null;
    target.mTvPhone = null;

    // Detaching the listeners matters because each one captured target.
    mBtnSendCodeView.setOnClickListener(null);
    mBtnSendCodeView = null;
    mEtBindView.setOnClickListener(null);
    mEtBindView = null;

    this.target = null;
  }
}

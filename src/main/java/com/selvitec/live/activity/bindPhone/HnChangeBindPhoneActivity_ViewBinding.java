/*
 * Binds the change-phone screen. The old phone text, new phone input, send-code button, code input
 * and bind view are found in source and stored in the target activity. Clicks on the send-code
 * button and on the bind view go to the activity's onClick with the clicked view. unbind nulls the
 * target's fields, detaches the two listeners held here and then clears the target. It may run
 * only once.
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

public class HnChangeBindPhoneActivity_ViewBinding<T extends HnChangeBindPhoneActivity> implements Unbinder {
  protected T target;

  private View mBtnSendCodeView;

  /**
   * Holds the same view as target.mTvBindView but is not nulled along with it, so the listener can
   * still be removed after the target's fields are cleared.
   */
  private View mTvBindView;

  @UiThread
  public HnChangeBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvOldPhone = Utils.findRequiredViewAsType(source, R.id.mTvOldPhone, "field 'mTvOldPhone'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", HnEditText.class);
    // Debouncing ignores a repeat tap until the first click's reset has run on the main thread, so
    // one quick double tap sends a single onClick.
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
    view = Utils.findRequiredView(source, R.id.mTvBind, "field 'mTvBindView' and method 'onClick'");
    target.mTvBindView = Utils.castView(view, R.id.mTvBind, "field 'mTvBindView'", TextView.class);
    mTvBindView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOldPhone = null;
    target.mEtPhone = null;
    target.mBtnSendCode = null;
    target.mEtCode = null;
    target.mTvBindView = null;

    mBtnSendCodeView.setOnClickListener(null);
    mBtnSendCodeView = null;
    mTvBindView.setOnClickListener(null);
    mTvBindView = null;

    this.target = null;
  }
}

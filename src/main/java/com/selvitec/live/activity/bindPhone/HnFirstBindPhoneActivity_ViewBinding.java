/*
 * Binds the first phone-binding screen. The phone and password inputs, the eye image and the view
 * under id mEtBind are stored in the target activity. Taps on the eye image and on that view call
 * the activity's onClick with the tapped view. The two tapped views are kept here for unbind,
 * which clears the target's four fields, removes both listeners and then clears the target.
 */
package com.selvitec.live.activity.bindPhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.selvitec.live.R;

public class HnFirstBindPhoneActivity_ViewBinding<T extends HnFirstBindPhoneActivity> implements Unbinder {
  protected T target;

  private View mIvEyeView;

  private View mEtBindView;

  @UiThread
  public HnFirstBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", HnEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", HnEditText.class);
    // The lookup and the cast are separate steps so that the same view object can both be stored
    // in the field and be given a listener. Either step throws if the id is absent or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.mIvEye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.mIvEye, "field 'mIvEye'", ImageView.class);
    mIvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEtBind, "field 'mTvBindView' and method 'onClick'");
    target.mTvBindView = Utils.castView(view, R.id.mEtBind, "field 'mTvBindView'", TextView.class);
    mEtBindView = view;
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

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mTvBindView = null;

    mIvEyeView.setOnClickListener(null);
    mIvEyeView = null;
    mEtBindView.setOnClickListener(null);
    mEtBindView = null;

    this.target = null;
  }
}

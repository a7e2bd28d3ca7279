/*
 * Binds the activity's views and click handlers: the constructor finds each required view in the
 * given root by resource id, stores the typed ones in the activity's fields, and attaches
 * debounced click listeners that all call the activity's single onClick, which must tell views
 * apart by id. The clickable views are also kept here so unbind can detach their listeners. A
 * second call to unbind throws, because it clears target at its end.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.live.R;

public class HnLoginActivity_ViewBinding<T extends HnLoginActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View tvLoginView;

  private View tvForPwdView;

  private View tvRegProView;

  private View mIvEyeView;

  private View mTvRegistView;

  private View mIvQqView;

  private View mIvSinaView;

  private View mIvWxView;

  @UiThread
  public HnLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so a layout mismatch fails here; the quoted text only labels that error.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", FrescoImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", HnEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", HnEditText.class);
    // This view needs both a field and a click handler, so it is fetched once untyped, then cast,
    // and the raw reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_pwd, "field 'tvForPwd' and method 'onClick'");
    target.tvForPwd = Utils.castView(view, R.id.tv_for_pwd, "field 'tvForPwd'", TextView.class);
    tvForPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_pro, "field 'tvRegPro' and method 'onClick'");
    target.tvRegPro = Utils.castView(view, R.id.tv_reg_pro, "field 'tvRegPro'", TextView.class);
    tvRegProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.mIvEye, "field 'mIvEye'", ImageView.class);
    mIvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.mLlRoot, "field 'mLlRoot'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.mLlContent, "field 'mLlContent'", LinearLayout.class);
    // These last four views only get a click handler, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.mTvRegist, "method 'onClick'");
    mTvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvQq, "method 'onClick'");
    mIvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSina, "method 'onClick'");
    mIvSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvWx, "method 'onClick'");
    mIvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.tvForPwd = null;
    target.tvRegPro = null;
    target.mIvEye = null;
    target.mLlRoot = null;
    target.mLlContent = null;

    // Each listener holds the activity through target, so it is removed before the view reference
    // is dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForPwdView.setOnClickListener(null);
    tvForPwdView = null;
    tvRegProView.setOnClickListener(null);
    tvRegProView = null;
    mIvEyeView.setOnClickListener(null);
    mIvEyeView = null;
    mTvRegistView.setOnClickListener(null);
    mTvRegistView = null;
    mIvQqView.setOnClickListener(null);
    mIvQqView = null;
    mIvSinaView.setOnClickListener(null);
    mIvSinaView = null;
    mIvWxView.setOnClickListener(null);
    mIvWxView = null;

    this.target = null;
  }
}

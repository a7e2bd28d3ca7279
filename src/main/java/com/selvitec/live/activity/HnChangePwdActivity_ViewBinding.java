/*
 * Connects the password-change screen's views to a HnChangePwdActivity and sends their clicks to
 * it. The constructor finds three HnEditText fields, the commit TextView and three ImageViews in
 * the source view and stores them on the target. It gives the last four a debounced listener, and
 * each listener calls target.onClick. It keeps its own references to those four clickable views so
 * that unbind can remove their listeners. Call unbind once after construction, because a second
 * call throws.
 */
package com.selvitec.live.activity;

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

public class HnChangePwdActivity_ViewBinding<T extends HnChangePwdActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how unbind detects that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can remove the listener after it has nulled
   * those fields.
   */
  private View tvCommitView;

  private View mIvEye1View;

  private View mIvEye2View;

  private View mIvEye3View;

  @UiThread
  public HnChangePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", HnEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", HnEditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", HnEditText.class);
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener drops a click that arrives too soon after one it has already
    // handled, which guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All four clickable views share target.onClick, so that method has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.mIvEye1, "field 'mIvEye1' and method 'onClick'");
    target.mIvEye1 = Utils.castView(view, R.id.mIvEye1, "field 'mIvEye1'", ImageView.class);
    mIvEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEye2, "field 'mIvEye2' and method 'onClick'");
    target.mIvEye2 = Utils.castView(view, R.id.mIvEye2, "field 'mIvEye2'", ImageView.class);
    mIvEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEye3, "field 'mIvEye3' and method 'onClick'");
    target.mIvEye3 = Utils.castView(view, R.id.mIvEye3, "field 'mIvEye3'", ImageView.class);
    mIvEye3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of failing with a NullPointerException on the view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.tvCommit = null;
    target.mIvEye1 = null;
    target.mIvEye2 = null;
    target.mIvEye3 = null;

    // Removing each listener stops the view from calling back into the activity after the bindings
    // are cleared.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    mIvEye1View.setOnClickListener(null);
    mIvEye1View = null;
    mIvEye2View.setOnClickListener(null);
    mIvEye2View = null;
    mIvEye3View.setOnClickListener(null);
    mIvEye3View = null;

    this.target = null;
  }
}

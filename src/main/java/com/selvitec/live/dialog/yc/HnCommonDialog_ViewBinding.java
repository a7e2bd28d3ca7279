/*
 * Binds the confirm dialog's title and two buttons and routes both button clicks to the dialog's
 * onClick through debouncing listeners. unbind clears the fields and removes both click listeners.
 */
package com.selvitec.live.dialog.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.R;

public class HnCommonDialog_ViewBinding<T extends HnCommonDialog> implements Unbinder {
  protected T target;

  /**
   * Each button view is kept so that unbind can detach its listener.
   */
  private View view2131297595;

  private View view2131297653;

  @UiThread
  public HnCommonDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.selvitec.livelibrary.R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, com.selvitec.livelibrary.R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131297595 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to the
    // dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.selvitec.livelibrary.R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, com.selvitec.livelibrary.R.id.tvSure, "field 'tvSure'", TextView.class);
    view2131297653 = view;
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
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Removing the listeners stops the views from keeping the binding and the dialog reachable.
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}

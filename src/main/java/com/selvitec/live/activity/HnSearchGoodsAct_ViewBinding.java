/*
 * Binds an HnSearchGoodsAct's search text, search input and tab view from the given root into the
 * activity's fields, and sends debounced back-view clicks to its onClick. Each lookup throws if
 * the layout lacks that id or the view has another type, so a failure during construction points
 * at the layout. unbind clears the fields and the listener and may run only once.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.selvitec.live.R;
import com.seldarel.CommTabView;

public class HnSearchGoodsAct_ViewBinding<T extends HnSearchGoodsAct> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public HnSearchGoodsAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.mEdSearch, "field 'mEdSearch'", HnEditText.class);
    target.mCommTab = Utils.findRequiredViewAsType(source, R.id.mCommTab, "field 'mCommTab'", CommTabView.class);
    // The back view's id comes from the library module's R class rather than this app's, so the
    // layout must contain that library view or this lookup throws.
    ivBackView = Utils.findRequiredView(source, com.selvitec.livelibrary.R.id.ivBack, "method 'onClick'");
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has cleared the target, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearch = null;
    target.mEdSearch = null;
    target.mCommTab = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

/*
 * Binds the fragment's annotated fields to views found in the source layout. Clicks on ivClass,
 * tvAddCert, tvCancelCol and tvAddGoods all go to target.onClick through
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can remove
 * their listeners. unbind sets every bound field and the target to null, and a second call throws
 * IllegalStateException.
 */
package com.selvitec.live.fragment.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.livelibrary.R;

public class HnExclusiveCommodityFragment_ViewBinding<T extends HnExclusiveCommodityFragment> implements Unbinder {
  protected T target;

  private View view2131296558;

  private View view2131297588;

  private View view2131297587;

  private View view2131297596;

  @UiThread
  public HnExclusiveCommodityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must contain all of these ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    target.mRlPer = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
    // ivClass is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, com.selvitec.live.R.id.ivClass, "field 'ivClass' and method 'onClick'");
    target.ivClass = Utils.castView(view, com.selvitec.live.R.id.ivClass, "field 'ivClass'", ImageView.class);
    view2131296558 = view;
    // The debouncing listener drops repeat clicks that come before the first one has been handled,
    // so one tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.tvNum, "field 'tvNum'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.cbAll, "field 'cbAll'", CheckBox.class);
    view = Utils.findRequiredView(source, com.selvitec.live.R.id.tvAddCert, "method 'onClick'");
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.selvitec.live.R.id.tvCancelCol, "method 'onClick'");
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.selvitec.live.R.id.tvAddGoods, "method 'onClick'");
    view2131297588 = view;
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
    // target doubles as the bound flag, which is cleared at the end so that a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.ptrRefresh = null;
    target.loading = null;
    target.mRlPer = null;
    target.ivClass = null;
    target.tvNum = null;
    target.llBottom = null;
    target.cbAll = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment once its view is destroyed.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131297588.setOnClickListener(null);
    view2131297588 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;

    this.target = null;
  }
}

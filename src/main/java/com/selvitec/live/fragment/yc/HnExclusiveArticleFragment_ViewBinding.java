/*
 * Connects the fragment's view fields to the views in its layout. The constructor looks up each
 * view by id in the source view and stores it in the target, and unbind sets those fields back to
 * null. The ids come from several R classes, so each lookup must match the layout that is actually
 * inflated.
 */
package com.selvitec.live.fragment.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.livelibrary.R;

public class HnExclusiveArticleFragment_ViewBinding<T extends HnExclusiveArticleFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public HnExclusiveArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and names the field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    target.mRlPer = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.mRlPer, "field 'mRlPer'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.cbAll, "field 'mCbAll'", CheckBox.class);
    target.mTvCancelCol = Utils.findRequiredViewAsType(source, com.selvitec.live.R.id.tvCancelCol, "field 'mTvCancelCol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.ptrRefresh = null;
    target.loading = null;
    target.mRlPer = null;
    target.mTvNum = null;
    target.mLlBottom = null;
    target.mCbAll = null;
    target.mTvCancelCol = null;

    // Clearing the target makes any later unbind call detectable by the check above.
    this.target = null;
  }
}

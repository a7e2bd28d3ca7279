/*
 * Binds an HnSearchAdminActivity to its layout by looking up four required views under the given
 * root, casting each to its declared type and storing it in the activity's fields. Clicks on the
 * cancel view are debounced and sent to the activity's no-argument onClick. A lookup throws if the
 * layout lacks that id, so a failure here points at the layout. unbind undoes all of this and may
 * run only once after construction, because it clears the target reference it checks first.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;
import com.selvitec.live.R;

public class HnSearchAdminActivity_ViewBinding<T extends HnSearchAdminActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the listener installed on the cancel view.
   */
  private View mTvCancelView;

  @UiThread
  public HnSearchAdminActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    mTvCancelView = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    // A tap that arrives before the previous one has been handled is dropped, so a double tap
    // calls onClick once.
    mTvCancelView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds the target already cleared and fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;

    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;

    this.target = null;
  }
}

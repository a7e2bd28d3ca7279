/*
 * Binds six views from a fragment's layout root onto the fragment's fields, and later clears them.
 * The constructor fills every field at once, and unbind should then run only once, because a
 * second call throws.
 */
package com.selvitec.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.live.R;

public class HnMsgFragment_ViewBinding<T extends HnMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HnMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so binding stops at the first bad view.
    target.mTvIgnore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMsgTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.selvitec.livelibrary.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIgnore = null;
    target.mMsgTitleTv = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mHnLoadingLayout = null;
    target.mRlTitle = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}

/*
 * Binds an HnHomeFragment to its inflated layout. The constructor looks up the pager, title row,
 * search icon and tab strip by id and assigns them to the fragment. It wires the search icon and
 * the tab icon to the fragment's onClick through debouncing listeners. unbind undoes this once: it
 * nulls the fields, detaches both listeners and clears the target, so a second call throws.
 */
package com.selvitec.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.selvitec.live.R;

public class HnHomeFragment_ViewBinding<T extends HnHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the search icon's listener; the next field does the same for
   * the tab icon, which has no field on the fragment.
   */
  private View view2131296597;

  private View view2131296829;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or the view has
   * another type.
   */
  @UiThread
  public HnHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvTab, "method 'onClick'");
    view2131296829 = view;
    // Only a listener is attached here; the tab icon's clicks reach the same onClick as the search
    // icon, which tells them apart by the view passed in.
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeViewpager = null;
    target.mRlTitle = null;
    target.ivSearch = null;
    target.mSlidTab = null;

    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;

    this.target = null;
  }
}

/*
 * Binds slidingTab and viewPager of an HnMyExclusiveActivity, or of any subclass through T, and
 * nulls them again on unbind. The one-argument constructor looks the views up in the window's
 * decor view, so it needs the layout already set.
 */
package com.selvitec.live.activity.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.selvitec.live.R;

/**
 * The view binding of HnMyExclusiveActivity's @BindView fields, in the form of the tree's other
 * bindings (no annotation processor runs in this build).
 */
public class HnMyExclusiveActivity_ViewBinding<T extends HnMyExclusiveActivity> implements Unbinder {
  /**
   * Protected so a subclass binding can reach the target; null after unbind marks this binding as
   * spent.
   */
  protected T target;

  @UiThread
  public HnMyExclusiveActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyExclusiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTab = null;
    target.viewPager = null;

    // Cleared last, after the fields, so the check above catches every later unbind.
    this.target = null;
  }
}

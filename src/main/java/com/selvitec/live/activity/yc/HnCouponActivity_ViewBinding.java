/*
 * Fills HnCouponActivity's slidingTab and viewPager from the window's decor view, or from a given
 * root, and nulls them on unbind. The one-argument constructor uses the decor view, so the content
 * view must already be set when it runs. unbind drops its own target reference before clearing the
 * fields, and a second unbind throws IllegalStateException.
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
 * Binds the coupon screen's tab strip and pager (the class's @BindView fields); it takes no clicks.
 */
public class HnCouponActivity_ViewBinding implements Unbinder {
    private HnCouponActivity target;

    @UiThread
    public HnCouponActivity_ViewBinding(HnCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnCouponActivity_ViewBinding(HnCouponActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of another type makes binding fail, and
        // the quoted text names the field in that failure.
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTab = null;
        target.viewPager = null;
    }
}

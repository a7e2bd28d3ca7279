/*
 * Looks up the views of HnMyLocationActivity inside a source view and stores them in the
 * activity's fields. Clicks on rlLocation and ivShrink are routed to the activity's onClick(View).
 * unbind later clears those fields and detaches both listeners. The constructor must run before
 * the activity reads its fields, and unbind works once only: a second call finds target null and
 * throws.
 */
package com.selvitec.live.activity.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.live.R;

public class HnMyLocationActivity_ViewBinding<T extends HnMyLocationActivity> implements Unbinder {
    protected T target;
    /**
     * Both clickable views are kept here, apart from the target's fields, so unbind can still
     * reach them to drop their listeners; ivShrink has no field on the activity at all.
     */
    private View rlLocationView,ivShrinkView ;
    @UiThread
    public HnMyLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvNowLoc = Utils.findRequiredViewAsType(source, R.id.tvNowLoc, "field 'tvNowLoc'", TextView.class);
        // This id is taken from the library module's R class rather than the app's.
        target.recyclerview = Utils.findRequiredViewAsType(source, com.selvitec.livelibrary.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        View view;
        // The view is fetched uncast first so the same instance can fill rlLocation and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.rlLocation, "field 'rlLocation' and method 'onClick'");
        target.rlLocation = Utils.castView(view, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
        rlLocationView = view;
        // The debouncing listener drops a second click that comes in right after the first, so
        // onClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tvLoc, "field 'tvLoc'", TextView.class);
        // ivShrink is looked up only to attach its click handler, so the lookup description names
        // the method instead of a field.
        view = Utils.findRequiredView(source, R.id.ivShrink, "method 'onClick'");
        ivShrinkView = view;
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
        // Prevents a second unbind from running after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLocation = null;
        target.tvNowLoc = null;
        target.recyclerview = null;
        target.rlTitle = null;
        target.rlLocation = null;
        target.tvAll = null;
        target.tvLoc = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        rlLocationView.setOnClickListener(null);
        rlLocationView = null;
        ivShrinkView.setOnClickListener(null);
        ivShrinkView = null;
        this.target = null;
    }
}

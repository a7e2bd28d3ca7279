/*
 * Implements ButterKnife's binding for HnPayActivity. The constructor finds each annotated view by
 * id in the source view, casts it, and assigns it to the activity's field; a view that is missing
 * or of the wrong type makes the finder throw. The constructor also attaches the click handler for
 * tvSure. unbind() reverses all of this once.
 */
package com.selvitec.live.activity.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;

public class HnPayActivity_ViewBinding<T extends HnPayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can detach the click listener after the target's fields are cleared.
     */
    private View tvSureView;

    @UiThread
    public HnPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.fivAvatar = Utils.findRequiredViewAsType(source, R.id.fivAvatar, "field 'fivAvatar'", FrescoImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, com.selvitec.livelibrary.R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, com.selvitec.livelibrary.R.id.tvSure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, which
        // limits duplicate pay() calls from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.fivAvatar = null;
        target.tvNick = null;
        target.etMoney = null;
        target.tvSure = null;
        target.tvCoin = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        tvSureView.setOnClickListener(null);
        tvSureView = null;

        this.target = null;
    }
}

/*
 * Looks up the five views of HnMyReceiptActivity in the source view, fills the matching fields,
 * and sends clicks on tvSave to the activity's no-argument onClick. unbind clears those fields and
 * the listener, and may run only once, since a second call throws.
 */
package com.selvitec.live.activity.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;

public class HnMyReceiptActivity_ViewBinding<T extends HnMyReceiptActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from target.tvSave so unbind can still detach the listener after clearing the
     * field.
     */
    private View tvSaveView ;
    @UiThread
    public HnMyReceiptActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.fivAvatar = Utils.findRequiredViewAsType(source, R.id.fivAvatar, "field 'fivAvatar'", FrescoImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
        View view;
        // One lookup serves both the tvSave field and the click handler.
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on, because the activity's onClick takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fivAvatar = null;
        target.tvNick = null;
        target.ivQrcode = null;
        target.llPic = null;
        target.tvSave = null;

        // Removing the listener first means later clicks can no longer reach the activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        this.target = null;
    }
}

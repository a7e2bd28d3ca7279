/*
 * Fills the view fields of a HnAudiStopLiveActivity from a root view and sends clicks on two of
 * those views to the activity's onClick. The constructor must run before unbind. It fails as soon
 * as a required id is missing or has the wrong type. unbind nulls every field, detaches both
 * listeners, and throws if called a second time.
 */
package com.selvitec.live.activity;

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
import com.seldarel.HnSkinTextView;

public class HnAudiStopLiveActivity_ViewBinding<T extends HnAudiStopLiveActivity> implements Unbinder {
    protected T target;

    /**
     * These two views are kept here as well as in the target so that unbind can still remove their
     * listeners.
     */
    private View tvStartView;
    private View tvGoHomeView;

    @UiThread
    public HnAudiStopLiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", HnSkinTextView.class);
        target.tvLiveLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tvLiveLevel'",
                TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // Found first as a plain View because this view both fills a field and gets a listener;
        // castView then checks its type. The text names both uses for the error message.
        tvStartView = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
        target.tvStart = Utils.castView(tvStartView, R.id.tv_start, "field 'tvStart'", TextView.class);
        // Rapid repeat clicks are filtered, so a double tap reaches onClick once; the clicked view
        // is passed on for the activity to tell buttons apart.
        tvStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        tvGoHomeView = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClick'");
        target.tvGoHome = Utils.castView(tvGoHomeView, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
        tvGoHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvNick = null;
        target.ivSex = null;
        target.tvLevel = null;
        target.tvLiveLevel = null;
        target.llInfo = null;
        target.tvStart = null;
        target.tvGoHome = null;

        // Listeners are removed before the saved views are dropped, since each anonymous listener
        // holds the activity through the captured target.
        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvGoHomeView.setOnClickListener(null);
        tvGoHomeView = null;

        // Done last, so that a later unbind call hits the check above.
        this.target = null;
    }
}

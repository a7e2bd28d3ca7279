/*
 * Binds the views of a HnEditInfoActivity layout to the activity's fields and routes clicks on ten
 * of those views to the activity's onClick method. The constructor looks up every view in the
 * source hierarchy, casts it, and stores it on the target. For clickable views it also keeps its
 * own reference, so unbind can later clear the target's fields, detach every listener, and then
 * drop the target. Both the constructor and unbind run on the UI thread, and unbind may be called
 * only once.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.seldarel.HnSkinTextView;
import com.seldarel.LevelView;

/**
 * T is bounded by HnEditInfoActivity so the constructor can write that activity's view fields and
 * call its onClick directly.
 */
public class HnEditInfoActivity_ViewBinding<T extends HnEditInfoActivity> implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Views that got a click listener are held here even when the target has no matching field,
     * because unbind needs them to remove the listeners.
     */
    private View rlHeaderView;
    private View mRlAnchorLvView;
    private View mLLAuthenticationView;
    private View mRlNickView;
    private View mRlSexView;
    private View mRlIntroView;
    private View mRlLvView;
    private View mRlRealNameView;
    private View mRlBindView;

    private View mRlSignView;

    /**
     * Touches views and installs listeners, so it must run on the UI thread after the layout
     * holding source has been inflated.
     */
    @UiThread
    public HnEditInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is absent or the view has the wrong type, ButterKnife throws and puts the
        // quoted description in the message.
        target.fivHeader = Utils.findRequiredViewAsType(source, R.id.fiv_header, "field 'fivHeader'", FrescoImageView.class);
        // One local is reused for each view that needs both a field and a click listener.
        View view;
        // The description names both the field and the method, so a missing view reports every
        // binding that depends on it.
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onClick'");
        target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        rlHeaderView = view;
        // The debouncing listener ignores a second click that arrives before the first one's
        // handling is re-enabled on the next main-loop pass, which prevents double taps from
        // calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten handlers forward to the same onClick, so the activity must tell the
                // sources apart by the clicked view's id.
                target.onClick(v);
            }
        });
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // This id is resolved through a different R class from the other lookups, so the loading
        // view must exist under that package's resources.
        target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", TextView.class);
        target.tvSig = Utils.findRequiredViewAsType(source, R.id.tv_sig, "field 'tvSig'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.mTvLv = Utils.findRequiredViewAsType(source, R.id.mTvLv, "field 'mTvLv'", HnSkinTextView.class);
        target.mTvAnchorLv = Utils.findRequiredViewAsType(source, R.id.mTvAnchorLv, "field 'mTvAnchorLv'", LevelView.class);
        target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.mTvRealName, "field 'mTvRealName'", TextView.class);
        target.mTvBindView = Utils.findRequiredViewAsType(source, R.id.mTvBind, "field 'mTvBindView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlAnchorLv, "field 'mRlAnchorLv' and method 'onClick'");
        target.mRlAnchorLv = Utils.castView(view, R.id.mRlAnchorLv, "field 'mRlAnchorLv'", RelativeLayout.class);
        mRlAnchorLvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLAuthentication, "field 'mLLAuthentication' and method 'onClick'");
        target.mLLAuthentication = Utils.castView(view, R.id.mLLAuthentication, "field 'mLLAuthentication'", LinearLayout.class);
        mLLAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.mTvAuth, "field 'mTvAuth'", TextView.class);
        // Only a click binding here, so the target gets no field for this row, and the view is
        // kept only in mRlNickView.
        view = Utils.findRequiredView(source, R.id.mRlNick, "method 'onClick'");
        mRlNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlSex, "method 'onClick'");
        mRlSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlIntro, "method 'onClick'");
        mRlIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlLv, "method 'onClick'");
        mRlLvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlRealName, "method 'onClick'");
        mRlRealNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlBind, "method 'onClick'");
        mRlBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlSign, "method 'onClick'");
        mRlSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails fast instead of throwing a NullPointerException on the
        // already-cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view hierarchy be garbage-collected even if
        // the activity instance stays alive.
        target.fivHeader = null;
        target.rlHeader = null;
        target.tvNick = null;
        target.llInfo = null;
        target.loading = null;
        target.mTvId = null;
        target.tvSig = null;
        target.tvSex = null;
        target.mTvLv = null;
        target.mTvAnchorLv = null;
        target.mTvRealName = null;
        target.mTvBindView = null;
        target.mRlAnchorLv = null;
        target.mLLAuthentication = null;
        target.mTvAuth = null;

        // Removing each listener breaks the view's reference back to the target through the
        // anonymous listener, and must happen before the local reference is cleared.
        rlHeaderView.setOnClickListener(null);
        rlHeaderView = null;
        mRlAnchorLvView.setOnClickListener(null);
        mRlAnchorLvView = null;
        mLLAuthenticationView.setOnClickListener(null);
        mLLAuthenticationView = null;
        mRlNickView.setOnClickListener(null);
        mRlNickView = null;
        mRlSexView.setOnClickListener(null);
        mRlSexView = null;
        mRlIntroView.setOnClickListener(null);
        mRlIntroView = null;
        mRlLvView.setOnClickListener(null);
        mRlLvView = null;
        mRlRealNameView.setOnClickListener(null);
        mRlRealNameView = null;
        mRlBindView.setOnClickListener(null);
        mRlBindView = null;
        mRlSignView.setOnClickListener(null);
        mRlSignView = null;

        // Cleared last, because the guard above depends on this field and the listener removals do
        // not.
        this.target = null;
    }
}

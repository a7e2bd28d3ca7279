/*
 * Binds the views of one user-profile layout onto the fields of an HnUserFragment with
 * ButterKnife, and later releases them. The constructor takes the fragment and the root view of
 * the inflated layout. It looks each view up by resource id, casts it to the type of its field and
 * stores it on the fragment. It also sends every clickable view to the fragment's single
 * onViewClicked handler. The binding keeps its own reference to each clickable view so that unbind
 * can remove the listeners. Unbind then clears the fragment fields and the binding's own
 * references, and works only once per binding.
 */
package com.selvitec.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.seldarel.LevelView;

/**
 * The fragment holds the returned Unbinder and calls unbind when its view is torn down. The
 * binding writes straight into the fragment's fields and calls onViewClicked on it, so those
 * members must be reachable from this package.
 */
public class HnUserFragment_ViewBinding<T extends HnUserFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs. Unbind sets it back to null, which also marks
     * the binding as spent.
     */
    protected T target;
    /**
     * This field and the 26 below it are each a clickable view that the binding keeps only so
     * unbind can detach its listener. Several of them, from levelView on, have no matching field
     * on the fragment, so this is the only reference the binding has to them.
     */
    private View buyerView;
    private View authenticationView;
    private View sellerView;
    private View shopCarView;
    private View shopAddressView;
    private View collectView;
    private View accountView;
    private View earningsView;
    private View settingView;
    private View setting2View;
    private View msgView;
    private View msg2View;
    private View anchorAboutView;
    private View sellerOrderView;
    private View levelView;
    private View fansView;
    private View foucesView;
    private View trackView;
    private View payView;
    private View deliverView;
    private View getView;
    private View evaluateView;
    private View refundView;
    private View signView;
    private View couponView;
    private View exclusiveView;
    private View qrcodeView;

    /**
     * Must run on the main thread, after the layout is inflated and before the fragment touches
     * any bound field. If any required id is absent or has the wrong type, it throws partway
     * through and the fragment is left only partly bound.
     */
    @UiThread
    public HnUserFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts the result. The quoted
        // text only labels the error message. For example, a layout without R.id.mTvFans makes the
        // next line throw IllegalStateException naming "field 'mTvFans'".
        target.mIvIco = Utils.findRequiredViewAsType(source, R.id.mIvIco, "field 'mIvIco'", FrescoImageView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.mTvFans, "field 'mTvFans'", TextView.class);
        target.mTvCare = Utils.findRequiredViewAsType(source, R.id.mTvCare, "field 'mTvCare'", TextView.class);
        // A scratch variable reused for each clickable view, so that one lookup feeds the fragment
        // field, the binding's reference and the listener.
        View view;
        // Looks the view up as a plain View first, because it is needed both as a typed field and
        // as a click target.
        view = Utils.findRequiredView(source, R.id.mLLBuyer, "field 'mLLBuyer' and method 'onViewClicked'");
        // castView checks the view against LinearLayout. If the layout declares mLLBuyer as some
        // other widget, this throws IllegalStateException instead of a ClassCastException
        // appearing later in the fragment.
        target.mLLBuyer = Utils.castView(view, R.id.mLLBuyer, "field 'mLLBuyer'", LinearLayout.class);
        // Kept separately from target.mLLBuyer because unbind nulls the fragment field before it
        // detaches listeners.
        buyerView = view;
        // ButterKnife's DebouncingOnClickListener runs doClick only while a flag shared by all
        // such listeners is set. It clears that flag on each handled click and posts a task to the
        // view to set it again. For example, taps on mRlPay and then mRlGet that arrive before
        // that posted task runs invoke onViewClicked only for mRlPay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding lands in this one method with its own view
                // passed in, so the fragment must tell them apart by the view or its id.
                target.onViewClicked(v);
            }
        });
        // These five order-summary text fields are display-only. They are bound as fields with no
        // click handler.
        target.mTvShopWaitPay = Utils.findRequiredViewAsType(source, R.id.mTvShopWaitPay, "field 'mTvShopWaitPay'", TextView.class);
        target.mTvShopWaitDeliver = Utils.findRequiredViewAsType(source, R.id.mTvShopWaitDeliver, "field 'mTvShopWaitDeliver'", TextView.class);
        target.mTvShopWaitGet = Utils.findRequiredViewAsType(source, R.id.mTvShopWaitGet, "field 'mTvShopWaitGet'", TextView.class);
        target.mTvShopEvaluate = Utils.findRequiredViewAsType(source, R.id.mTvShopEvaluate, "field 'mTvShopEvaluate'", TextView.class);
        target.mTvShopGoods = Utils.findRequiredViewAsType(source, R.id.mTvShopGoods, "field 'mTvShopGoods'", TextView.class);
        // The same lookup, cast, keep and listen sequence repeats for each clickable LinearLayout
        // that the fragment also keeps as a field.
        view = Utils.findRequiredView(source, R.id.mLLAuthentication, "field 'mLLAuthentication' and method 'onViewClicked'");
        target.mLLAuthentication = Utils.castView(view, R.id.mLLAuthentication, "field 'mLLAuthentication'", LinearLayout.class);
        authenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLSeller, "field 'mLLSeller' and method 'onViewClicked'");
        target.mLLSeller = Utils.castView(view, R.id.mLLSeller, "field 'mLLSeller'", LinearLayout.class);
        sellerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLShopCar, "field 'mLLShopCar' and method 'onViewClicked'");
        target.mLLShopCar = Utils.castView(view, R.id.mLLShopCar, "field 'mLLShopCar'", LinearLayout.class);
        shopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLShopAddress, "field 'mLLShopAddress' and method 'onViewClicked'");
        target.mLLShopAddress = Utils.castView(view, R.id.mLLShopAddress, "field 'mLLShopAddress'", LinearLayout.class);
        shopAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLCollect, "field 'mLLCollect' and method 'onViewClicked'");
        target.mLLCollect = Utils.castView(view, R.id.mLLCollect, "field 'mLLCollect'", LinearLayout.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLAccount, "field 'mLLAccount' and method 'onViewClicked'");
        target.mLLAccount = Utils.castView(view, R.id.mLLAccount, "field 'mLLAccount'", LinearLayout.class);
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLEarnings, "field 'mLLEarnings' and method 'onViewClicked'");
        target.mLLEarnings = Utils.castView(view, R.id.mLLEarnings, "field 'mLLEarnings'", LinearLayout.class);
        earningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two settings icons, and the two message icons below, are bound as separate views
        // with separate ids, yet all four go to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.mIvSetting, "field 'mIvSetting' and method 'onViewClicked'");
        target.mIvSetting = Utils.castView(view, R.id.mIvSetting, "field 'mIvSetting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvSetting2, "field 'mIvSetting2' and method 'onViewClicked'");
        target.mIvSetting2 = Utils.castView(view, R.id.mIvSetting2, "field 'mIvSetting2'", ImageView.class);
        setting2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMsg, "field 'mIvMsg' and method 'onViewClicked'");
        target.mIvMsg = Utils.castView(view, R.id.mIvMsg, "field 'mIvMsg'", ImageView.class);
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMsg2, "field 'mIvMsg2' and method 'onViewClicked'");
        target.mIvMsg2 = Utils.castView(view, R.id.mIvMsg2, "field 'mIvMsg2'", ImageView.class);
        msg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // From here to mLLTitle2 the views are only stored on the fragment. Any listeners or
        // content they get come from the fragment's own code, not from this binding.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", NestedScrollView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.mIvSex, "field 'mIvSex'", ImageView.class);
        target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.mTvAuth, "field 'mTvAuth'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.mTvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.mTvWaitPayNum, "field 'mTvWaitPayNum'", TextView.class);
        target.mTvWaitDeliverNum = Utils.findRequiredViewAsType(source, R.id.mTvWaitDeliverNum, "field 'mTvWaitDeliverNum'", TextView.class);
        target.mTvWaitGetNum = Utils.findRequiredViewAsType(source, R.id.mTvWaitGetNum, "field 'mTvWaitGetNum'", TextView.class);
        target.mTvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.mTvEvaluateNum, "field 'mTvEvaluateNum'", TextView.class);
        target.mTvRefundNum = Utils.findRequiredViewAsType(source, R.id.mTvRefundNum, "field 'mTvRefundNum'", TextView.class);
        // Both badges must be HnBadgeView in the layout, or the cast inside findRequiredViewAsType
        // throws.
        target.mTvNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvNewMsg, "field 'mTvNewMsg'", HnBadgeView.class);
        target.mTvNewMsg2 = Utils.findRequiredViewAsType(source, R.id.mTvNewMsg2, "field 'mTvNewMsg2'", HnBadgeView.class);
        // Bound as PtrClassicFrameLayout, so the layout's mRefresh element must be that class or a
        // subclass.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLLTitle2 = Utils.findRequiredViewAsType(source, R.id.mLLTitle2, "field 'mLLTitle2'", LinearLayout.class);
        // Binding of clickable views resumes here, between display-only fields. The order in which
        // the views are bound only changes which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.mLLAnchorAbout, "field 'mLLAnchorAbout' and method 'onViewClicked'");
        target.mLLAnchorAbout = Utils.castView(view, R.id.mLLAnchorAbout, "field 'mLLAnchorAbout'", LinearLayout.class);
        anchorAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.mIvSign, "field 'mIvSign'", ImageView.class);
        // LevelView comes from a separate library package, and the layout element must be that
        // class.
        target.mLevelView = Utils.findRequiredViewAsType(source, R.id.mLevelView, "field 'mLevelView'", LevelView.class);
        target.mTvTrackNum = Utils.findRequiredViewAsType(source, R.id.mTvTrackNum, "field 'mTvTrackNum'", TextView.class);
        // The field name tvUid differs from the resource id tv_uid, so the lookup goes by
        // R.id.tv_uid while the error text uses the field name.
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
        // Bound with findRequiredView and no cast, so the fragment field is a plain View and any
        // widget type in the layout is accepted.
        target.lineAnchorAbout = Utils.findRequiredView(source, R.id.lineAnchorAbout, "field 'lineAnchorAbout'");
        view = Utils.findRequiredView(source, R.id.mLLSellerOrder, "field 'mLLSellerOrder' and method 'onViewClicked'");
        target.mLLSellerOrder = Utils.castView(view, R.id.mLLSellerOrder, "field 'mLLSellerOrder'", LinearLayout.class);
        sellerOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same untyped binding as lineAnchorAbout; only its presence in the layout is checked.
        target.lineSeller = Utils.findRequiredView(source, R.id.lineSeller, "field 'lineSeller'");
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.mRlHead, "field 'mRlHead'", RelativeLayout.class);
        // From here to the end of the constructor, each view is bound only for clicks. The message
        // text names just the method, and nothing is written onto the fragment, so the fragment
        // cannot reach these views through a field.
        view = Utils.findRequiredView(source, R.id.mLLLevel, "method 'onViewClicked'");
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLlFans and mLFouces are spelled differently from the other ids, and the names here must
        // match the layout ids exactly or the lookup fails.
        view = Utils.findRequiredView(source, R.id.mLlFans, "method 'onViewClicked'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLFouces, "method 'onViewClicked'");
        foucesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLTrack, "method 'onViewClicked'");
        trackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four order-status rows from mRlPay to mRlEvaluate, plus mRlRefund, are click-only.
        // Their counters are the separate text fields bound earlier.
        view = Utils.findRequiredView(source, R.id.mRlPay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlDeliver, "method 'onViewClicked'");
        deliverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlGet, "method 'onViewClicked'");
        getView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlEvaluate, "method 'onViewClicked'");
        evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlRefund, "method 'onViewClicked'");
        refundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLLSign is the clickable container, while the mIvSign image inside it was bound earlier
        // as a field. A tap on the image reaches onViewClicked with mLLSign's view only if the
        // image does not handle the click itself.
        view = Utils.findRequiredView(source, R.id.mLLSign, "method 'onViewClicked'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLCoupon, "method 'onViewClicked'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLExclusive, "method 'onViewClicked'");
        exclusiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last click target. After this line every view kept by the binding has a listener,
        // and unbind expects all of them to be non-null.
        view = Utils.findRequiredView(source, R.id.mIvQrcode, "method 'onViewClicked'");
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation, or the fragment fields and
     * listeners stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local once, so the check and all the field clearing below use the
        // same reference.
        T target = this.target;
        // A second call finds target already null from the end of the first call and throws.
        // Callers must therefore unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment fields drops its references to the layout's views. Any fragment
        // code that uses these fields after unbind sees null.
        target.mIvIco = null;
        target.mTvFans = null;
        target.mTvCare = null;
        target.mLLBuyer = null;
        target.mTvShopWaitPay = null;
        target.mTvShopWaitDeliver = null;
        target.mTvShopWaitGet = null;
        target.mTvShopEvaluate = null;
        target.mTvShopGoods = null;
        target.mLLAuthentication = null;
        target.mLLSeller = null;
        target.mLLShopCar = null;
        target.mLLShopAddress = null;
        target.mLLCollect = null;
        target.mLLAccount = null;
        target.mLLEarnings = null;
        target.mIvSetting = null;
        target.mIvSetting2 = null;
        target.mIvMsg = null;
        target.mIvMsg2 = null;
        target.mScroll = null;
        target.mTvName = null;
        target.mIvSex = null;
        target.mTvAuth = null;
        target.tvStatus = null;
        target.mTvWaitPayNum = null;
        target.mTvWaitDeliverNum = null;
        target.mTvWaitGetNum = null;
        target.mTvEvaluateNum = null;
        target.mTvRefundNum = null;
        target.mTvNewMsg = null;
        target.mTvNewMsg2 = null;
        target.mRefresh = null;
        target.mLLTitle2 = null;
        target.mLLAnchorAbout = null;
        target.mIvSign = null;
        target.mLevelView = null;
        target.mTvTrackNum = null;
        target.tvUid = null;
        target.lineAnchorAbout = null;
        target.mLLSellerOrder = null;
        target.lineSeller = null;
        target.mRlHead = null;

        // Detaching the listener removes the anonymous listener object, which holds the fragment
        // through the captured target. The view then no longer keeps the fragment reachable. Each
        // of these calls assumes the constructor finished, since every reference here was set
        // there.
        buyerView.setOnClickListener(null);
        buyerView = null;
        authenticationView.setOnClickListener(null);
        authenticationView = null;
        sellerView.setOnClickListener(null);
        sellerView = null;
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        shopAddressView.setOnClickListener(null);
        shopAddressView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        earningsView.setOnClickListener(null);
        earningsView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        setting2View.setOnClickListener(null);
        setting2View = null;
        msgView.setOnClickListener(null);
        msgView = null;
        msg2View.setOnClickListener(null);
        msg2View = null;
        anchorAboutView.setOnClickListener(null);
        anchorAboutView = null;
        sellerOrderView.setOnClickListener(null);
        sellerOrderView = null;
        // The click-only views have no fragment field, so clearing them here is the only place
        // their listeners are removed.
        levelView.setOnClickListener(null);
        levelView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        foucesView.setOnClickListener(null);
        foucesView = null;
        trackView.setOnClickListener(null);
        trackView = null;
        payView.setOnClickListener(null);
        payView = null;
        deliverView.setOnClickListener(null);
        deliverView = null;
        getView.setOnClickListener(null);
        getView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        refundView.setOnClickListener(null);
        refundView = null;
        signView.setOnClickListener(null);
        signView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        exclusiveView.setOnClickListener(null);
        exclusiveView = null;
        // The last listener removal. From here no view bound by this object can call
        // onViewClicked.
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;

        // Done last so that the null check above can report a repeated unbind. Clearing it any
        // earlier would leave a binding that throws on its first unbind.
        this.target = null;
    }
}

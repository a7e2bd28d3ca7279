/*
 * Binds the views inside a fragment's root view to fields of an HnMineFragment and sends clicks on
 * sixteen of those views to the fragment's onClick. The constructor finds each view by id, casts
 * it to the field's type and stores it on the target; views that take clicks are also kept in
 * private fields of this binder. unbind later nulls every target field, detaches every listener
 * and drops the target, so the constructor must run first and unbind may run only once per binder.
 */
package com.selvitec.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.seldarel.HnSkinTextView;

/**
 * The type parameter lets this binder fill the fields of HnMineFragment or any subclass, since it
 * only writes fields and calls onClick that the subclass inherits.
 */
public class HnMineFragment_ViewBinding<T extends HnMineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already released.
   */
  protected T target;

  /**
   * Each of these private View fields holds one clickable view so that unbind can remove its
   * listener later, even after the matching field on the target has been set to null.
   */
  private View ivSkinView;

  private View mIvMessageView;

  private View llCareView;

  private View llFansView;

  private View rlMyAccountView;

  private View rlHelpView;

  private View rlSetView;

  private View tvUidView;

  private View mTvPlatFormListView;

  private View mTvAnchorRelatedView;

  private View mTvMemberView;

  private View mRlSignView;

  private View mRlInViteView;

  private View mTvRechargeView;

  private View mRlHeadView;

  private View mIvEditView;

  /**
   * Runs on the UI thread because it attaches listeners to live views. source must contain every
   * id looked up below; Utils.findRequiredView throws when an id is absent, and the quoted
   * description string names the field or method in that error.
   */
  @UiThread
  public HnMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: find it, cast it into the target field, keep
    // it for unbind, then attach the listener, in that order for each.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'onClick'");
    target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
    ivSkinView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap on the same view does not call onClick twice back to
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick, passing the
        // clicked view, so the fragment has to tell the sixteen sources apart by the view or its
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMessage, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.mIvMessage, "field 'mIvMessage'", ImageView.class);
    mIvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which finds and casts in one call
    // and leaves no reference in this binder, because there is no listener to remove later.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", HnSkinTextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_care, "field 'llCare' and method 'onClick'");
    target.llCare = Utils.castView(view, R.id.ll_care, "field 'llCare'", LinearLayout.class);
    llCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'onClick'");
    target.rlMyAccount = Utils.castView(view, R.id.rl_my_account, "field 'rlMyAccount'", RelativeLayout.class);
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mIvSign is bound only for display here; clicks in that area are handled through the mRlSign
    // view bound further down.
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.mIvSign, "field 'mIvSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.tvLiveLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tvLiveLevel'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_uid, "field 'tvUid' and method 'onClick'");
    target.tvUid = Utils.castView(view, R.id.tv_uid, "field 'tvUid'", TextView.class);
    tvUidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPlatFormList, "field 'mTvPlatFormList' and method 'onClick'");
    target.mTvPlatFormList = Utils.castView(view, R.id.mTvPlatFormList, "field 'mTvPlatFormList'", TextView.class);
    mTvPlatFormListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAnchorRelated, "field 'mTvAnchorRelated' and method 'onClick'");
    target.mTvAnchorRelated = Utils.castView(view, R.id.mTvAnchorRelated, "field 'mTvAnchorRelated'", TextView.class);
    mTvAnchorRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvMember, "field 'mTvMember' and method 'onClick'");
    target.mTvMember = Utils.castView(view, R.id.mTvMember, "field 'mTvMember'", TextView.class);
    mTvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the field name and the layout id differ: mTvTitle is filled from R.id.tv_title, and the
    // error text reports the field name, not the id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlSign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = Utils.castView(view, R.id.mRlSign, "field 'mRlSign'", RelativeLayout.class);
    mRlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlInVite, "field 'mRlInVite' and method 'onClick'");
    target.mRlInVite = Utils.castView(view, R.id.mRlInVite, "field 'mRlInVite'", RelativeLayout.class);
    mRlInViteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSignState = Utils.findRequiredViewAsType(source, R.id.mTvSignState, "field 'mTvSignState'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.mTvInvite, "field 'mTvInvite'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvRecharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.mTvRecharge, "field 'mTvRecharge'", TextView.class);
    mTvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTvNewMsg is cast to HnBadgeView, so the layout view with this id must be that class or a
    // subclass, or castView throws.
    target.mTvNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvNewMsg, "field 'mTvNewMsg'", HnBadgeView.class);
    target.ivWithdrawalsuccessful = Utils.findRequiredViewAsType(source, R.id.iv_withdrawalsuccessful, "field 'ivWithdrawalsuccessful'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llEditUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_user_info, "field 'llEditUserInfo'", RelativeLayout.class);
    target.mRlCenter = Utils.findRequiredViewAsType(source, R.id.mRlCenter, "field 'mRlCenter'", RelativeLayout.class);
    target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAccount'", HnSkinTextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", HnSkinTextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", HnSkinTextView.class);
    // mRlHead and mIvEdit have no field on the target; they are looked up only to attach a
    // listener, which is why their description mentions the method alone and they are stored
    // solely in this binder.
    view = Utils.findRequiredView(source, R.id.mRlHead, "method 'onClick'");
    mRlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvEdit, "method 'onClick'");
    mIvEditView = view;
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
    // A second call finds target already null and throws, so callers must unbind each binder
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the destroyed view tree be garbage collected while the fragment
    // instance itself is kept, for example when its view is recreated.
    target.ivSkin = null;
    target.mIvMessage = null;
    target.ivIcon = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.llInfo = null;
    target.llCare = null;
    target.llFans = null;
    target.rlMyAccount = null;
    target.rlHelp = null;
    target.mIvSign = null;
    target.rlSet = null;
    target.tvCarNumber = null;
    target.tvFansNumber = null;
    target.mHnLoadingLayout = null;
    target.tvLiveLevel = null;
    target.tvIntro = null;
    target.tvUid = null;
    target.mTvPlatFormList = null;
    target.mTvAnchorRelated = null;
    target.mTvMember = null;
    target.mTvTitle = null;
    target.mRlSign = null;
    target.mRlInVite = null;
    target.mTvSignState = null;
    target.mTvInvite = null;
    target.mTvSign = null;
    target.mTvRecharge = null;
    target.mTvNewMsg = null;
    target.ivWithdrawalsuccessful = null;
    target.textView = null;
    target.llEditUserInfo = null;
    target.mRlCenter = null;
    target.tvMyAccount = null;
    target.tvHelp = null;
    target.tvSetting = null;

    // Each listener is an anonymous class that captures target, so clearing listeners breaks the
    // reference from the views back to the fragment; this uses the stored views because the target
    // fields above are already null.
    ivSkinView.setOnClickListener(null);
    ivSkinView = null;
    mIvMessageView.setOnClickListener(null);
    mIvMessageView = null;
    llCareView.setOnClickListener(null);
    llCareView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    tvUidView.setOnClickListener(null);
    tvUidView = null;
    mTvPlatFormListView.setOnClickListener(null);
    mTvPlatFormListView = null;
    mTvAnchorRelatedView.setOnClickListener(null);
    mTvAnchorRelatedView = null;
    mTvMemberView.setOnClickListener(null);
    mTvMemberView = null;
    mRlSignView.setOnClickListener(null);
    mRlSignView = null;
    mRlInViteView.setOnClickListener(null);
    mRlInViteView = null;
    mTvRechargeView.setOnClickListener(null);
    mTvRechargeView = null;
    // These last two views never had target fields, so removing their listener and dropping the
    // binder's reference is the only cleanup they need.
    mRlHeadView.setOnClickListener(null);
    mRlHeadView = null;
    mIvEditView.setOnClickListener(null);
    mIvEditView = null;

    // Cleared last, after all other references, so that the null check at the top of unbind
    // rejects any later call.
    this.target = null;
  }
}

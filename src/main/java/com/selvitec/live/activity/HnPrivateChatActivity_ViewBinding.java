/*
 * Binds the views of an HnPrivateChatActivity layout to the activity's fields with Butter Knife,
 * and releases them again on unbind. The constructor resolves each view under source by resource
 * id, checks its class and assigns it to the target. Nine of these views also get a debounced
 * click listener that calls the target's one onClick method. Those nine are kept in private fields
 * so unbind can detach the listeners after nulling the target's fields. The constructor is marked
 * for the UI thread, and unbind may succeed only once.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.live.R;

public class HnPrivateChatActivity_ViewBinding<T extends HnPrivateChatActivity> implements Unbinder {
  /**
   * Holds the bound activity. It is non-null between construction and the first unbind, and that
   * null value is the only record that unbind has run.
   */
  protected T target;

  /**
   * These nine fields keep the clickable views independently of the target, because unbind clears
   * the target's fields before it removes the listeners and would otherwise lose the references.
   */
  private View backClickView;

  private View subtitleClickView;

  private View addFollowClickView;

  private View priInputClickView;

  private View emojClickView;

  private View giftClickView;

  private View addImgClickView;

  private View sendClickView;

  private View cartClickView;

  /**
   * Each required-view helper throws IllegalStateException, using the quoted field text in its
   * message, if the id is missing under source or the found view is not of the requested class.
   * Every id here must therefore exist in the layout with a matching type.
   */
  @UiThread
  public HnPrivateChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.mRlTitle, "field 'mRlTitle'", RelativeLayout.class);
    // view is reused for each clickable element. It is first found as a plain View and then cast
    // for the field, so the listener and the field refer to the same instance.
    View view;
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    backClickView = view;
    // All nine listeners call the same target.onClick, so that method must tell the views apart
    // itself, for example by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mSubtitle, "field 'mSubtitle' and method 'onClick'");
    target.mSubtitle = Utils.castView(view, R.id.mSubtitle, "field 'mSubtitle'", AppCompatTextView.class);
    subtitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSecondTitle = Utils.findRequiredViewAsType(source, R.id.mSecondTitle, "field 'mSecondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_follow, "field 'ivAddFollow' and method 'onClick'");
    target.ivAddFollow = Utils.castView(view, R.id.iv_add_follow, "field 'ivAddFollow'", TextView.class);
    addFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id rl_add_follow fills mRlFollow; the lookup goes by id, and the field name only appears
    // in the error text.
    target.mRlFollow = Utils.findRequiredViewAsType(source, R.id.rl_add_follow, "field 'mRlFollow'", RelativeLayout.class);
    target.mPrivateChatListview = Utils.findRequiredViewAsType(source, R.id.private_chat_listview, "field 'mPrivateChatListview'", ListView.class);
    // The view under swiperefresh must be a PtrClassicFrameLayout or a subclass, otherwise
    // castView throws.
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", PtrClassicFrameLayout.class);
    target.mOutcontainer = Utils.findRequiredViewAsType(source, R.id.outcontainer, "field 'mOutcontainer'", LinearLayout.class);
    // The text field under et_pri also gets a click listener, so taps on the input reach
    // target.onClick like the buttons do.
    view = Utils.findRequiredView(source, R.id.et_pri, "field 'mPrivateChatInput' and method 'onClick'");
    target.mPrivateChatInput = Utils.castView(view, R.id.et_pri, "field 'mPrivateChatInput'", EditText.class);
    priInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_chat_emoj, "field 'privateChatEmoj' and method 'onClick'");
    target.privateChatEmoj = Utils.castView(view, R.id.private_chat_emoj, "field 'privateChatEmoj'", ImageView.class);
    emojClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onClick'");
    target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    giftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAddImg, "field 'mIvAddImg' and method 'onClick'");
    target.mIvAddImg = Utils.castView(view, R.id.mIvAddImg, "field 'mIvAddImg'", ImageView.class);
    addImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_chat_send, "field 'mPrivateChatSend' and method 'onClick'");
    target.mPrivateChatSend = Utils.castView(view, R.id.private_chat_send, "field 'mPrivateChatSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'mContainer'", LinearLayout.class);
    target.mGiftContainer = Utils.findRequiredViewAsType(source, R.id.gift_container, "field 'mGiftContainer'", RelativeLayout.class);
    target.mBottomCon = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'mBottomCon'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The id MHnLoadingLayout, with its capital first letter, must match the layout exactly for
    // this lookup to succeed.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.MHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCart, "field 'ivCart' and method 'onClick'");
    target.ivCart = Utils.castView(view, R.id.ivCart, "field 'ivCart'", ImageView.class);
    cartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases all views and listeners set by the constructor. A repeated call finds target null and
   * throws IllegalStateException, instead of failing later on the already-null click fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared before the listeners, which works only because the private copies
    // above still point at the clickable views.
    target.mRlTitle = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mSecondTitle = null;
    target.ivAddFollow = null;
    target.mRlFollow = null;
    target.mPrivateChatListview = null;
    target.mSwiperefresh = null;
    target.mOutcontainer = null;
    target.mPrivateChatInput = null;
    target.privateChatEmoj = null;
    target.mIvGift = null;
    target.mIvAddImg = null;
    target.mPrivateChatSend = null;
    target.mContainer = null;
    target.mGiftContainer = null;
    target.mBottomCon = null;
    target.llRoot = null;
    target.mHnLoadingLayout = null;
    target.ivCart = null;

    // Setting a null listener releases the anonymous class that captured target, so the view no
    // longer keeps the activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    subtitleClickView.setOnClickListener(null);
    subtitleClickView = null;
    addFollowClickView.setOnClickListener(null);
    addFollowClickView = null;
    priInputClickView.setOnClickListener(null);
    priInputClickView = null;
    emojClickView.setOnClickListener(null);
    emojClickView = null;
    giftClickView.setOnClickListener(null);
    giftClickView = null;
    addImgClickView.setOnClickListener(null);
    addImgClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;

    // Nulling target last arms the guard at the top of this method against a second unbind.
    this.target = null;
  }
}

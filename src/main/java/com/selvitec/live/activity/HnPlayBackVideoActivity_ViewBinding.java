/*
 * Binds the views of an HnPlayBackVideoActivity layout to the activity's fields with Butter Knife,
 * and later releases them. The constructor looks up each view under source by resource id, checks
 * its type and stores it on the target. Seven of those views also get a debounced click listener
 * that forwards to the target's single onClick method. The same seven views are kept in private
 * fields so that unbind can detach their listeners after the target's fields are set to null.
 * Construction is marked for the UI thread, and unbind works once per instance.
 */
package com.selvitec.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class HnPlayBackVideoActivity_ViewBinding<T extends HnPlayBackVideoActivity> implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until unbind, which then uses
   * null to detect a second call.
   */
  protected T target;

  /**
   * Each clickable view is held here as well as on the target, because unbind nulls the target's
   * fields first and still needs these references to remove the listeners.
   */
  private View playClickView;

  private View headerClickView;

  private View followClickView;

  private View closeClickView;

  private View coinClickView;

  private View shopClickView;

  private View shareClickView;

  /**
   * Each required-view helper throws IllegalStateException when the id is absent under source or
   * the view has another class. Its message uses the quoted field text, so the layout must contain
   * every id below with a compatible view type.
   */
  @UiThread
  public HnPlayBackVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", TXCloudVideoView.class);
    // view is a scratch variable reused for every clickable element. The element is found once as
    // a plain View and then cast, so the same instance gets both the field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
    playClickView = view;
    // Every listener in this class forwards to the same target.onClick, so that method has to tell
    // the seven views apart by the clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    // The lookup uses the id mSeekbar; the differently cased field name mSeekBar only appears in
    // the error text.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekbar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.mTvTime2, "field 'mTvTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fiv_header, "field 'fivHeader' and method 'onClick'");
    target.fivHeader = Utils.castView(view, R.id.fiv_header, "field 'fivHeader'", FrescoImageView.class);
    headerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.llAncInfo = Utils.findRequiredViewAsType(source, R.id.ll_anc_info, "field 'llAncInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.recyOnline = Utils.findRequiredViewAsType(source, R.id.recy_online, "field 'recyOnline'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    // The view under tv_close has to be an ImageView or a subclass, otherwise castView throws.
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'onClick'");
    target.tvCoin = Utils.castView(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    coinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.mTvShopName, "field 'mTvShopName'", TextView.class);
    target.mTvShopId = Utils.findRequiredViewAsType(source, R.id.mTvShopId, "field 'mTvShopId'", TextView.class);
    target.mLLStoreMsg = Utils.findRequiredViewAsType(source, R.id.mLLStoreMsg, "field 'mLLStoreMsg'", LinearLayout.class);
    target.mTvNetSpeed = Utils.findRequiredViewAsType(source, R.id.mTvNetSpeed, "field 'mTvNetSpeed'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.mIvGoods, "field 'mIvGoods'", FrescoImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mRlRecommend = Utils.findRequiredViewAsType(source, R.id.mRlRecommend, "field 'mRlRecommend'", RelativeLayout.class);
    target.rlTopCon = Utils.findRequiredViewAsType(source, R.id.rl_top_con, "field 'rlTopCon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvShop, "field 'mIvShop' and method 'onClick'");
    target.mIvShop = Utils.castView(view, R.id.mIvShop, "field 'mIvShop'", ImageView.class);
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvShare, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.mIvShare, "field 'mIvShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set, so the activity holds no views after it is torn down.
   * A second call finds target null and throws IllegalStateException before it can reach the
   * already-null click fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are dropped first; the listeners are removed afterwards through this
    // binding's own copies of the views.
    target.mVideoView = null;
    target.mIvPlay = null;
    target.mTvTime = null;
    target.mSeekBar = null;
    target.mTvTime2 = null;
    target.fivHeader = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvOnline = null;
    target.llAncInfo = null;
    target.tvFollow = null;
    target.rlInfo = null;
    target.recyOnline = null;
    target.tvClose = null;
    target.rlTop = null;
    target.tvCoin = null;
    target.mTvShopName = null;
    target.mTvShopId = null;
    target.mLLStoreMsg = null;
    target.mTvNetSpeed = null;
    target.mIvGoods = null;
    target.mTvMoney = null;
    target.mRlRecommend = null;
    target.rlTopCon = null;
    target.mIvShop = null;
    target.mIvShare = null;

    // Removing the listener drops the anonymous class, which captured the final target parameter,
    // so the view no longer keeps the activity reachable.
    playClickView.setOnClickListener(null);
    playClickView = null;
    headerClickView.setOnClickListener(null);
    headerClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    coinClickView.setOnClickListener(null);
    coinClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    // Clearing target last is what makes the guard at the top reject a repeated unbind.
    this.target = null;
  }
}

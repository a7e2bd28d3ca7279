/*
 * Connects an HnHomeCusFrag instance to the views of an already-inflated layout. The constructor
 * looks up each required view by resource id in the given source view and assigns it to the
 * matching field on the target. It also attaches click listeners that forward to the target's
 * onViewClicked or onClick handlers. Views that carry a listener are kept in private fields of
 * this binder so that unbind can later detach their listeners. The constructor must run first, on
 * the UI thread; unbind may then be called once, and a second call throws.
 */
package com.selvitec.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnBadgeView;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;
import com.selvitec.live.widget.pager.views.BannerViewPager;
import com.live.shoplib.widget.scollorlayout.ScrollableLayout;
import com.seldarel.marquee.MarqueeView;

public class HnHomeCusFrag_ViewBinding<T extends HnHomeCusFrag> implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the search row so unbind can remove its click listener; the five fields below do the
   * same for the message icon, location text, more icon, theme image and more row.
   */
  private View view2131296998;

  private View view2131296804;

  private View view2131297623;

  private View view2131296565;

  private View view2131296469;

  private View view2131297439;

  /**
   * If an id is missing or a view has the wrong type, the Utils lookups throw
   * IllegalStateException with the quoted description naming the field. A layout without one of
   * these ids therefore fails at bind time rather than later with a null field.
   */
  @UiThread
  public HnHomeCusFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a field assignment and a listener; the copy
    // kept in the private field is what unbind later uses.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mCommRecycler = Utils.findRequiredViewAsType(source, R.id.mCommRecycler, "field 'mCommRecycler'", RecyclerView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.mSlidingTab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollLayout'", ScrollableLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mRlSearch, "field 'mRlSearch' and method 'onViewClicked'");
    target.mRlSearch = Utils.castView(view, R.id.mRlSearch, "field 'mRlSearch'", RelativeLayout.class);
    view2131296998 = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables itself, so a
    // fast double tap on search reaches onViewClicked once. The clicked view is passed through so
    // the handler can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLNotice = Utils.findRequiredViewAsType(source, R.id.mLLNotice, "field 'mLLNotice'", LinearLayout.class);
    target.mNoticeMarquee = Utils.findRequiredViewAsType(source, R.id.mNoticeMarquee, "field 'mNoticeMarquee'", MarqueeView.class);
    target.mAnnoMarquee = Utils.findRequiredViewAsType(source, R.id.mAnnoMarquee, "field 'mAnnoMarquee'", MarqueeView.class);
    target.mLLAnno = Utils.findRequiredViewAsType(source, R.id.mLLAnno, "field 'mLLAnno'", LinearLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.mTvDay, "field 'mTvDay'", TextView.class);
    target.mViewRecomm = Utils.findRequiredView(source, R.id.mViewRecomm, "field 'mViewRecomm'");
    target.mBoxTab = Utils.findRequiredViewAsType(source, R.id.mBoxTab, "field 'mBoxTab'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mIvMsg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, R.id.mIvMsg, "field 'mIvMsg'", ImageView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvNewMsg, "field 'mTvNewMsg'", HnBadgeView.class);
    // Location and the more icon route to onClick rather than onViewClicked, so the fragment's two
    // handlers split the controls between them.
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvExclusive = Utils.findRequiredViewAsType(source, R.id.rvExclusive, "field 'rvExclusive'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fivTheme, "field 'fivTheme' and method 'onViewClicked'");
    target.fivTheme = Utils.castView(view, R.id.fivTheme, "field 'fivTheme'", FrescoImageView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BannerViewPager.class);
    target.rlTheme = Utils.findRequiredViewAsType(source, R.id.rlTheme, "field 'rlTheme'", RelativeLayout.class);
    target.rlvTheme = Utils.findRequiredViewAsType(source, R.id.rlvTheme, "field 'rlvTheme'", RecyclerView.class);
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.mTvMoreNewMsg = Utils.findRequiredViewAsType(source, R.id.mTvMoreNewMsg, "field 'mTvMoreNewMsg'", HnBadgeView.class);
    // This row gets only a listener and no field on the target, which is why unbind clears its
    // listener but has no matching target field to null.
    view = Utils.findRequiredView(source, R.id.rlMore, "method 'onClick'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every view reference on the target and detaches all six listeners, so the fragment no
   * longer holds views after its layout is gone. CallSuper makes subclasses that override this
   * still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call this.target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBanner = null;
    target.mCommRecycler = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.mScrollLayout = null;
    target.mRefresh = null;
    target.mRlSearch = null;
    target.mLLNotice = null;
    target.mNoticeMarquee = null;
    target.mAnnoMarquee = null;
    target.mLLAnno = null;
    target.mTvDay = null;
    target.mViewRecomm = null;
    target.mBoxTab = null;
    target.mIvMsg = null;
    target.mTvNewMsg = null;
    target.tvLocation = null;
    target.ivMore = null;
    target.rvExclusive = null;
    target.fivTheme = null;
    target.viewPager = null;
    target.rlTheme = null;
    target.rlvTheme = null;
    target.status_bar = null;
    target.mTvMoreNewMsg = null;

    // Each listener captures target, so removing the listeners breaks the reference from the view
    // tree back to the fragment.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;

    // Cleared last, after all the other clearing steps, so the guard above only trips once cleanup
    // has fully run.
    this.target = null;
  }
}

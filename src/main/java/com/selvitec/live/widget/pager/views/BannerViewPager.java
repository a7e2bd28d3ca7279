/*
 * Builds its own children: a ViewPager filling the frame, with a row of dots at the bottom drawn
 * over it. initBanner resets every option, the add calls store values in dp, and finishConfig
 * turns them into padding, page margin, a fresh adapter, dots and the first timer post, so
 * finishConfig must come last. The timer runnable reposts itself on the main handler until
 * stopTimer, a new initBanner or detaching removes it.
 */
package com.selvitec.live.widget.pager.views;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.selvitec.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: pictures by URL in a pager, configured in a chain
 * (initBanner ... finishConfig) with an optional gallery look (neighbouring pages peek in),
 * dots, rounded corners and a timer that turns the pages; a tap reports the page index.
 */
public class BannerViewPager extends FrameLayout {

    public interface OnClickBannerListener {
        void onBannerClick(int index);
    }

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds a copy of the caller's list, so later changes to that list do not reach the banner.
     */
    private final List<String> mUrls = new ArrayList<>();
    private boolean mGallery;
    private int mPageMarginDp;
    private int mSideDp;
    private int mPointDp;
    private int mPointBottomDp;
    private int mTimerSeconds;
    private int mCornerDp;
    private OnClickBannerListener mListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // Wraps at the end: with three pictures, page 2 goes to (2 + 1) % 3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
            }
            // Reposts whether or not a page turned; 1000L keeps the multiplication in long.
            mHandler.postDelayed(this, mTimerSeconds * 1000L);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Neither the frame nor the pager clips, so gallery neighbours drawn in the pager's
        // padding stay visible.
        setClipChildren(false);
        mPager = new ViewPager(context);
        mPager.setClipToPadding(false);
        mPager.setClipChildren(false);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        // The dots are added after the pager, so the FrameLayout draws them on top of the
        // pictures.
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDots.getChildCount(); i++) {
                    // Dot index matches page index; with no dots the loop does nothing.
                    mDots.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /** Starts a configuration: the picture URLs and whether neighbouring pages peek in. */
    public BannerViewPager initBanner(List<String> urls, boolean gallery) {
        // Stops the old timer first, so it cannot turn the pages of the new list.
        stopTimer();
        mUrls.clear();
        if (urls != null) mUrls.addAll(urls);
        mGallery = gallery;
        // Every option returns to 0 here, so each configuration must set again what it needs; the
        // click listener is not reset.
        mPageMarginDp = 0;
        mSideDp = 0;
        mPointDp = 0;
        mPointBottomDp = 0;
        mTimerSeconds = 0;
        mCornerDp = 0;
        return this;
    }

    /** Gap between pages and width of the neighbours' visible edges, in dp (gallery look). */
    public BannerViewPager addPageMargin(int pageMarginDp, int sideDp) {
        mPageMarginDp = pageMarginDp;
        mSideDp = sideDp;
        return this;
    }

    /** Dot size in dp. */
    public BannerViewPager addPoint(int pointDp) {
        mPointDp = pointDp;
        return this;
    }

    /** Dots' distance from the bottom in dp. */
    public BannerViewPager addPointBottom(int bottomDp) {
        mPointBottomDp = bottomDp;
        return this;
    }

    /** Turns the page every so many seconds. */
    public BannerViewPager addStartTimer(int seconds) {
        mTimerSeconds = seconds;
        return this;
    }

    /** Picture corner radius in dp. */
    public BannerViewPager addRoundCorners(int cornerDp) {
        mCornerDp = cornerDp;
        return this;
    }

    /** Applies the configuration and shows the pictures. */
    public BannerViewPager finishConfig() {
        // Example: sideDp 20 and pageMarginDp 10 give 30 dp of padding per side and a 10 dp gap,
        // which leaves 20 dp of each neighbour in view.
        int side = mGallery ? dp(mSideDp + mPageMarginDp) : 0;
        mPager.setPadding(side, 0, side, 0);
        mPager.setPageMargin(mGallery ? dp(mPageMarginDp) : 0);
        // Each finishConfig makes a new adapter, and its count reads mUrls live.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The corner is fixed in px when the page is made; a value of 0 leaves a plain
                // rectangle.
                final int corner = dp(mCornerDp);
                image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
                    }
                });
                image.setClipToOutline(true);
                Glide.with(container.getContext()).load(mUrls.get(position))
                        .placeholder(R.drawable.hn_image_placeholder)
                        .error(R.drawable.hn_image_placeholder)
                        .into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the list index. The listener is read at click time, so one set
                        // after finishConfig still counts.
                        if (mListener != null) mListener.onBannerClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        ((LayoutParams) mDots.getLayoutParams()).bottomMargin = dp(mPointBottomDp);
        // Dots appear only with two or more pictures and a dot size above 0.
        for (int i = 0; i < mUrls.size() && mUrls.size() > 1 && mPointDp > 0; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(mPointDp), dp(mPointDp));
            // Each dot gets half its size as margin per side, so 6 dp dots end up 6 dp apart.
            lp.leftMargin = lp.rightMargin = dp(mPointDp) / 2;
            dot.setBackgroundResource(R.drawable.hn_banner_dot);
            dot.setSelected(i == 0);
            mDots.addView(dot, lp);
        }
        // The first turn comes one full period after finishConfig.
        if (mTimerSeconds > 0 && mUrls.size() > 1) {
            mHandler.postDelayed(mTurn, mTimerSeconds * 1000L);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        mListener = listener;
        return this;
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn, so a detached banner stops reposting; only finishConfig posts
        // it again.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        // Rounds to the nearest px: 10 dp at density 2.75 gives 27.5 + 0.5, which casts to 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

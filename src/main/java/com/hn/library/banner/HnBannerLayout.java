/*
 * Shows a list of image URLs as pages of a ViewPager with a row of dots at the bottom, and
 * advances one page every three seconds while auto play is on. setViewUrls rebuilds the adapter
 * and dots and picks the first page from the stored position, and the page-change listener keeps
 * the dots in step with both swipes and timed moves. restartPlay is the one place that schedules
 * the timer: each setter and onAttachedToWindow call it, and detaching cancels the timer, so a
 * detached banner posts nothing.
 */
package com.hn.library.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hn.library.R;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures by URL in a swipeable pager with dots; plays on by itself unless auto play is off.
 * {@link #NO_IMAGE} as a URL shows the placeholder picture.
 */
public class HnBannerLayout extends FrameLayout {

    public static final String NO_IMAGE = "";

    private static final long PLAY_INTERVAL_MS = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUrls = new ArrayList<>();
    private boolean mAutoPlay = true;
    private int mPosition;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page back to the first: with three URLs on page 2, (2 + 1) % 3
            // gives 0. With one URL or none there is nothing to move to, but the runnable still
            // posts itself again.
            if (mUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
            }
            mHandler.postDelayed(this, PLAY_INTERVAL_MS);
        }
    };

    public HnBannerLayout(Context context) {
        this(context, null);
    }

    public HnBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        restartPlay();
    }

    /** The page to show first; may be given before or after the URLs. */
    public void setPosition(int position) {
        // The value is kept even when out of range, so setViewUrls can apply it once the URLs
        // arrive; the pager moves to it at once, without animation, only if it is a valid page
        // now.
        mPosition = position;
        if (position >= 0 && position < mUrls.size()) mPager.setCurrentItem(position, false);
    }

    public void setViewUrls(List<String> urls) {
        // The URLs are copied into mUrls, so later changes to the caller's list do not reach the
        // pager until setViewUrls is called again; null leaves the banner empty.
        mUrls.clear();
        if (urls != null) mUrls.addAll(urls);
        // A new adapter on every call makes the pager rebuild all its pages from the new list.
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
            public Object instantiateItem(ViewGroup container, int position) {
                FrescoImageView image = new FrescoImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageURI(mUrls.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        // Dots are made only when there are at least two URLs, so a single picture gets no dot
        // row.
        for (int i = 0; i < mUrls.size() && mUrls.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dot.setBackgroundResource(R.drawable.hn_banner_dot);
            mDots.addView(dot, lp);
        }
        // A stored position outside the new list falls back to page 0, e.g. position 5 with three
        // URLs starts on the first page.
        int start = mPosition >= 0 && mPosition < mUrls.size() ? mPosition : 0;
        mPager.setCurrentItem(start, false);
        // Marks the starting dot directly rather than relying on the page listener.
        updateDots(start);
        restartPlay();
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setSelected(i == position);
        }
    }

    private void restartPlay() {
        // Removing first keeps at most one pending tick, so repeated calls never stack timers.
        mHandler.removeCallbacks(mPlay);
        // Setters called before attach schedule nothing here; onAttachedToWindow calls this again
        // and starts play then.
        if (mAutoPlay && isAttachedToWindow() && mUrls.size() > 1) {
            mHandler.postDelayed(mPlay, PLAY_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending ticks so the main-looper handler holds no post for a view that has left
        // its window.
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        // Rounds dp to the nearest pixel: 6 dp at density 2.0 gives 12.5, cut to 12; 8 dp at
        // density 1.5 also gives 12.5, cut to 12.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

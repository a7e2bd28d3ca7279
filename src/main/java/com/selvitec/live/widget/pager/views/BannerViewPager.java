package com.selvitec.live.widget.pager.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hn.library.global.HnUrl;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: pages of pictures with dots under them, turning on a timer; a tap reports the
 * page's index. Configured by chaining from initBanner to finishConfig.
 */
public class BannerViewPager extends FrameLayout {

    public interface OnClickBannerListener {
        void onBannerClick(int index);
    }

    private final ViewPager mPager;
    private final LinearLayout mPoints;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUrls = new ArrayList<>();
    private OnClickBannerListener mListener;
    private int mPointSize = 6;
    private int mCorner;
    private int mInterval;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
            mHandler.postDelayed(this, mInterval * 1000L);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Starts a new configuration with these picture urls (relative paths are made absolute).
     */
    public BannerViewPager initBanner(List<String> urls, boolean loop) {
        stopTimer();
        mUrls.clear();
        mUrls.addAll(urls);
        return this;
    }

    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        mPager.setPageMargin(dp(pageMargin));
        mPager.setPadding(dp(sideMargin), 0, dp(sideMargin), 0);
        mPager.setClipToPadding(false);
        return this;
    }

    public BannerViewPager addPoint(int pointSize) {
        mPointSize = pointSize;
        return this;
    }

    public BannerViewPager addPointBottom(int bottom) {
        ((LayoutParams) mPoints.getLayoutParams()).bottomMargin = dp(bottom);
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        mInterval = seconds;
        return this;
    }

    public BannerViewPager addRoundCorners(int corner) {
        mCorner = corner;
        return this;
    }

    /**
     * Builds the pages and dots and starts the timer.
     */
    public BannerViewPager finishConfig() {
        mPager.setAdapter(new Adapter());
        mPoints.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(mPointSize), dp(mPointSize));
            lp.leftMargin = lp.rightMargin = dp(mPointSize) / 2;
            mPoints.addView(point, lp);
        }
        selectPoint(0);
        if (mInterval > 0 && mUrls.size() > 1) mHandler.postDelayed(mTurn, mInterval * 1000L);
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        mListener = listener;
        return this;
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTurn);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(i == position ? R.color.main_color : R.color.comm_text_color_black_s));
            mPoints.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class Adapter extends PagerAdapter {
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
            FrescoImageView image = new FrescoImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(HnUrl.setImageUri(mUrls.get(position)));
            if (mCorner > 0) image.setClipToOutline(true);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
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
    }
}

/*
 * Builds the pages of the store header ViewPager directly as views: an optional video page at
 * position 0, then one picture page per image URL. The constructor also fills the dot row with one
 * dot per page and registers a page listener that marks the dot of the selected page. It must
 * therefore be given the same pager it will feed. When mapping positions to the image list,
 * positions after the video page are shifted by one.
 */
package com.live.shoplib.widget.video;

import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.hn.library.base.BaseActivity;
import com.hn.library.view.FrescoImageView;
import com.live.shoplib.R;
import com.live.shoplib.ui.dialog.BigPictureDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's header pager: its video first (when it has one, tap to play or pause), then its
 * pictures (a tap shows them big, BigPictureDialog); fills the dots row and marks the current page there.
 */
public class StoreViewPage extends PagerAdapter {

    private final BaseActivity mActivity;
    /**
     * Null when there is no video, which drops the video page from both the count and the
     * positions.
     */
    private final String mVideo;
    /**
     * A copy of the given list, so later changes to the caller's list do not alter the page count.
     */
    private final List<String> mImages = new ArrayList<>();

    /** The fragment manager is the host's; the pages here are plain views. */
    public StoreViewPage(FragmentManager fm, BaseActivity activity, ViewPager viewPager, final LinearLayout dots,
                         String video, List<String> img) {
        mActivity = activity;
        mVideo = TextUtils.isEmpty(video) ? null : video;
        // A null image list counts as no pictures.
        if (img != null) mImages.addAll(img);
        dots.removeAllViews();
        // 6dp in pixels gives each dot's width and height; each side margin is half of that, 3dp.
        int size = (int) (6 * activity.getResources().getDisplayMetrics().density);
        // No dots are added for one page or none, because the getCount() > 1 condition ends the
        // loop at once.
        for (int i = 0; i < getCount() && getCount() > 1; i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dot.setBackgroundResource(R.drawable.hn_banner_dot);
            // The first dot starts selected, matching the pager's initial page 0.
            dot.setSelected(i == 0);
            dots.addView(dot, lp);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // For example, a video and three images give four pages.
        return mImages.size() + (mVideo == null ? 0 : 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        // Position 0 is the video page only when a video exists.
        if (mVideo != null && position == 0) {
            FrameLayout frame = new FrameLayout(mActivity);
            final VideoView video = new VideoView(mActivity);
            // The view loads the URI but does not start; the first tap on the frame starts
            // playback, and later taps toggle between pause and play.
            video.setVideoURI(Uri.parse(mVideo));
            frame.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video.isPlaying()) video.pause();
                    else video.start();
                }
            });
            page = frame;
        } else {
            FrescoImageView image = new FrescoImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With a video, page 1 shows image 0; without one, page 1 shows image 1.
            final int index = mVideo == null ? position : position - 1;
            image.setImageURI(mImages.get(index));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full picture list at the tapped index, through the activity's
                    // framework fragment manager.
                    new BigPictureDialog(mImages, index).show(mActivity.getFragmentManager(), "BigPictureDialog");
                }
            });
            page = image;
        }
        // The page must be added to the container here and the same view returned, because
        // isViewFromObject compares by identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view discards it; instantiateItem builds a fresh page when that position
        // comes back.
        container.removeView((View) object);
    }
}

/*
 * Takes over vertical drags and turns them into its own scrollY, kept between 0 and the header
 * height given to setMaxScroll, so the header slides away first. Children receive the touch stream
 * only while the layout is not dragging. The current page's list, reached through the
 * ScrollableHelper, decides when a downward drag may bring the header back. Every change of offset
 * is reported to the OnScrollListener with the current and the maximum offset.
 */
package com.live.shoplib.widget.scollorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose top part (the header, up to maxScroll px) scrolls away before the
 * current page's list scrolls, and comes back once that list is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private OnScrollListener mOnScrollListener;
    /**
     * Height in px of the part that can scroll away; never negative.
     */
    private int mMaxY;
    /**
     * Current offset; scrollTo always keeps it within 0..mMaxY.
     */
    private int mCurY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * Re-applies the current offset so it is clamped to the new maximum: an offset of 300 with a
     * new maximum of 200 becomes 200 and is reported.
     */
    public void setMaxScroll(int maxY) {
        mMaxY = Math.max(0, maxY);
        requestLayout();
        scrollTo(0, mCurY);
    }

    /** A pull down may refresh only with the header fully shown and the list at its top. */
    public boolean isCanPullToRefresh() {
        return mCurY == 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout is taller than its window by the part that scrolls away, so the content
        // below the header fills the window once the header is gone.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A drag starts only past the touch slop and only when mostly vertical: with a
                // slop of 8, dy -20 and dx 5 qualifies, while dy -20 and dx 30 does not.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    boolean up = dy < 0;
                    // Upward drags take over while the header is not fully hidden. Downward drags
                    // take over only while it is partly hidden and the list is already at its top,
                    // so the list scrolls back first.
                    if ((up && mCurY < mMaxY) || (!up && mCurY > 0 && mHelper.isTop())) {
                        mDragging = true;
                        // Resetting mLastY here keeps the first scroll step from jumping by the
                        // slop distance.
                        mLastY = ev.getY();
                    }
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the stream when no child consumed the down event, so that later moves
                // reach this method.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive difference and hides more of the header:
                // with the last y at 500 and the new y at 480, the offset grows by 20.
                scrollTo(0, mCurY + (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including programmatic ones, lands within 0..mMaxY, and x is always 0.
        int clamped = Math.max(0, Math.min(mMaxY, y));
        super.scrollTo(0, clamped);
        // The listener hears only real changes, not repeats of an already clamped value.
        if (clamped != mCurY) {
            mCurY = clamped;
            if (mOnScrollListener != null) mOnScrollListener.onScroll(mCurY, mMaxY);
        }
    }
}

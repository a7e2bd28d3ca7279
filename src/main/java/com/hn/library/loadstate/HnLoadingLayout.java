/*
 * Each state decides which children are visible: show() walks all children, makes each of the
 * three state views visible only for its own status, and makes every other child, the content,
 * visible only in Success. The state views are added once, either after XML inflation or, for a
 * layout made in code, on first attach, and each change of status runs show again.
 */
package com.hn.library.loadstate;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.R;

/**
 * Shows one of four states over (or instead of) its own children: the content, an empty hint
 * (image and text), an error hint that reloads on tap, or a loading spinner.
 */
public class HnLoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final View mEmptyView;
    private final View mErrorView;
    private final View mLoadingView;
    private final TextView mEmptyText;
    private final ImageView mEmptyImage;
    private OnReloadListener mReloadListener;
    /**
     * Starts as Success, so the content shows until a status is set.
     */
    private int mStatus = Success;

    public HnLoadingLayout(Context context) {
        this(context, null);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        mEmptyView = inflater.inflate(R.layout.hn_loading_empty, this, false);
        mErrorView = inflater.inflate(R.layout.hn_loading_error, this, false);
        mLoadingView = inflater.inflate(R.layout.hn_loading_progress, this, false);
        mEmptyText = mEmptyView.findViewById(R.id.hn_loading_empty_text);
        mEmptyImage = mEmptyView.findViewById(R.id.hn_loading_empty_image);
        // The whole error view is the tap target; without a listener a tap does nothing.
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) mReloadListener.onReload(v);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children from the layout file are the content; the state views go on top of them.
        addView(mEmptyView);
        addView(mErrorView);
        addView(mLoadingView);
        // Applies the current status at once, so with the default Success the state views start
        // hidden.
        show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A layout built in code never gets onFinishInflate; an empty view with no parent means
        // the state views were not added yet, and this adds them once.
        if (mEmptyView.getParent() == null) {
            addView(mEmptyView);
            addView(mErrorView);
            addView(mLoadingView);
            show();
        }
    }

    public void setStatus(int status) {
        mStatus = status;
        // Any int is stored; a value other than the four constants hides every child, content
        // included.
        show();
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Returns this so setters can be chained, e.g. setEmptyText(...).setEmptyImage(...).
     */
    public HnLoadingLayout setEmptyText(String text) {
        mEmptyText.setText(text);
        return this;
    }

    public HnLoadingLayout setEmptyImage(@DrawableRes int resId) {
        mEmptyImage.setImageResource(resId);
        return this;
    }

    public HnLoadingLayout setOnReloadListener(OnReloadListener listener) {
        mReloadListener = listener;
        return this;
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mEmptyView) {
                child.setVisibility(mStatus == Empty ? VISIBLE : GONE);
            } else if (child == mErrorView) {
                child.setVisibility(mStatus == Error ? VISIBLE : GONE);
            } else if (child == mLoadingView) {
                child.setVisibility(mStatus == Loading ? VISIBLE : GONE);
            } else {
                // Content children added after the last show() keep their own visibility until the
                // status is set again.
                child.setVisibility(mStatus == Success ? VISIBLE : GONE);
            }
        }
    }
}

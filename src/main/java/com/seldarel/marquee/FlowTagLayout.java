/*
 * Turns every adapter item into a child view, re-creating all children on each data change, and
 * lays them out left to right, starting a new row when the next tag would pass the right padding.
 * Selection state lives in mCheckedTags by position and is rebuilt on every reload from the
 * adapter's OnInitSelectedPosition answers. Clicks go first to the click listener; then, in single
 * or multi mode, they flip the tag's state and send the sorted list of all selected positions. The
 * check mode must be set before setAdapter for the initial selection to apply.
 */
package com.seldarel.marquee;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from a ListAdapter laid out in rows that wrap at the layout's width, rebuilt whenever the
 * adapter's data changes. A tap is reported to the OnTagClickListener; with a check mode set, taps
 * also select tags (one or many) and the selected positions go to the OnTagSelectListener. An
 * adapter that implements OnInitSelectedPosition chooses the tags selected at start.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * NONE ignores selection, SINGLE keeps at most one tag selected, and MULTI toggles each tag
     * independently.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * Selected flag per tag position; positions absent from the array read as false.
     */
    private final SparseBooleanArray mCheckedTags = new SparseBooleanArray();
    /**
     * Any data change or invalidation rebuilds all tags and clears the selection.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };
    private ListAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaches from the previous adapter so that its later changes no longer rebuild this
        // layout.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTags.clear();
        // With no adapter the layout stays empty.
        if (mAdapter == null) return;
        boolean singleChosen = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View tag = mAdapter.getView(i, null, this);
            boolean selected = false;
            // Initial selection needs both a check mode and an adapter that implements
            // OnInitSelectedPosition.
            if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)) {
                // In single mode only the first position the adapter marks is selected: marks on 1
                // and 3 select only 1.
                selected = mTagCheckMode == FLOW_TAG_CHECKED_MULTI || !singleChosen;
                singleChosen |= selected;
            }
            mCheckedTags.put(i, selected);
            tag.setSelected(selected);
            LayoutParams lp = tag.getLayoutParams();
            // A tag that has its own layout params gets a margin-capable copy, so the margin casts
            // in measure and layout hold.
            addView(tag, lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tag, position);
                }
            });
        }
    }

    private void onTagClick(View tag, int position) {
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, tag, position);
        }
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) return;
        // Tapping a selected tag deselects it in both modes, so single mode can end with nothing
        // selected.
        boolean select = !mCheckedTags.get(position);
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Single mode clears every tag first and then sets the tapped one.
            for (int i = 0; i < getChildCount(); i++) {
                mCheckedTags.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        mCheckedTags.put(position, select);
        tag.setSelected(select);
        if (mOnTagSelectListener != null) {
            List<Integer> selected = new ArrayList<>();
            // Positions are collected in ascending order, for example [0, 2].
            for (int i = 0; i < getChildCount(); i++) {
                if (mCheckedTags.get(i)) selected.add(i);
            }
            mOnTagSelectListener.onItemSelect(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The available line width excludes horizontal padding; with an unspecified width, rows
        // never wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are measured against the full spec with no space counted as used, so a tag
            // may be as wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps before a tag that would overflow, unless the line is still empty, so a tag
            // wider than the line gets a row to itself. With maxWidth 300, tags of 120, 120 and
            // 100 give rows of 240 and 100.
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // An exact width is kept; otherwise the width is the widest row plus padding, capped by
        // any at-most limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        // The height is the sum of the row heights plus vertical padding, resolved against the
        // parent's spec.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge available to tags, in local coordinates, inside the right padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap rule as onMeasure, so the rows laid out here match the measured
            // height.
            if (left + w > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child within its slot; the slot width w includes both margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams are accepted; other params are converted through
        // generateLayoutParams, which the margin casts rely on.
        return p instanceof MarginLayoutParams;
    }
}

/*
 * Shows a MarqueeFactory's item views as the pages of a ViewFlipper, swapping in the factory's
 * current views whenever refresh runs. setMarqueeFactory registers this view with the factory and
 * fills it at once. After that, the factory's setData triggers refresh again. Each child gets a
 * click handler that looks up the item at the same index in the factory's data list and passes it
 * to the OnItemClickListener.
 */
package com.seldarel.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips through the views of a MarqueeFactory one at a time (startFlipping, setFlipInterval);
 * a tap reports the shown item.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Stays null until setMarqueeFactory, and refresh then only clears the children.
     */
    private MarqueeFactory<? extends View, ?> mFactory;
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    /**
     * The factory must not be null, since attachTo is called on it directly.
     */
    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        mFactory = factory;
        factory.attachTo(this);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener is read when the tap happens, so it may be set before or after the factory.
        mOnItemClickListener = listener;
    }

    void refresh() {
        removeAllViews();
        if (mFactory == null) return;
        // Both lists are the factory's own, and setData refills them in step, so index i names the
        // same item in each.
        List<? extends View> views = mFactory.getMarqueeViews();
        final List<?> datas = mFactory.getData();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final View view = views.get(i);
            // A view may have only one parent, and addView throws if it still has one. So a view
            // left in another group is taken out first.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // With three items, a tap on the second child reports that view,
                        // datas.get(1) and 1.
                        mOnItemClickListener.onItemClickListeners(view, datas.get(position), position);
                    }
                }
            });
            addView(view);
        }
    }
}

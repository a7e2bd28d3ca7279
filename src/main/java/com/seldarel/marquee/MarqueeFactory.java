/*
 * Holds a list of data items and builds one item view for each, in the same order, so that view i
 * always shows item i. A subclass supplies generateMarqueeItemView, and setData calls it once per
 * item. The MarqueeView that adopts the factory registers itself through attachTo and then reads
 * both lists to rebuild its children. Each later setData makes it rebuild again.
 */
package com.seldarel.marquee;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one view per data item for a MarqueeView; subclasses say how an item looks.
 */
public abstract class MarqueeFactory<V extends View, E> {

    protected Context mContext;
    /**
     * The data and view lists are the same objects for the factory's whole life and are handed out
     * live, so MarqueeView and its click handlers always see the current contents.
     */
    private final List<E> mDatas = new ArrayList<>();
    private final List<V> mViews = new ArrayList<>();
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** The view that shows one item. */
    protected abstract V generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas.clear();
        mViews.clear();
        // A null list leaves both lists empty. Duplicate items each still get their own view.
        if (datas != null) {
            for (E data : datas) {
                mDatas.add(data);
                mViews.add(generateMarqueeItemView(data));
            }
        }
        // Before attachTo the new views just wait; setMarqueeFactory calls refresh once it adopts
        // the factory.
        if (mMarqueeView != null) mMarqueeView.refresh();
    }

    List<V> getMarqueeViews() {
        return mViews;
    }

    List<E> getData() {
        return mDatas;
    }

    void attachTo(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}

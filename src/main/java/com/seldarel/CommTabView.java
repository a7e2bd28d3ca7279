/*
 * Wraps CommonTabLayout so that tab titles and the current tab are set in one call, and merges
 * selecting and reselecting a tab into a single click callback.
 */
package com.seldarel;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;

/**
 * A row of equal text tabs; a tap makes a tab current and is reported with its position.
 */
public class CommTabView extends CommonTabLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public CommTabView(Context context) {
        this(context, null);
    }

    public CommTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always resets the current tab to the first one after replacing the titles.
     */
    public void setTabs(String... titles) {
        setTabData(titles);
        setCurrentTab(0);
    }

    public void setOnTabClickListener(final OnTabClickListener listener) {
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping the tab that is already current reports its position again, so the
                // listener sees taps on either kind of tab.
                listener.onTabClick(position);
            }

            @Override
            public void onTabReselect(int position) {
                listener.onTabClick(position);
            }
        });
    }
}

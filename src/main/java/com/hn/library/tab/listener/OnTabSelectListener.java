package com.hn.library.tab.listener;

/**
 * Taps on a tab layout's tabs: a tap on another tab selects it, a tap on the current one reselects.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

/*
 * Callback that answers, for a position index, whether it counts as selected.
 */
package com.seldarel.marquee;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}

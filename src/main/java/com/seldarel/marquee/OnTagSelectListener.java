/*
 * Callback receiving a FlowTagLayout and the list of selected positions as integers.
 */
package com.seldarel.marquee;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}

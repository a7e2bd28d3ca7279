/*
 * Callback for a click on one tag view, given its layout, view and position.
 */
package com.seldarel.marquee;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}

/*
 * Receives the view of the item a MarqueeView was showing when tapped, that item's data object and
 * its index in the factory's data list.
 */
package com.seldarel.marquee;

import android.view.View;

/**
 * A tap on the item a MarqueeView shows: its view, its data and its position in the data.
 */
public interface OnItemClickListener {
    void onItemClickListeners(View view, Object data, int position);
}

/*
 * A small, centered, white 10sp text view with 4dp horizontal padding that shows a level through
 * the hn_level format string on one of two background drawables.
 */
package com.seldarel;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A level badge: "Lv.N" on a user-level or an anchor (shop) level background.
 */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        // 4dp in pixels, for example 8 px at density 2.0.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    /** The user's level. */
    public void setLevel(int level) {
        // The level is the format argument of hn_level; only the background differs from
        // setLevelAnchor.
        setText(getContext().getString(R.string.hn_level, level));
        setBackgroundResource(R.drawable.hn_level_user_bg);
    }

    /** The anchor's (shop owner's) level. */
    public void setLevelAnchor(int level) {
        setText(getContext().getString(R.string.hn_level, level));
        setBackgroundResource(R.drawable.hn_level_anchor_bg);
    }
}

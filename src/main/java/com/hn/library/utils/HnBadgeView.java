package com.hn.library.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.hn.library.R;

/**
 * A small red badge (a dot, or a count when it has text) that screens show or hide.
 */
public class HnBadgeView extends AppCompatTextView {

    public HnBadgeView(Context context) {
        this(context, null);
    }

    public HnBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) setBackgroundResource(R.drawable.hn_badge_bg);
    }
}

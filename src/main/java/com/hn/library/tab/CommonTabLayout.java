package com.hn.library.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of tabs not tied to a pager. Only the bill screens' bindings name it, and those screens
 * are not in the build yet, so it carries no members beyond the view itself.
 */
public class CommonTabLayout extends LinearLayout {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}

/*
 * A TextView that centres its content and takes clicks from construction, so a layout needs to set
 * neither attribute for this button to work.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A bottom-bar button: an icon (drawableTop) over its label; the selected state picks the
 * checked icon and text colour through their selectors.
 */
public class ImageTextButton extends TextView {

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super reads the attributes, so this centring overrides any gravity given in
        // the layout.
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}

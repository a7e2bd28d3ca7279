/*
 * A TextView subclass with helpers that set a single compound drawable from a resource id, sized
 * to the drawable's intrinsic bounds.
 */
package com.seldarel;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.TextView;

public class HnSkinTextView extends TextView {


    public HnSkinTextView(Context context) {
        super(context);
    }

    public HnSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each setter passes 0 for the other three sides, which removes any drawable there. Calling
     * setLeftDrawable and then setRightDrawable leaves only the right drawable.
     */
    public void setLeftDrawable(@DrawableRes int leftResId) {
        setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, 0, 0);
    }

    public void setRightDrawable(@DrawableRes int rightResId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, rightResId, 0);
    }

    public void setTopDrawable(@DrawableRes int topResId) {
        setCompoundDrawablesWithIntrinsicBounds(0, topResId, 0, 0);
    }


    public void setBottomDrawable(@DrawableRes int bottomResId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomResId);
    }
}

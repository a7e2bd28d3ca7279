package com.hn.library.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text helpers.
 */
public class StringUtils {

    /** Shows a count, "0" when there is none. */
    public static void setNum(TextView textView, String num) {
        textView.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}

package com.hn.library.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.hn.library.HnBaseApplication;

/**
 * Short toasts from anywhere in the app.
 */
public class HnToastUtils {

    public static void showToastShort(String msg) {
        if (TextUtils.isEmpty(msg) || HnBaseApplication.getContext() == null) return;
        Toast.makeText(HnBaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

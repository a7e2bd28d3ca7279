/*
 * Both methods read the static HnApplication.mContext, so they work only once that is set;
 * getString resolves the id through it.
 */
package com.selvitec.live.utils;

import android.content.Context;

import com.selvitec.live.HnApplication;

/**
 * The application context and its resources, for code that has no context of its own.
 */
public class HnUiUtils {

    public static Context getContext() {
        return HnApplication.mContext;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }
}

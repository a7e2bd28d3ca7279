package com.hn.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hn.library.HnBaseApplication;

/**
 * The app's saved settings (the login token under "TOKEN", the user id under "UID", ...).
 */
public class HnPrefUtils {

    private static SharedPreferences prefs() {
        return HnBaseApplication.getContext().getSharedPreferences("hn_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}

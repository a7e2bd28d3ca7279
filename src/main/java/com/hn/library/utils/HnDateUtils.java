package com.hn.library.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server, which sends times as Unix seconds.
 */
public class HnDateUtils {

    public static String dateFormat(String time) {
        return dateFormat(time, "yyyy.MM.dd");
    }

    /** Formats Unix seconds with pattern in the device's time zone; text that is no number stays as it is. */
    public static String dateFormat(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        try {
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}

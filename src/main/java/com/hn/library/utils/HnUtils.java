package com.hn.library.utils;

import android.text.TextUtils;

import com.hn.library.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for prices and counts; float sums go through BigDecimal so 0.1 + 0.2 gives 0.3.
 */
public class HnUtils {

    /** The name of the app's coin. */
    public static String getDot() {
        return HnUiUtils.getString(R.string.hn_dot);
    }

    public static float addFloat(float a, float b) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float subFloat(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float mulFloat(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }

    /** "12" -> 12; empty or not a whole number -> 0. */
    public static int string2Int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A price with two decimals: "9.5" -> "9.50", "" -> "0.00"; text that is no number stays. */
    public static String setTwoPoint(String s) {
        if (TextUtils.isEmpty(s)) return "0.00";
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** A count without decimals: "12.00" -> "12", "" -> "0"; text that is no number stays. */
    public static String setNoPoint(String s) {
        if (TextUtils.isEmpty(s)) return "0";
        try {
            return new BigDecimal(s.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }
}

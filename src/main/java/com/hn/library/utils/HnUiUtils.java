package com.hn.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.HnBaseApplication;

/**
 * UI helpers: the app context, its strings, and room for the status bar.
 */
public class HnUiUtils {

    public static Context getContext() {
        return HnBaseApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Pushes view's content below the status bar (for a header drawn under it): its top padding,
     * and a fixed height, grow by the status bar's height.
     */
    public static void addStatusHeight2View(Activity activity, View view) {
        if (activity == null || view == null) return;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}

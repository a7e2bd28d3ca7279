/*
 * Keeps two process-wide statics: the application context, set once in onCreate, and the current
 * user bean, which other code reads and replaces through the static accessors.
 */
package com.hn.library;

import android.app.Application;
import android.content.Context;

import com.hn.library.model.HnLoginBean;

/**
 * The base application: holds the application context and the logged-in user.
 */
public class HnBaseApplication extends Application {

    private static Context mContext;
    public static HnLoginBean mUserBean = new HnLoginBean();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static HnLoginBean getmUserBean() {
        return mUserBean;
    }

    public static void setmUserBean(HnLoginBean userBean) {
        // A null user is swapped for an empty bean, so this setter never stores null.
        mUserBean = userBean == null ? new HnLoginBean() : userBean;
    }
}

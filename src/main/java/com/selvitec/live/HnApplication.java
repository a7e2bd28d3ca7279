package com.selvitec.live;

import android.content.Context;

import com.hn.library.HnBaseApplication;

/**
 * The application: the base library's user holder plus the context the app's own code reads.
 */
public class HnApplication extends HnBaseApplication {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}

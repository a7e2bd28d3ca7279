/*
 * Both image helpers go through setImageUrl, which uses getBaseUrl, so images resolve against the
 * same base as requests.
 */
package com.hn.library.global;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The server the app talks to. Its API base is the app's one setting: the system property
 * "hn.api.base", read at each use, else the app's own API host. Image paths the server gives
 * relative are made absolute against that base.
 */
public class HnUrl {

    private static final String API_BASE = "http://api.shop-live.example/v1";

    public static String getBaseUrl() {
        return System.getProperty("hn.api.base", API_BASE);
    }

    /** "/upload/a.png" -> base + "/upload/a.png"; full URLs (any scheme) and empty paths stay. */
    public static String setImageUrl(String path) {
        // Null becomes an empty string, so callers never get null back; a path without a leading
        // slash gets one added, so "a.png" gives base + "/a.png".
        if (TextUtils.isEmpty(path) || path.contains("://")) return path == null ? "" : path;
        return getBaseUrl() + (path.startsWith("/") ? "" : "/") + path;
    }

    public static Uri setImageUri(String path) {
        return Uri.parse(setImageUrl(path));
    }
}

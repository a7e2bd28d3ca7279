/*
 * Forwards to HnUrl.setImageUri, so both classes give the same Uri for a path.
 */
package com.hn.library.global;

import android.net.Uri;

/**
 * Network helpers kept under their older name; images resolve as in HnUrl.
 */
public class NetConstant {

    public static Uri setImageUri(String path) {
        return HnUrl.setImageUri(path);
    }
}

/*
 * Maps a popup animation type to a window style. With tranLeft as the only type, every call
 * returns R.style.WinAnimTranLeft.
 */
package com.selvitec.live.dialog.pop;

import com.selvitec.live.R;

/**
 * Window animation styles for popups.
 */
public class WinAnimProxy {

    public enum Type {
        tranLeft
    }

    public static int getAnim(Type type) {
        return R.style.WinAnimTranLeft;
    }
}

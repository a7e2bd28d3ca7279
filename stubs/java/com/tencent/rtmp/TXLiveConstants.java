// Stand-in for the Tencent LiteAV player constants (com.tencent.rtmp, not served): the progress event and its keys (seconds).
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}

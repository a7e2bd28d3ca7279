// Stand-in for the Tencent LiteAV live player (com.tencent.rtmp, not served): plays nothing; it keeps its state and labels its view with the stream it plays.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private TXCloudVideoView view;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public int startPlay(String playUrl, int playType) {
        // Only a missing address fails here; the SDK also rejects one unfit for playType.
        if (playUrl == null || playUrl.isEmpty()) return -1;
        playing = true;
        if (view != null) view.setContentDescription(playUrl);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        if (view != null && clearLastFrame) view.setContentDescription(null);
        return 0;
    }
}

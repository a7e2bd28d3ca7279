// Stand-in for the Tencent LiteAV on-demand player (com.tencent.rtmp, not served): plays nothing; it keeps its state and labels its view with the address it plays.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private TXCloudVideoView view;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        playing = true;
        if (view != null) view.setContentDescription(playUrl);
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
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

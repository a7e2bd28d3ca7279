// Stand-in for the Tencent LiteAV on-demand player (com.tencent.rtmp, not served): plays nothing; it keeps its state, labels its view with the address it plays, keeps its listener for the events a test delivers and records the last seek.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private TXCloudVideoView view;
    private boolean playing;
    /** The listener given, to which a test delivers the player's events; the last seek (seconds). */
    private ITXVodPlayListener listener;
    private int seeked = -1;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void seek(int time) {
        // This stub only records the time; the SDK moves playback to that second.
        seeked = time;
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

// Stand-in for the Tencent LiteAV on-demand player's listener (com.tencent.rtmp, not served): what the player tells of its play.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}

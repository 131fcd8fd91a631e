// Stand-in (stubs/): the player SDK's on-demand video info, with the address it plays from.
package com.tencent.qqlive.tvkplayer.vinfo;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

public class TVKVideoInfo extends TVKNetVideoInfo {
    private String playUrl = "";

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}

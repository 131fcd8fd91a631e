// Stand-in (stubs/): the player SDK's live video info; t() is the address it plays from (the name
// its callers use).
package com.tencent.qqlive.tvkplayer.vinfo;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

public class TVKLiveVideoInfo extends TVKNetVideoInfo {
    private String playUrl = "";

    public String t() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}

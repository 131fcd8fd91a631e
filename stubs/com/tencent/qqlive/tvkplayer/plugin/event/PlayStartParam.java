// Stand-in (stubs/): the player SDK's play-start event object.
package com.tencent.qqlive.tvkplayer.plugin.event;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

public class PlayStartParam {
    public String playId;
    public TVKPlayerVideoInfo videoInfo;
    public TVKUserInfo userInfo;
}

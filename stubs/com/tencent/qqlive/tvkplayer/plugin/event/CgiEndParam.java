// Stand-in (stubs/): the player SDK's event object when the video info request ended.
package com.tencent.qqlive.tvkplayer.plugin.event;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

public class CgiEndParam {
    public TVKNetVideoInfo netVideoInfo;
}

// Stand-in (stubs/): the player SDK's video view (a View; the stand-in draws nothing in it).
package com.tencent.qqlive.tvkplayer.api;

public interface ITVKVideoViewBase {
    void setXYaxis(int type);
}

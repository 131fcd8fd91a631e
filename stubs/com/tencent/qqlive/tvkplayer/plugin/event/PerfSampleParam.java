// Stand-in (stubs/): the player SDK's performance sample event object.
package com.tencent.qqlive.tvkplayer.plugin.event;

public class PerfSampleParam {
    public long sample;
}

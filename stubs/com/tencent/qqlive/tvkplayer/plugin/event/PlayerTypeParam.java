// Stand-in (stubs/): the player SDK's event object naming the kind of player in use.
package com.tencent.qqlive.tvkplayer.plugin.event;

public class PlayerTypeParam {
    public int playerType;
}

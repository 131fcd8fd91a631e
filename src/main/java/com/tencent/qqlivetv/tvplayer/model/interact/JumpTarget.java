package com.tencent.qqlivetv.tvplayer.model.interact;

/**
 * Where a jump of an interactive video goes: the node to play.
 */
public class JumpTarget {
    public String nodeId = "";
}

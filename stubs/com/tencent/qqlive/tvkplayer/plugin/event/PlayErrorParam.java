// Stand-in (stubs/): the player SDK's play-error event object: module, code (as text), detail.
package com.tencent.qqlive.tvkplayer.plugin.event;

public class PlayErrorParam {
    public int model;
    public String code;
    public String detail;
    public Object extra;
}

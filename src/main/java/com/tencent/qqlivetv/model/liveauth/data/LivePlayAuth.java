package com.tencent.qqlivetv.model.liveauth.data;

/** Whether a live program may be played, as the play-auth answer says. */
public class LivePlayAuth {
    public int ret;
    public String msg;
    public int playable;
}

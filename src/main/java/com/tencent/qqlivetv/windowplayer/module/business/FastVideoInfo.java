package com.tencent.qqlivetv.windowplayer.module.business;

/**
 * The answer of the fast video query: the fast link of a video and whether it covers the whole
 * video.
 */
public class FastVideoInfo {
    private int errCode = -1;
    private String vlink = "";
    private boolean complete = false;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getVlink() {
        return vlink;
    }

    public void setVlink(String vlink) {
        this.vlink = vlink;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}

package com.tencent.qqlive.tvkplayer.profiler;

/**
 * What the app tells the play profiler about the device and itself at init: device model, board,
 * device name, extra device data, system info and guid; platform, product type, channel id and
 * version.
 */
public class PlayerInfo {
    public String model;
    public String board;
    public String device;
    public String extend;
    public int si;
    public String guid;
    public String pr;
    public String pt;
    public String chid;
    public String versionName;
    public String versionBuild;
    public int versionCode;
}

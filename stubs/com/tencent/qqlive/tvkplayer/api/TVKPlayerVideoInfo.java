// Stand-in (stubs/): the player SDK's description of what to play (vid, cover id, play type and the
// extra key-value settings the app passes on).
package com.tencent.qqlive.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TVKPlayerVideoInfo {
    public static final int PLAYER_TYPE_LIVE = 1;
    public static final int PLAYER_TYPE_ONLINE_VOD = 2;

    private int playType = PLAYER_TYPE_ONLINE_VOD;
    private String vid = "";
    private String cid = "";
    private String pid = "";
    private final Map<String, String> configMap = new HashMap<>();
    private final Map<String, String> extraRequestParams = new HashMap<>();
    private final Map<String, String> adParams = new HashMap<>();

    public TVKPlayerVideoInfo() {
    }

    public TVKPlayerVideoInfo(int playType, String vid, String cid) {
        this.playType = playType;
        this.vid = vid;
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void addConfigMap(String key, String value) {
        configMap.put(key, value);
    }

    public void removeConfigMap(String key) {
        configMap.remove(key);
    }

    public String getConfigMapValue(String key, String def) {
        String v = configMap.get(key);
        return v == null ? def : v;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public void addExtraRequestParamsMap(String key, String value) {
        extraRequestParams.put(key, value);
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return extraRequestParams;
    }

    public void addAdParamsMap(String key, String value) {
        adParams.put(key, value);
    }

    public Map<String, String> getAdParamsMap() {
        return adParams;
    }
}

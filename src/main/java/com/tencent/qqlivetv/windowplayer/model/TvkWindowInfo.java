/*
 * Holds, for one window, the values the player SDK opens with, adding the source, the video and
 * the SDK's objects to WindowInfo. Each field has a getter and setter pair with no checks, so any
 * value, null included, is stored as given; only the context is fixed at construction.
 */
package com.tencent.qqlivetv.windowplayer.model;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlivetv.media.data.base.WindowInfo;

/**
 * What the player SDK opens for one window: the source (its name and id), the video (cid, vid,
 * title, definition or a direct url), where to start and where to skip the end, and the SDK's user
 * and video info.
 */
public class TvkWindowInfo extends WindowInfo {

    /**
     * Final, so the context can't change after the object is made.
     */
    private final Context context;
    /**
     * String fields start empty rather than null, so their getters return an empty string until
     * set.
     */
    private String sourceName = "";
    private String sourceId = "";
    private String cid = "";
    private String vid = "";
    private String title = "";
    private String definition = "";
    private String url = "";
    /**
     * Both positions are in milliseconds and start at 0; nothing here checks them against each
     * other or the video's length.
     */
    private long startPosMillis = 0;
    private long skipEndMillis = 0;
    /**
     * The SDK objects start null and stay null until their setters are called.
     */
    private TVKUserInfo userInfo;
    private TVKPlayerVideoInfo videoInfo;
    /**
     * Typed as Object, so any value can be stored; getIvbView returns it unchanged.
     */
    private Object ivbView;

    public TvkWindowInfo(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartPosMillis() {
        return startPosMillis;
    }

    /**
     * No range check: a negative value is stored as given.
     */
    public void setStartPosMillis(long startPosMillis) {
        this.startPosMillis = startPosMillis;
    }

    public long getSkipEndMillis() {
        return skipEndMillis;
    }

    public void setSkipEndMillis(long skipEndMillis) {
        this.skipEndMillis = skipEndMillis;
    }

    public TVKUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TVKUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public TVKPlayerVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(TVKPlayerVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * The ad SDK's interactive view shown over this window's video.
     */
    public Object getIvbView() {
        return ivbView;
    }

    public void setIvbView(Object ivbView) {
        this.ivbView = ivbView;
    }
}

/*
 * Plain data holder for one news card: each field is set and read through its own accessor with no
 * checks. The three counters are the exception: they are public fields that callers write directly
 * and that the CountStats getters return. Three Action fields hold separate targets for the card:
 * the main action, a second action and a more action.
 */
package com.tencent.qqlivetv.model.news.data;

import com.lanvenex.video.data.jce.CountStats;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;

import java.util.List;
import java.util.Map;

public class NewsCard implements CountStats {
    private String bannerUrl;
    private String cid;
    /**
     * Held as a long; no unit is applied or converted here.
     */
    private long createTime;
    private String episodeName;
    private String episodeTitle;
    /**
     * Defaults to 0, so a card whose index was never set reads as index 0.
     */
    private int episodeIndex;
    private String extraData;
    /**
     * setExtraParams stores the caller's map itself, so later changes through either reference
     * show up in getExtraParams.
     */
    private Map<String, String> extraParams;
    private String iconUrl;
    private Action moreAction;
    /**
     * Stored by reference like extraParams; a null list stays null.
     */
    private List<OttTag> ottTags;
    private Action action;
    private String pageId;
    /**
     * Stays 0.0 until setScore is called; no range is enforced.
     */
    private double score = 0.0d;
    private String tagColor;
    private String tagIcon;
    private String tagText;
    private String tagUrl;
    /**
     * False unless setVip(true) is called.
     */
    private boolean vip = false;
    private int sortOrder;
    private String shortTitle;
    private String spanText;
    private Action secondAction;
    private String spanUrl;
    private String sourceId;
    private String jumpUrl;
    private String previewUrl;
    private String previewTitle;
    private String rankText;
    private String subtitleText;
    /**
     * No setters exist for the three counters; they start at 0 and are assigned directly on the
     * field.
     */
    public int watchCount = 0;
    public int likeCount = 0;
    public int shareCount = 0;

    /**
     * The main action; secondAction and moreAction are stored in their own fields and never
     * replace it.
     */
    public void setAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setShortTitle(String str) {
        this.shortTitle = str;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setJumpUrl(String str) {
        this.jumpUrl = str;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setBannerUrl(String str) {
        this.bannerUrl = str;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setMoreAction(Action action) {
        this.moreAction = action;
    }

    public void setSpanUrl(String str) {
        this.spanUrl = str;
    }

    public void setSpanText(String str) {
        this.spanText = str;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setPreviewTitle(String str) {
        this.previewTitle = str;
    }

    public void setPreviewUrl(String str) {
        this.previewUrl = str;
    }

    public void setSubtitleText(String str) {
        this.subtitleText = str;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRankText(String str) {
        this.rankText = str;
    }

    public String getRankText() {
        return rankText;
    }

    public void setSourceId(String str) {
        this.sourceId = str;
    }

    public void setOttTags(List<OttTag> ottTags) {
        this.ottTags = ottTags;
    }

    public List<OttTag> getOttTags() {
        return ottTags;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * May return null, since no default title is set.
     */
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPageId(String str) {
        this.pageId = str;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String str) {
        this.tagText = str;
    }

    public void setTagColor(String str) {
        this.tagColor = str;
    }

    public void setTagIcon(String str) {
        this.tagIcon = str;
    }

    public void setTagUrl(String str) {
        this.tagUrl = str;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    /**
     * Returns 0 until setCreateTime is called.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setExtraData(String str) {
        this.extraData = str;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Implements CountStats by returning the public field unchanged, so writes to likeCount show
     * up here at once.
     */
    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public int getWatchCount() {
        return watchCount;
    }

    @Override
    public int getShareCount() {
        return shareCount;
    }

    public double getScore() {
        return score;
    }

    /**
     * Accepts any double, including negative or NaN values, and stores it as is.
     */
    public void setScore(double d) {
        this.score = d;
    }

    public void setSecondAction(Action action) {
        this.secondAction = action;
    }

    public Action getSecondAction() {
        return secondAction;
    }
}

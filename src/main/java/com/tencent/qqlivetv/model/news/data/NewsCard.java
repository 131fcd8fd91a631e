/*
 * Holds one news card as a plain mutable bean: each field is set and read through its own
 * accessor, with no validation and no logic linking one field to another. It also serves as a
 * CountStats, answering like, watch and share counts from three public int fields that callers
 * assign directly, since no setters exist for them. Lists, maps and Action objects are kept by
 * reference, so the card sees later changes a caller makes to them.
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
     * Holds whatever long the caller passes; this class fixes no unit for it.
     */
    private long createTime;
    private String episodeName;
    private String episodeTitle;
    /**
     * Plain int with default 0, so an index that was never set cannot be told apart from an
     * explicit 0.
     */
    private int episodeIndex;
    private String extraData;
    /**
     * Null until setExtraParams is called.
     */
    private Map<String, String> extraParams;
    private String iconUrl;
    private Action moreAction;
    private List<OttTag> ottTags;
    /**
     * Primary action, stored apart from secondAction; setting one never touches the other.
     */
    private Action action;
    private String pageId;
    /**
     * Starts at 0.0, so getScore reports zero for a card whose score was never set.
     */
    private double score = 0.0d;
    private String tagColor;
    private String tagIcon;
    private String tagText;
    private String tagUrl;
    /**
     * False by default; only setVip changes it.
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
     * Public and writable by any caller; the CountStats getters return whatever was last assigned,
     * or 0 if nothing was.
     */
    public int watchCount = 0;
    public int likeCount = 0;
    public int shareCount = 0;

    public void setAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setMoreAction(Action action) {
        this.moreAction = action;
    }

    public void setSpanUrl(String spanUrl) {
        this.spanUrl = spanUrl;
    }

    public void setSpanText(String spanText) {
        this.spanText = spanText;
    }

    /**
     * Stores the caller's map itself rather than a copy, so entries the caller adds or removes
     * afterwards show up through getExtraParams.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    public String getRankText() {
        return rankText;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * As with extra params, the list is shared with the caller, not copied.
     */
    public void setOttTags(List<OttTag> ottTags) {
        this.ottTags = ottTags;
    }

    public List<OttTag> getOttTags() {
        return ottTags;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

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

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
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
     * These three overrides satisfy CountStats by returning the public fields directly, with no
     * clamping of negative values.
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

    public void setScore(double score) {
        this.score = score;
    }

    public void setSecondAction(Action action) {
        this.secondAction = action;
    }

    public Action getSecondAction() {
        return secondAction;
    }
}

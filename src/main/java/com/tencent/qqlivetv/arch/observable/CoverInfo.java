/*
 * Builds an immutable snapshot of a detail page header from either a cover header or a live detail
 * header. The first constructor sets isCoverType true and carries moreData; the second sets it
 * false and carries pollingInfo. Fields the source type lacks get fixed defaults such as empty
 * strings, zero, false or null. Lists and nested objects are stored as the same references the
 * source holds, so later changes to those source lists show through here.
 */
package com.tencent.qqlivetv.arch.observable;

import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList;
import com.lanvenex.video.data.jce.liveDetails.PollingInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.SquareTag;
import com.lanvenex.video.data.jce.tvVideoSuper.BrandInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverHeaderViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LanguageInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LiveDetailHeaderViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PlayerInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.StarInfo;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.header.VersionedLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页头部信息
 */
public class CoverInfo {
    /**
     * Passed in by the caller, not read from the header info.
     */
    public final String id;
    public final boolean isCoverType;
    public final String title;
    public final String desc;
    public final String bottomText;
    public final String imageUrl;
    public final ArrayList<ItemInfo> items;
    public final ArrayList<OttTag> ottTags;
    public final ArrayList<SquareTag> squareTags;
    public final ArrayList<StarInfo> stars;
    public final PlayerInfo playerInfo;
    public final String label;
    public final String extra;
    public final int status;
    public final String coverUrl;
    public final int rank;
    public final boolean isFree;
    /**
     * Null for cover headers and set only by the live header constructor.
     */
    public final VersionedLiveData<PollingInfo> pollingInfo;
    public final ArrayList<LanguageInfo> languages;
    public final String pageTitle;
    public final String caption;
    public final BrandInfo brand;
    public final boolean isHorizontal;
    public final ReportInfo reportInfo;
    public final String sourceName;
    public final ReportInfo extraReportInfo;
    public final int totalCount;
    public final ButtonTipsMsgList buttonTips;

    /**
     * Null for live headers and set only by the cover header constructor.
     */
    public final VersionedLiveData<List<DetailItemInfo>> moreData;
    public final ItemInfo headerItem;
    public final boolean isEnd;
    public final ArrayList<ItemInfo> childItems;

    /**
     * info must be non-null, because every field read dereferences it.
     */
    public CoverInfo(
            String id,
            CoverHeaderViewInfo info,
            boolean isHorizontal,
            VersionedLiveData<List<DetailItemInfo>> moreData) {
        this.id = id;
        this.isCoverType = true;
        this.title = info.title;
        this.desc = info.desc;
        this.bottomText = info.bottomText;
        this.coverUrl = info.coverUrl;
        this.imageUrl = info.imageUrl;
        this.items = info.items;
        this.languages = info.languages;
        this.ottTags = info.ottTags;
        this.squareTags = info.squareTags;
        this.stars = info.stars;
        this.isFree = info.isFree;
        this.rank = info.rank;
        this.label = info.label;
        this.extra = info.extra;
        this.status = info.status;
        this.caption = info.caption;
        // Cover headers carry no page title, so this is always empty for them.
        this.pageTitle = "";
        this.brand = info.brand;
        this.playerInfo = info.playerInfo;
        this.isHorizontal = isHorizontal;
        this.sourceName = info.sourceName;
        this.pollingInfo = null;
        this.reportInfo = info.reportInfo;
        this.extraReportInfo = info.extraReportInfo;
        this.buttonTips = info.buttonTips;
        this.moreData = moreData;
        this.totalCount = info.totalCount;
        this.isEnd = info.isEnd;
        this.headerItem = info.headerItem;

        // In the child app childItems is left null, so callers must handle a null list even for
        // cover headers.
        if (ApplicationConfig.isChildApp()) {
            this.childItems = null;
        } else {
            this.childItems = info.childItems;
        }
    }

    public CoverInfo(
            String id,
            LiveDetailHeaderViewInfo info,
            boolean isHorizontal,
            VersionedLiveData<PollingInfo> pollingInfo) {
        this.id = id;
        this.isCoverType = false;
        this.title = info.title;
        this.desc = info.desc;
        this.bottomText = info.bottomText;
        this.imageUrl = info.imageUrl;
        this.items = info.items;
        this.ottTags = info.ottTags;
        this.squareTags = info.squareTags;
        this.stars = info.stars;
        this.playerInfo = info.playerInfo;
        this.label = info.label;
        this.extra = info.extra;
        this.status = info.status;
        // Fields a live header lacks get fixed values: empty strings for coverUrl, caption and
        // sourceName, 0 for rank and totalCount, false for isFree and isEnd, and null for
        // languages, brand, extraReportInfo, buttonTips, moreData, headerItem and childItems.
        this.coverUrl = "";
        this.rank = 0;
        this.isFree = false;
        this.languages = null;
        this.pageTitle = info.pageTitle;
        this.caption = "";
        this.brand = null;
        this.isHorizontal = isHorizontal;
        // The caller's live data object is stored as it is, not a value read from it.
        this.pollingInfo = pollingInfo;
        this.sourceName = "";
        this.reportInfo = info.reportInfo;

        this.extraReportInfo = null;
        this.buttonTips = null;
        this.moreData = null;
        this.totalCount = 0;
        this.isEnd = false;
        this.headerItem = null;
        this.childItems = null;
    }
}

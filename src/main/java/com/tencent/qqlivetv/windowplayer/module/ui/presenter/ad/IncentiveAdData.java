/*
 * Holds one video's incentive ad state: a lock flag, the ad info, and its lock points keyed by
 * time. loadFromPlayerInfo fills this from MediaDataSource; it does nothing when Hippy is
 * unsupported, and in Hippy mode hasPointItems and hasFreeAd report false. Points are loaded from
 * the ad, or, while the ad is pending (type -1), from the first lock update. After that,
 * updateLockStatus changes lockStatus on stored items matched by id, and getPointTime gives the
 * time of the earliest unlocked point.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.trialActQuery.IncentiveAd;
import com.lanvenex.video.data.jce.trialActQuery.PointItem;
import com.lanvenex.video.data.jce.trialActQuery.PreAuthData;
import com.lanvenex.video.hippy.intent.HippyConfigParser;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;

import java.util.List;

public class IncentiveAdData {
    public final String adKey;
    public final String adName;

    /**
     * Read once in the constructor; when false, loadFromPlayerInfo returns at once and every field
     * keeps its initial value.
     */
    private final boolean hippySupported;

    private IncentiveAd incentiveAd;

    //Hippy广告
    private boolean hippyMode = false;

    /**
     * Hippy mode starts on exactly when Hippy is supported; the ad always starts empty.
     */
    public IncentiveAdData(String key, String name) {
        adKey = key;
        adName = name;
        hippySupported = HippyConfigParser.isSupportHippy();
        if (!hippySupported) {
            hippyMode = false;
            incentiveAd = null;
        }else {
            hippyMode = true;
            incentiveAd = null;
        }
    }

    /**
     * 从视频的播放信息中加载数据
     *
     * @param info 视频播放信息
     */
    public void loadFromPlayerInfo(MediaDataSource info) {
        if (!hippySupported) {
            return;
        }
        // locked is true only when the auth status equals "10"; a null status gives false.
        locked = TextUtils.equals(info.getAuthStatus(), "10");
        // In Hippy mode the ad and points already stored are left as they were.
        hippyMode = info.isHippyIncentiveAd();
        if (!hippyMode) {
            final PreAuthData preAuthData = info.getPreAuthData();

            if (preAuthData != null) {
                // PreAuthData 存在，则设置广告信息
                setIncentiveAd(preAuthData.incentiveAd);
            }
        }
    }

    private void setIncentiveAd(IncentiveAd incentiveAd) {
        // The check is by reference, so passing the same object again skips reloading points,
        // while a new but equal object reloads them.
        if (this.incentiveAd == incentiveAd) {
            return;
        }
        this.incentiveAd = incentiveAd;
        if (incentiveAd == null) {
            TVCommonLog.w("IncentiveAdData", "setIncentiveAd: lost");
        } else {
            // 广告变化，则更新分段广告点数据
            loadPointItemsForAd(this.incentiveAd);
        }
    }

    private boolean locked = false;

    public boolean isLocked() {
        return locked;
    }

    /**
     * 加载新的广告
     *
     * @param ad 广告信息
     */
    private void loadPointItemsForAd(IncentiveAd ad) {
        TVCommonLog.i("IncentiveAdData", "loadPointItems: type = " + ad.type);
        // Points are cleared first because loadPointItems returns early while any exist; a type 0
        // ad, which hasFreeAd treats as free, keeps no points.
        pointItems = null;
        if (ad.type == 0) {
            return;
        }
        loadPointItems(ad.pointItems);
    }

    /**
     * 加载（或设置）新的锁点数据
     *
     * @param itemList 广告数据
     */
    private void loadPointItems(List<PointItem> itemList) {
        // Loads only into an empty map, so a later call cannot overwrite lock states that
        // updateLockStatus has already changed.
        if (pointItems != null && pointItems.size() > 0) {
            // 存在 PointItems 数据，则直接返回
            return;
        }
        final int count = itemList == null ? 0 : itemList.size();
        TVCommonLog.i("IncentiveAdData", "loadPointItems: point_count = " + count);
        for (int i = 0; i < count; ++i) {
            PointItem item = itemList.get(i);
            if (item == null) {
                TVCommonLog.i("IncentiveAdData", "loadPointItems: " + i + "\t-> null");
            } else {
                TVCommonLog.i("IncentiveAdData", "loadPointItems: " + i + "\t-> " + item.id);
                TVCommonLog.i("IncentiveAdData", "loadPointItems: " + i + "\t-> " + item.lockStatus);
                TVCommonLog.i("IncentiveAdData", "loadPointItems: " + i + "\t-> " + item.time);
                TVCommonLog.i("IncentiveAdData", "loadPointItems: " + i + "\t-> " + item.detail);
                if (pointItems == null) {
                    // The map is created at the first non-null item, so an empty or all-null list
                    // leaves pointItems null.
                    pointItems = new LongSparseArray<>(itemList.size());
                }
                // append keeps keys sorted by time and a duplicate time replaces the earlier item;
                // points given at times 30 then 10 are iterated as 10, 30.
                pointItems.append(item.time, item);
            }
        }
    }

    private LongSparseArray<PointItem> pointItems = null;

    /**
     * 更新广告锁定状态
     *
     * @param updateData 更新数据
     */
    public void updateLockStatus(IncentiveAdUpdateData updateData) {
        IncentivePointInfo pointInfo = updateData.pointInfo;
        if (pointInfo == null) {
            return;
        }

        List<PointItem> itemList = pointInfo.pointItems;
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // With no stored points, the update only seeds them while the ad is pending, taking its
        // lock states as given.
        if ((pointItems == null || pointItems.size() == 0)) {
            if (isAdPending()) {
                // 之前没有保存广告点数据，再加载一次
                loadPointItems(itemList);
            }
            return;
        }

        for (PointItem item : itemList) {
            if (item == null) {
                continue;
            }
            final String pointId = item.id;
            // Items are matched by id; ids not already stored are ignored rather than added.
            PointItem one = findPointItemById(pointId);
            if (one == null) {
                // 不需要更新
                continue;
            }
            final int status = item.lockStatus;
            TVCommonLog.i("IncentiveAdData", "updateLockStatus: " + pointId + "\t-> " + status);
            // The stored PointItem is changed in place, so findFirstUnlockedItem and getPointTime
            // see the new state at once.
            one.lockStatus = status;
        }

    }

    private boolean isAdPending() {
        return incentiveAd != null && incentiveAd.type == -1;
    }

    public boolean hasPointItems() {
        if (hippyMode){
            return false;
        }else {
            return pointItems != null && pointItems.size() > 0;
        }
    }

    public boolean hasFreeAd() {
        if (hippyMode){
            return false;
        }else {
            return incentiveAd != null && incentiveAd.type == 0;
        }
    }

    public PointItem findFirstUnlockedItem() {
        if (pointItems == null || pointItems.size() == 0) {
            return null;
        }
        // Iteration follows ascending time, so the earliest point with lockStatus 0 is returned.
        for (int i = 0; i < pointItems.size(); ++i) {
            PointItem item = pointItems.valueAt(i);
            if (isUnlocked(item)) {
                return item;
            }
        }
        return null;
    }

    public PointItem findPointItemById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (pointItems == null || pointItems.size() == 0) {
            return null;
        }
        // A linear scan is needed because the map is keyed by time, not by id.
        for (int i = 0; i < pointItems.size(); ++i) {
            PointItem item = pointItems.valueAt(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(id, item.id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Long.MAX_VALUE means no point applies: Hippy mode, no points, or all points locked. With
     * points at 10 (locked) and 30 (lockStatus 0), it returns 30.
     */
    public long getPointTime() {
        if (!hasPointItems()) {
            return Long.MAX_VALUE;
        }

        PointItem first = findFirstUnlockedItem();
        return first == null ? Long.MAX_VALUE : first.time;
    }

    /**
     * Only lockStatus 0 counts as unlocked; a null item counts as locked.
     */
    public static boolean isUnlocked(PointItem item) {
        return item != null && item.lockStatus == 0;
    }
}

package com.tencent.qqlivetv.model.detail;

import com.lanvenex.video.data.jce.playPopup.VideoPopups;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** What the detail page learnt about its cover and videos, for the player's overlays to read. */
public class DetailInfoManager {
    private static final DetailInfoManager INSTANCE = new DetailInfoManager();
    private final Map<String, CopyRightInfo> copyRights = new HashMap<>();
    private final Map<String, OperationBubbleInfo> bubbles = new HashMap<>();
    private final Map<String, VideoPopups> popups = new HashMap<>();
    private final Map<String, ArrayList<ItemInfo>> chargeLists = new HashMap<>();
    private final Map<String, String[]> chargeTabNames = new HashMap<>();

    public static DetailInfoManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the copyright line of cover cid: the brand's copyright name and its extra text. */
    public synchronized void setDetailCopyRightInfo(String logoUrl, String focusLogoUrl, String copyrightId,
                                                    String copyrightName, String cid, String extraInfo) {
        copyRights.put(cid, new CopyRightInfo(copyrightName, extraInfo));
    }

    public synchronized CopyRightInfo getDetailCopyRightInfo(String cid) {
        return copyRights.get(cid);
    }

    public synchronized void setDetailOperationBubbleInfo(String cid, OperationBubbleInfo info) {
        // A null info removes the cid's bubble instead of storing null, so getOperationBubbleInfo
        // returns null in both cases.
        if (info == null) {
            bubbles.remove(cid);
        } else {
            bubbles.put(cid, info);
        }
    }

    public synchronized OperationBubbleInfo getOperationBubbleInfo(String cid) {
        return bubbles.get(cid);
    }

    public synchronized VideoPopups getVideoPopups(String cid, String vid) {
        // Example: cid "c1" and vid "v2" look up the key "c1#v2".
        return popups.get(cid + "#" + vid);
    }

    public synchronized ArrayList<ItemInfo> getOttChargeViewList(String videoKey) {
        return chargeLists.get(videoKey);
    }

    public synchronized String getChargeViewSecondTabName(String videoKey) {
        String[] names = chargeTabNames.get(videoKey);
        // Index 0 holds the plain second-tab name; index 1, read below, holds the focused one.
        return names == null ? null : names[0];
    }

    public synchronized String getChargeViewSecondTabFocusedName(String videoKey) {
        String[] names = chargeTabNames.get(videoKey);
        return names == null ? null : names[1];
    }
}

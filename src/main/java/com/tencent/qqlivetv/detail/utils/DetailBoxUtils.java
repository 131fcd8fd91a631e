package com.tencent.qqlivetv.detail.utils;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/** The boxes (small buttons) of detail cards. */
public final class DetailBoxUtils {
    private DetailBoxUtils() {
    }

    /** The boxes of all lists in order, null lists and null boxes left out. */
    @SafeVarargs
    public static ArrayList<ItemInfo> merge(List<ItemInfo>... lists) {
        ArrayList<ItemInfo> boxes = new ArrayList<>();
        for (List<ItemInfo> list : lists) {
            if (list == null) {
                continue;
            }
            for (ItemInfo box : list) {
                if (box != null) {
                    boxes.add(box);
                }
            }
        }
        return boxes;
    }

    /** Drops the boxes of a card that no longer have an item to show (a feeds card's boxes). */
    public static void refresh(Object data) {
        if (data instanceof com.lanvenex.video.data.jce.tvVideoSuper.FeedsCardViewInfo) {
            List<ItemInfo> boxes = ((com.lanvenex.video.data.jce.tvVideoSuper.FeedsCardViewInfo) data).boxes;
            if (boxes != null) {
                boxes.removeIf(box -> box == null || box.view == null);
            }
        }
    }
}

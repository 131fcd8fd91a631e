/*
 * Gathers small helpers for detail cards: merging box lists, pruning a feeds card's boxes, and
 * sending click and exposure reports. Every report follows one sequence: fill a property set, get
 * a fresh stat record from StatUtil, set its element data, attach the properties and path with
 * setUniformStatData, then send it with reportUAStream. The public element reports differ only in
 * event name, action key and which of position, joined positions and extra they pass on.
 */
package com.tencent.qqlivetv.detail.utils;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/** The boxes (small buttons) of detail cards. */
public final class DetailBoxUtils {
    private DetailBoxUtils() {
    }

    /** The boxes of all lists in order, null lists and null boxes left out. */
    @SafeVarargs
    public static ArrayList<ItemInfo> merge(List<ItemInfo>... lists) {
        // Always a new list, empty when no list is given or all are null; [a, null] and [b] give
        // [a, b].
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
        // Any other object, or null, is left as it is; the card's own list is changed in place, so
        // every holder of it sees the removal.
        if (data instanceof com.lanvenex.video.data.jce.tvVideoSuper.FeedsCardViewInfo) {
            List<ItemInfo> boxes = ((com.lanvenex.video.data.jce.tvVideoSuper.FeedsCardViewInfo) data).boxes;
            if (boxes != null) {
                // A box with no view is dropped just like a null box.
                boxes.removeIf(box -> box == null || box.view == null);
            }
        }
    }

    public static void reportCalendarClick(String coverId) {
        reportDetailClick("detail_calendar_click", coverId);
    }

    public static void reportActionItemClick(String coverId) {
        reportDetailClick("detail_action_item_click", coverId);
    }

    /**
     * Reads the path with getPath, where reportElement uses getCurrentPath; the element data fixes
     * the page to DETAILPAGE and leaves the other slots empty.
     */
    private static void reportDetailClick(String event, String coverId) {
        java.util.Properties properties = new com.lanvenex.video.logic.stat.NullableProperties();
        properties.put("cid", coverId);
        com.lanvenex.video.logic.stat.UniformStatData statData = com.tencent.qqlivetv.model.stat.StatUtil.getInitedStatData();
        statData.setElementData("DETAILPAGE", "", "", "", "", "", event);
        com.tencent.qqlivetv.model.stat.StatUtil.setUniformStatData(statData, properties,
                com.tencent.qqlivetv.model.path.PathRecorder.getInstance().getPath(), "click", null);
        com.tencent.qqlivetv.model.stat.StatUtil.reportUAStream(statData);
    }

    /** The module id of a part of the page: its tag, "" for none. */
    public static String getModuleId(String pageTag) {
        return pageTag == null ? "" : pageTag;
    }

    /** The "position" values of the reports, in order, joined by commas; empty ones left out. */
    public static String getConcatPosition(List<ReportInfo> reportInfos) {
        StringBuilder builder = new StringBuilder();
        if (reportInfos != null) {
            for (ReportInfo info : reportInfos) {
                // A null report or a null report map counts as an empty position; positions "1",
                // "", "3" give "1,3", with no comma at either end.
                String position = info == null || info.reportData == null ? null : info.reportData.get("position");
                if (!android.text.TextUtils.isEmpty(position)) {
                    // The comma goes before every kept value except the first, which keeps the
                    // separators between values only.
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(position);
                }
            }
        }
        return builder.toString();
    }

    public static void reportExposure(String pageName, String pageTag, List<ReportInfo> reportInfos,
                                      String position, String concatPosition) {
        // Exposures pass the joined positions on and leave extra null.
        reportElement(pageName, pageTag, position, "detailpage_header_show", "show", reportInfos, concatPosition, null);
    }

    public static void reportTagExposure(String pageName, String pageTag, List<ReportInfo> reportInfos,
                                         String position, String concatPosition) {
        reportElement(pageName, pageTag, position, "detailpage_tag_show", "show", reportInfos, concatPosition, null);
    }

    public static void reportButtonClick(String pageName, String pageTag, String position, String extra,
                                         List<ReportInfo> reportInfos) {
        // Clicks pass no joined positions; the caller's extra goes under the "extra" key.
        reportElement(pageName, pageTag, position, "detailpage_button_clicked", "click", reportInfos, null, extra);
    }

    public static void reportProfileClick(String pageTag, com.tencent.qqlivetv.arch.observable.CoverInfo info,
                                          String pageName, String position) {
        // A null CoverInfo sends no report values, only the given position and page tag.
        reportElement(pageName, pageTag, position, "detailpage_profile_clicked", "click",
                info == null ? null : java.util.Collections.singletonList(info.reportInfo), null, null);
    }

    public static void reportLanguageClick(String pageTag, String cid, com.tencent.qqlivetv.arch.observable.CoverInfo info,
                                           String pageName, String position) {
        // The cover id travels under the "extra" key.
        reportElement(pageName, pageTag, position, "detailpage_language_clicked", "click",
                info == null ? null : java.util.Collections.singletonList(info.reportInfo), null, cid);
    }

    /** One element report of the detail page: the reports' values, then the given ones. */
    private static void reportElement(String pageName, String pageTag, String position, String event, String key,
                                      List<ReportInfo> reportInfos, String concatPosition, String extra) {
        com.lanvenex.video.logic.stat.NullableProperties properties = new com.lanvenex.video.logic.stat.NullableProperties();
        if (reportInfos != null) {
            for (ReportInfo info : reportInfos) {
                if (info != null && info.reportData != null) {
                    // Later reports overwrite earlier ones that share a key.
                    for (java.util.Map.Entry<String, String> entry : info.reportData.entrySet()) {
                        properties.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        // Put after the report values, so these two keys override any report entry of the same
        // name.
        properties.put("concat_position", concatPosition);
        properties.put("extra", extra);
        com.lanvenex.video.logic.stat.UniformStatData statData = com.tencent.qqlivetv.model.stat.StatUtil.getInitedStatData();
        // The module id is pageTag, or "" when it is null, and pageTag itself fills the next slot.
        statData.setElementData(pageName, getModuleId(pageTag), pageTag, "", position, "", event);
        // key names the action kind, "show" for exposures and "click" for clicks.
        com.tencent.qqlivetv.model.stat.StatUtil.setUniformStatData(statData, properties,
                com.tencent.qqlivetv.model.path.PathRecorder.getInstance().getCurrentPath(), key, null);
        com.tencent.qqlivetv.model.stat.StatUtil.reportUAStream(statData);
    }
}

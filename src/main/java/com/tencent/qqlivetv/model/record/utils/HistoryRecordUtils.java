package com.tencent.qqlivetv.model.record.utils;

import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;

import java.util.ArrayList;

/** Slices of the watch history. */
public final class HistoryRecordUtils {
    private HistoryRecordUtils() {
    }

    /** At most count records that the filter type (a HISTORY_FILTER_TYPE ordinal) lets through. */
    public static ArrayList<VideoInfo> getHistoryList(int count, int filterType) {
        ArrayList<VideoInfo> all = HistoryManager.getHistoryListByType(filterType);
        return all.size() <= count ? all : new ArrayList<>(all.subList(0, count));
    }
}

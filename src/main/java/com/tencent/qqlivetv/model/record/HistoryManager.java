package com.tencent.qqlivetv.model.record;

import android.text.TextUtils;

import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.db.RecordDatabase;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The watch history: one record per cover (VideoInfo.videoId), kept in the record database with
 * the time it was last watched, newest first. Each change notifies "HISTORY_UPDATE".
 */
public final class HistoryManager {
    static final String KIND = "history";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** Which records a history list holds: all, only the blacklisted or only the others. */
    public enum HISTORY_FILTER_TYPE {
        NONE, LOCKED, UNLOCKED
    }

    private HistoryManager() {
    }

    static String keyOf(VideoInfo info) {
        return TextUtils.isEmpty(info.videoId) ? info.vid : info.videoId;
    }

    public static void addVideoHistory(VideoInfo info) {
        if (info == null || TextUtils.isEmpty(keyOf(info))) {
            return;
        }
        RecordDatabase.getInstance().put(KIND, keyOf(info), info, System.currentTimeMillis());
        RecordCommonUtils.notifyRecordChanged("HISTORY_UPDATE");
    }

    public static void removeRecord(VideoInfo info) {
        if (info == null) {
            return;
        }
        RecordDatabase.getInstance().delete(KIND, keyOf(info));
        RecordCommonUtils.notifyRecordChanged("HISTORY_UPDATE");
    }

    public static void deleteVideoHistories(ArrayList<VideoInfo> infos) {
        if (infos == null) {
            return;
        }
        for (VideoInfo info : infos) {
            if (info != null) {
                RecordDatabase.getInstance().delete(KIND, keyOf(info));
            }
        }
        RecordCommonUtils.notifyRecordChanged("HISTORY_UPDATE");
    }


    /** All history, newest first. */
    public static ArrayList<VideoInfo> getHistoryList() {
        return RecordDatabase.getInstance().list(KIND, VideoInfo.class);
    }

    /** The history that a HISTORY_FILTER_TYPE (by ordinal) lets through, newest first. */
    public static ArrayList<VideoInfo> getHistoryListByType(int type) {
        ArrayList<VideoInfo> all = getHistoryList();
        if (type == HISTORY_FILTER_TYPE.NONE.ordinal()) {
            return all;
        }
        boolean wantLocked = type == HISTORY_FILTER_TYPE.LOCKED.ordinal();
        ArrayList<VideoInfo> result = new ArrayList<>();
        for (VideoInfo info : all) {
            boolean locked = BlacklistRecordManager.getRecord(keyOf(info)) != null;
            if (locked == wantLocked) {
                result.add(info);
            }
        }
        return result;
    }

    public static VideoInfo getHistory(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        return RecordDatabase.getInstance().get(KIND, cid, VideoInfo.class);
    }

    /** The history of a video: its cover's record, or the video's own when it has no cover. */
    public static VideoInfo getHistory(String cid, String vid) {
        return TextUtils.isEmpty(cid) ? getHistory(vid) : getHistory(cid);
    }

    public static VideoInfo getVideoHistory(String cid) {
        return getHistory(cid);
    }

    public static VideoInfo getVideoInfoByCid(String cid) {
        return getHistory(cid);
    }

    public static VideoInfo findVideoHistory(String cid) {
        return getHistory(cid);
    }

    /** The record of a cover, or of the video vid when no cover is given. */
    public static VideoInfo getVideoRecord(String cid, String vid) {
        VideoInfo info = getHistory(cid);
        if (info == null && !TextUtils.isEmpty(vid)) {
            for (VideoInfo record : getHistoryList()) {
                if (TextUtils.equals(record.vid, vid)) {
                    return record;
                }
            }
        }
        return info;
    }

    public static ArrayList<VideoInfo> getTodayRecords() {
        return between(startOfToday(), Long.MAX_VALUE);
    }

    public static ArrayList<VideoInfo> getTodayHistoryList() {
        return getTodayRecords();
    }

    /** Watched in the six days before today. */
    public static ArrayList<VideoInfo> getWeekRecords() {
        long today = startOfToday();
        return between(today - 6 * DAY_MS, today);
    }

    /** Watched before the week. */
    public static ArrayList<VideoInfo> getEarlierRecords() {
        return between(Long.MIN_VALUE, startOfToday() - 6 * DAY_MS);
    }

    private static ArrayList<VideoInfo> between(long from, long to) {
        ArrayList<Long> times = new ArrayList<>();
        List<VideoInfo> all = RecordDatabase.getInstance().list(KIND, VideoInfo.class, times);
        ArrayList<VideoInfo> result = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            long time = times.get(i);
            if (time >= from && time < to) {
                result.add(all.get(i));
            }
        }
        return result;
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}

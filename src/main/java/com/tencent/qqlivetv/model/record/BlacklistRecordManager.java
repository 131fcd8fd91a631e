package com.tencent.qqlivetv.model.record;

import android.text.TextUtils;

import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.model.record.db.RecordDatabase;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.util.ArrayList;

/**
 * The children blacklist (covers a parent has locked), kept in the record database, and the
 * child play-time limits (single and daily minutes), kept in the settings.
 */
public final class BlacklistRecordManager {
    static final String KIND = "blacklist";
    public static final String KEY_SINGLE_TIME_LIMIT = "child_single_time_limit";
    public static final String KEY_DAILY_TIME_LIMIT = "child_daily_time_limit";

    private BlacklistRecordManager() {
    }

    public static void addToBlacklist(VideoInfo info) {
        if (info == null || TextUtils.isEmpty(HistoryManager.keyOf(info))) {
            return;
        }
        RecordDatabase.getInstance().put(KIND, HistoryManager.keyOf(info), info, System.currentTimeMillis());
        RecordCommonUtils.notifyRecordChanged("BLACKLIST_UPDATE");
    }


    public static VideoInfo getRecord(String cid) {
        return TextUtils.isEmpty(cid) ? null : RecordDatabase.getInstance().get(KIND, cid, VideoInfo.class);
    }

    public static VideoInfo getBlacklistRecord(String cid) {
        return getRecord(cid);
    }


    /** Tells the listeners to read the blacklist again. */
    public static void refresh() {
        RecordCommonUtils.notifyRecordChanged("BLACKLIST_UPDATE");
    }

    /** Stores the limits in minutes; a null single limit counts as none (0). */
    public static void recordTimeLimit(Integer singleTimeLimit, int dailyTimeLimit) {
        SharedPrefs.putInt(KEY_SINGLE_TIME_LIMIT, singleTimeLimit == null ? 0 : singleTimeLimit);
        SharedPrefs.putInt(KEY_DAILY_TIME_LIMIT, dailyTimeLimit);
    }

    public static void saveTimeLimit(int singleTimeLimit, int dailyTimeLimit) {
        recordTimeLimit(singleTimeLimit, dailyTimeLimit);
    }


}

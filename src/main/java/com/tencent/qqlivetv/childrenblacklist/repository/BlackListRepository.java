package com.tencent.qqlivetv.childrenblacklist.repository;

import android.text.TextUtils;

import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.model.record.db.RecordDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads and edits the children blacklist kept in the record database (kind "blacklist"). */
public class BlackListRepository {
    static final String KIND = "blacklist";

    /** The blacklisted videos, newest first; never null. */
    public List<VideoInfo> loadBlackList() {
        try {
            return RecordDatabase.getInstance().list(KIND, VideoInfo.class);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Removes one video from the blacklist and tells the blacklist listeners; false if it has no key. */
    public boolean removeVideo(VideoInfo info) {
        String key = keyOf(info);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        RecordDatabase.getInstance().delete(KIND, key);
        BlacklistRecordManager.refresh();
        return true;
    }

    /** The key the blacklist stores a video under: its cover id, or its vid when it has none. */
    static String keyOf(VideoInfo info) {
        if (info == null) {
            return null;
        }
        return TextUtils.isEmpty(info.videoId) ? info.vid : info.videoId;
    }
}

package com.tencent.qqlivetv.model.record.utils;

import com.tencent.qqlivetv.model.jce.Database.LikeInfo;
import com.tencent.qqlivetv.model.record.db.RecordDatabase;

/** The likes and dislikes given on this device, one LikeInfo per video, kept in the record database. */
public class LikeRecordManager {
    static final String KIND = "like";
    private static final LikeRecordManager INSTANCE = new LikeRecordManager();

    public static LikeRecordManager getInstance() {
        return INSTANCE;
    }

    public LikeInfo get(String id) {
        return id == null ? null : RecordDatabase.getInstance().get(KIND, id, LikeInfo.class);
    }

    /** Stores the record under its id, as of its update time. */
    public void put(LikeInfo info) {
        RecordDatabase.getInstance().put(KIND, info.id, info, info.updateTime);
    }

    public boolean isLiked(String id) {
        LikeInfo info = get(id);
        return info != null && info.isLiked;
    }

    public boolean isDisliked(String id) {
        LikeInfo info = get(id);
        return info != null && info.isDisliked;
    }

    public int getLikeCount(String id) {
        LikeInfo info = get(id);
        return info == null ? 0 : info.likeCount;
    }
}

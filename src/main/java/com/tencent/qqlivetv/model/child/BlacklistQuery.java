package com.tencent.qqlivetv.model.child;

import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;

/** Looks covers up in the children blacklist. */
public class BlacklistQuery {

    /** The blacklist record of cover cid, or null; vid is not needed to find it. */
    public static VideoInfo queryBlacklist(String cid, String vid) {
        return BlacklistRecordManager.getRecord(cid);
    }
}

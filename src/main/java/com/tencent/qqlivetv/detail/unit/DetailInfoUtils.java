package com.tencent.qqlivetv.detail.unit;

import com.lanvenex.video.data.jce.tvVideoSuper.BatchData;

/** Reads the paging values of a detail list's batch; a missing batch reads as page 0 of size 0. */
public class DetailInfoUtils {
    private DetailInfoUtils() {
    }

    public static int getPageIndex(BatchData batchData) {
        return batchData == null ? 0 : Math.max(0, batchData.pageIndex);
    }

    public static int getPageSize(BatchData batchData) {
        return batchData == null ? 0 : Math.max(0, batchData.pageSize);
    }

    /** The extra value under the key, or null. */
    public static String getExtraValue(BatchData batchData, String key) {
        return batchData == null || batchData.extraData == null ? null : batchData.extraData.get(key);
    }
}

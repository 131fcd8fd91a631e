package com.tencent.qqlivetv.model.record.utils;

import com.tencent.qqlivetv.model.record.db.RecordDatabase;

/** Opens the record database ahead of its first use. */
public final class RecordUtils {
    private RecordUtils() {
    }

    public static void init() {
        RecordCommonUtils.handler.post(() -> RecordDatabase.getInstance().getWritableDatabase());
    }
}

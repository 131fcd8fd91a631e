package com.tencent.qqlivetv.model.sync;

import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

/** Syncs the records with the account: here it reloads them, as no account is signed in. */
public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        RecordCommonUtils.notifyRecordChanged("HISTORY_UPDATE");
        RecordCommonUtils.notifyRecordChanged("FOLLOW_UPDATE");
    }
}

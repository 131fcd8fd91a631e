package com.tencent.qqlivetv.model.record.db;

import com.tencent.qqlivetv.model.jce.Database.TraceHistory;
import com.tencent.qqlivetv.model.provider.db.DataParser;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.util.ArrayList;

/** The trace history that the server last sent, kept in the record database in list order. */
public class TraceHistoryStore {
    private static final String KIND = "trace_history";

    public ArrayList<TraceHistory> query() {
        return RecordDatabase.getInstance().list(KIND, TraceHistory.class);
    }

    /** Queries on the record thread and hands the result to callback there. */
    public void queryAsync(final DataParser.ParseCallback<TraceHistory> callback) {
        RecordCommonUtils.handler.post(() -> callback.onParseCompleted(query()));
    }

    /** Stores the list; the first record gets the newest time so that query keeps the order. */
    public void insertAll(ArrayList<TraceHistory> list) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            TraceHistory record = list.get(i);
            RecordDatabase.getInstance().put(KIND, record.id, record, time - i);
        }
    }

    public void clear() {
        RecordDatabase.getInstance().clear(KIND);
    }
}

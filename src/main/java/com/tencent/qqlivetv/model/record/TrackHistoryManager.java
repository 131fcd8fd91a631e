/*
 * Keeps trace-history records in an in-memory list and in a TraceHistoryStore, behind a lazily
 * created singleton. The constructor seeds a change key from the stored data and starts an async
 * query that fills the list once, unless a server response has already loaded it. Until dataLoaded
 * is set, getHistories reads the store directly. onTrackListResponse compares a key of
 * concatenated record ids with the last key. Only on a change does it replace the list, rewrite
 * the store and broadcast TRACE_HISTORY_UPDATE; clean empties both and resets the key.
 */
package com.tencent.qqlivetv.model.record;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.jce.Database.TraceHistory;
import com.tencent.qqlivetv.model.provider.db.DataParser;
import com.tencent.qqlivetv.model.record.db.TraceHistoryStore;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryManager {
    /**
     * volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile TrackHistoryManager instance;
    /**
     * Concatenated ids of the last list seen, used only to detect changes; isChanged overwrites
     * it.
     */
    private String lastKey = "";
    private boolean dataLoaded = false; // 初始化成功之前,不要对外提供数据，如果要的话就读数据库
    private TraceHistoryStore store = new TraceHistoryStore();

    // 从数据库读数据与收到更新可能同时发生，访问时需同步
    final ArrayList<TraceHistory> histories = new ArrayList<>();

    /**
     * The key is seeded from a synchronous store read first, so a later response with the same ids
     * counts as unchanged. The async result is ignored when null or empty, or when a response has
     * already set dataLoaded, so fresher server data is never replaced by the database copy.
     */
    private TrackHistoryManager() {
        isChanged(getHistories());
        store.queryAsync(new DataParser.ParseCallback<TraceHistory>() {
            @Override
            public boolean onParseCompleted(ArrayList<TraceHistory> result) {
                if (result != null && !result.isEmpty()) {
                    synchronized (histories) {
                        if (dataLoaded) {
                            return false;
                        }
                        histories.clear();
                        histories.addAll(result);
                        // 同步更新对比用的key
                        isChanged(histories);
                        dataLoaded = true;
                    }
                }
                return false;
            }
        });
    }

    public static TrackHistoryManager getInstance() {
        if (instance == null) {
            synchronized (TrackHistoryManager.class) {
                if (instance == null) {
                    instance = new TrackHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null list passes isChanged as unchanged and is ignored. An empty list after a non-empty
     * key counts as a change and clears both memory and store. The store writes run outside the
     * lock.
     */
    public void onTrackListResponse(ArrayList<TraceHistory> tracks) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("TrackHistoryManaer", "onResponseTrackList.");
        }

        if (isChanged(tracks)) {
            synchronized (histories) {
                histories.clear();
                if (tracks.size() > 0) {
                    histories.addAll(tracks);
                }
                dataLoaded = true;
            }

            //更新数据库
            store.clear(); //清空表中所有数据
            if (tracks.size() > 0) {
                store.insertAll(tracks);
            }
            RecordCommonUtils.notifyRecordChanged("TRACE_HISTORY_UPDATE");
        }
    }

    /**
     * Once loaded, callers get a copy, so they never hold the shared list; before that, each call
     * queries the database.
     */
    public ArrayList<TraceHistory> getHistories() {
        if (dataLoaded) {
            ArrayList<TraceHistory> clone = new ArrayList<TraceHistory>();
            synchronized (histories) {
                clone.addAll(histories);
                return clone;
            }
        } else {
            return store.query();
        }
    }

    /**
     * 看数据是否有更新
     *
     * @param newList 新数据
     * @return 是否有变化
     */
    private boolean isChanged(List<TraceHistory> newList) {
        // Null records are skipped when building the key. Since lastKey is updated whenever the
        // key differs, each call also records the new list as the baseline.
        boolean ret = false;
        if (newList != null && lastKey != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < newList.size(); i++) {
                TraceHistory record = newList.get(i);
                if (record != null) {
                    sb.append(record.id);
                }
            }
            if (sb.toString().compareTo(lastKey) != 0) {
                lastKey = sb.toString();
                ret = true;
            }
        }
        TVCommonLog.i("TrackHistoryManaer", "compareChange.ret=" + ret + ",newStrList=" + lastKey);
        return ret;
    }

    /**
     * dataLoaded is left true, so getHistories afterwards returns the now-empty memory list rather
     * than reading the store.
     */
    public void clean() {
        TVCommonLog.i("TrackHistoryManaer", "clean");
        store.clear();
        synchronized (histories) {
            histories.clear();
        }
        lastKey = "";
    }
}

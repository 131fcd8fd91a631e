/*
 * Tests that TrackHistoryManager keeps a trace list from the server, both in memory and in
 * TraceHistoryStore, in the order it was given, and that clean empties the store. The singleton
 * loads its stored list on the record handler's thread, so the test waits for that handler's queue
 * to drain before it feeds the response. A fresh TraceHistoryStore is queried to read what was
 * persisted rather than the manager's in-memory copy.
 */
package com.tencent.qqlivetv.model.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlivetv.model.jce.Database.TraceHistory;
import com.tencent.qqlivetv.model.record.db.TraceHistoryStore;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A play is recorded and listed: the trace history the server sends is stored and read back in order. */
@RunWith(RobolectricTestRunner.class)
public class TrackHistoryManagerTest {

    private static TraceHistory trace(String id, String title) {
        TraceHistory t = new TraceHistory();
        t.id = id;
        t.title = title;
        return t;
    }

    /**
     * Joins the ids with a trailing comma, so two traces give "v2,v1," and an empty list gives "".
     */
    private static String ids(ArrayList<TraceHistory> list) {
        StringBuilder sb = new StringBuilder();
        for (TraceHistory t : list) {
            sb.append(t.id).append(',');
        }
        return sb.toString();
    }

    @Test
    public void recordedTracesAreListedInOrderAndKept() throws InterruptedException {
        TrackHistoryManager manager = TrackHistoryManager.getInstance();
        // The manager loads the stored list on the record thread; let that finish first.
        CountDownLatch loaded = new CountDownLatch(1);
        // The countDown runs only after the tasks queued earlier on that handler, so a true result
        // from await means the initial load has finished.
        RecordCommonUtils.handler.post(loaded::countDown);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        ArrayList<TraceHistory> tracks = new ArrayList<>();
        tracks.add(trace("v2", "second"));
        tracks.add(trace("v1", "first"));
        // v2 comes before v1, so a matching result shows the given order is kept and not sorted by
        // id.
        manager.onTrackListResponse(tracks);

        assertEquals("v2,v1,", ids(manager.getHistories()));
        ArrayList<TraceHistory> stored = new TraceHistoryStore().query();
        assertEquals("v2,v1,", ids(stored));
        assertEquals("second", stored.get(0).title);

        // The store is read right after clean returns, so the records have to be gone by then.
        manager.clean();
        assertEquals("", ids(new TraceHistoryStore().query()));
    }
}

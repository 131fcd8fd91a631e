/*
 * Tests how PlaylistImpl handles positions: a requested position is applied through its source, a
 * request out of range is dropped, and a playlist rebuilt from the old one finds the playing video
 * in a reordered list. ListSource plays the owner, passing setCurrentPosition straight back to
 * updatePosition and recording notifyPosition. drainDataThread waits for the data thread's queue
 * and then idles the main looper, so work that hops from one thread to the other has finished
 * before each assertion.
 */
package com.tencent.qqlivetv.search.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.detail.data.thread.DataThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaylistImplTest {

    /** A source that applies a requested position to its playlist, as the detail units do. */
    private static class ListSource implements PlaylistSource {
        PlaylistImpl playlist;
        /**
         * Starts at -2, a value that differs from -1 and from any index.
         */
        int notified = -2;

        @Override public long getSourceId() { return 7; }
        @Override public Playlist getPlaylist() { return playlist; }
        /**
         * Applies a requested position at once, with no checks of its own.
         */
        @Override public void setCurrentPosition(int position) { playlist.updatePosition(position); }
        @Override public void notifyPosition(int position) { notified = position; }
    }

    private static Video video(String vid) {
        Video v = new Video();
        v.vid = vid;
        return v;
    }

    private static void drainDataThread() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch counts down only after tasks posted earlier to the data thread, so a true
        // result from await means they have run.
        DataThread.post(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestedPositionMovesToNextVideoAndRebindKeepsIt() throws Exception {
        List<Video> videos = new ArrayList<>();
        videos.add(video("a"));
        videos.add(video("b"));
        videos.add(video("c"));
        ListSource source = new ListSource();
        // A null previous playlist means a first build with no position to carry over.
        source.playlist = PlaylistImpl.create(null, source, videos);

        // requestPosition does not take effect at once; the index is read only after the data
        // thread drains.
        source.playlist.requestPosition(0);
        drainDataThread();
        assertEquals(0, source.playlist.getCurrentIndex());

        source.playlist.requestPosition(source.playlist.getCurrentIndex() + 1);
        drainDataThread();
        assertEquals(1, source.playlist.getCurrentIndex());
        assertEquals("b", source.playlist.getVideoAt(source.playlist.getCurrentIndex()).vid);

        // Out of range: the position stays on the last accepted video.
        source.playlist.requestPosition(3);
        drainDataThread();
        // Index 3 lies outside the three videos (0 to 2), so the index stays at 1.
        assertEquals(1, source.playlist.getCurrentIndex());

        // A new list of the same source finds the playing video at its new place.
        List<Video> reordered = new ArrayList<>();
        reordered.add(video("x"));
        reordered.add(video("c"));
        reordered.add(video("a"));
        reordered.add(video("b"));
        PlaylistImpl[] rebound = new PlaylistImpl[1];
        // The rebuild runs as a data-thread task, and the one-element array carries its result out
        // of the lambda.
        DataThread.post(() -> rebound[0] = PlaylistImpl.create(source.playlist, source, reordered));
        drainDataThread();
        // "b" was playing at index 1, and in x, c, a, b it sits at index 3.
        assertEquals(3, rebound[0].getCurrentIndex());
    }
}

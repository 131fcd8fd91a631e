/*
 * Drives TvMediaPlayer under Robolectric with the player SDK initialised on the activity's
 * application context. setUp records every MediaState the player's listener reports and attaches
 * the player view to the activity's content. The tests open a TvkWindowInfo built by window, call
 * playback methods, and poll with runUntil until the recorded states, or the player process's
 * state string, reach what they expect. Ordering checks compare positions within this one run's
 * history.
 */
package com.tencent.qqlivetv.media.tvk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.bridge.TVKStandInMediaPlayer;
import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaListener;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.load.LoadStrategy;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;
import com.tencent.qqlivetv.player.sdk.PlayerSdkHelper;
import com.tencent.qqlivetv.windowplayer.model.TvkWindowInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * TvMediaPlayer plays a video through its state machine over the player SDK's stand-in, and a
 * player error reaches the ERROR state's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class TvMediaPlayerTest {
    /**
     * The list is read on the main thread while the listener adds to it; a copy-on-write list
     * keeps contains, indexOf and toString from failing on concurrent additions.
     */
    private final List<MediaState> states = new CopyOnWriteArrayList<>();
    private Activity activity;
    private TvMediaPlayer player;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerSdkHelper.init(activity.getApplicationContext());
        player = new TvMediaPlayer(activity);
        // Only the new state is kept; history, call and args are ignored.
        player.addListener(new MediaListener<IMediaPlayer>() {
            @Override
            public void onEvent(IMediaPlayer p, List<MediaState> history, MediaState state, MediaCall call,
                                Object... args) {
                states.add(state);
            }
        });
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The view gets a parent and the looper is idled before any video opens; the view-removal
        // case relies on this parent.
        root.addView(player.getPlayerView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the open request: an online VOD video info for vid in cover c1, with its duration in
     * seconds stored as a string config entry. For example, window("v1", 30) gives duration "30".
     */
    private TvkWindowInfo window(String vid, int seconds) {
        TvkWindowInfo wi = player.createTvkWindowInfo();
        wi.setVid(vid);
        TVKPlayerVideoInfo videoInfo = new TVKPlayerVideoInfo(TVKPlayerVideoInfo.PLAYER_TYPE_ONLINE_VOD, vid, "c1");
        videoInfo.addConfigMap("duration", String.valueOf(seconds));
        wi.setVideoInfo(videoInfo);
        wi.setUserInfo(new TVKUserInfo());
        return wi;
    }

    /** Runs the main looper in 100 ms steps (the clock moves with it) until the condition holds. */
    private void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms of looper time, about 30 s of clock. The condition is
        // checked before each advance, and the failure message lists every state recorded.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        throw new AssertionError("never reached " + what + "; states " + states);
    }

    @Test
    public void playsPausesSeeksAndCompletes() throws Exception {
        assertTrue(player.open(window("v1", 30), LoadStrategy.getDefault()));
        runUntil("STARTED", () -> states.contains(MediaState.STARTED));
        // indexOf finds first occurrences, so PREPARING must first appear before PREPARED, and
        // PREPARED before STARTED.
        assertTrue(states.indexOf(MediaState.PREPARING) < states.indexOf(MediaState.PREPARED));
        assertTrue(states.indexOf(MediaState.PREPARED) < states.indexOf(MediaState.STARTED));

        player.pause();
        // The pause must reach both the state machine and the player process.
        runUntil("PAUSED", () -> player.getEventSink().isInState(MediaState.PAUSED)
                && "paused".equals(player.getPlayerProcess().getState()));

        // Seeks to 20000 ms, which is 20 s into the 30 s video.
        player.seekTo(20000L);
        runUntil("SEEK_COMPLETED", () -> states.contains(MediaState.SEEK_COMPLETED));
        assertTrue(states.contains(MediaState.SEEKING));

        player.start();
        runUntil("COMPLETED", () -> states.contains(MediaState.COMPLETED));
        // lastIndexOf picks the STARTED that follows the resume, which must come after the seek
        // completed.
        assertTrue(states.lastIndexOf(MediaState.STARTED) > states.indexOf(MediaState.SEEK_COMPLETED));
    }

    @Test
    public void removingThePlayerViewWhilePlayingPausesThePlayer() throws Exception {
        assertTrue(player.open(window("v1", 30), LoadStrategy.getDefault()));
        runUntil("playing", () -> states.contains(MediaState.STARTED)
                && "playing".equals(player.getPlayerProcess().getState()));
        ((ViewGroup) player.getPlayerView().getParent()).removeView(player.getPlayerView());
        runUntil("paused", () -> "paused".equals(player.getPlayerProcess().getState()));
    }

    @Test
    public void playerErrorReachesTheErrorHandler() throws Exception {
        // With an empty vid, open still returns true; the failure arrives later as an ERROR state.
        assertTrue(player.open(window("", 30), LoadStrategy.getDefault()));
        runUntil("ERROR", () -> states.contains(MediaState.ERROR));
        // The error may be stored on the active data or on the player's data, so either is
        // accepted, with the active data read first.
        runUntil("error info", () -> player.getActiveData().getError() != null
                || player.getData().getError() != null);
        MediaErrorInfo error = player.getActiveData().getError() != null
                ? player.getActiveData().getError() : player.getData().getError();
        assertNotNull(error);
        assertEquals(TVKStandInMediaPlayer.ERROR_MODULE_VINFO, error.model);
        assertEquals(TVKStandInMediaPlayer.ERROR_NO_SOURCE, error.what);
    }
}

/*
 * Robolectric tests of the child clock, which pauses a child video and shows a time-up view when
 * the single play-time limit or the lock period is reached, with a message chosen by which one
 * applied. ChildClock keeps its settings in static state, so each test sets every limit it relies
 * on first and turns the lock off again in a finally block. playChildVideo opens a test Page,
 * anchors the short video player's fragment to its small window and opens a child video, leaving
 * page and fragment in fields for the checks that follow. runUntil advances the main looper in
 * fake time while sleeping in real time, because the clock also runs on its own thread. One test
 * reads and writes the clock's daily record fields directly instead of playing.
 */
package com.tencent.qqlivetv.windowplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.ScreenPng;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.detail.utils.DetailPlayerAnchor;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.fragment.ui.ShortVideoPlayerFragment;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import videoserver.VideoServer;

import java.io.File;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** A child video plays until its single play-time limit, or the lock period, stops it with the time-up view. */
@RunWith(RobolectricTestRunner.class)
public class ChildClockTimeUpTest {

    /** A player page: a small window, and over it the page's player layer. */
    public static class Page extends BasePlayerActivity<BasePlayerModel> {
        /**
         * The 320 by 180 view the player is anchored to as its small window.
         */
        View smallWindow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            smallWindow = new View(this);
            root.addView(smallWindow, new FrameLayout.LayoutParams(320, 180));
            // A size of -1 is MATCH_PARENT, and the layer is added after the small window so it
            // lies over it and fills the root.
            root.addView(new PlayerLayer(this), new FrameLayout.LayoutParams(-1, -1));
            setContentView(root);
            initPlayerLayer();
        }
    }

    /** Runs the main looper until cond holds; the clock's own thread counts every 10 s. */
    private static void runUntil(String what, BooleanSupplier cond) throws InterruptedException {
        // At most 300 rounds, each moving the main looper 100 ms of fake time and sleeping 50 ms
        // of real time, which caps a wait at 30 s of looper time and about 15 s of wall time; the
        // real sleep lets the clock's thread run between rounds.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The condition is checked once more so a timeout fails with what names.
        assertTrue("never reached: " + what, cond.getAsBoolean());
    }

    /**
     * Set by playChildVideo and read by the lock-period tests after it returns.
     */
    private Page page;
    private ShortVideoPlayerFragment fragment;

    /** Opens a child video in the short video player's small window, as a new process. */
    private MediaPlayerManager playChildVideo() throws Exception {
        // A new process to the window player: the singletons of an earlier test's application go.
        NoPlayerLeft.drop();
        MediaPlayerLifecycleManager manager = MediaPlayerLifecycleManager.getInstance();
        page = Robolectric.buildActivity(Page.class).setup().get();
        fragment = manager.getPlayerFragment(PlayerType.short_video);
        fragment.reenter();
        DetailPlayerAnchor anchor = new DetailPlayerAnchor(fragment, false, false);
        anchor.bindAnchorView(page.smallWindow, true);
        // Entering the anchor must succeed, but the small window shows later on the looper, so the
        // test waits for it.
        assertTrue(manager.enterAnchor(anchor));
        runUntil("small window", anchor::isAnchorShown);

        Video video = new Video();
        video.vid = "child1";
        // The flag marks the video as a child video, and the same vid is given to the VideoInfo2
        // that is opened.
        video.isChildVideo = true;
        VideoInfo2 info = new VideoInfo2();
        info.setVid("child1");
        info.setCid("c1");
        info.setCurrentVideo(video);
        // clearListeners returns the MediaPlayerManager the test drives, taken before the open so
        // its events reach the fragment's presenters.
        MediaPlayerManager player = fragment.clearListeners();
        assertTrue(player.openMediaPlayer(info));
        return player;
    }

    private String shownMessage(ChildClockTimeUpPresenter timeUp) {
        View view = (View) timeUp.getView();
        return ((TextView) view.findViewById(R.id.child_clock_time_up_message)).getText().toString();
    }

    /**
     * A child cover of the video server's catalogue plays in its detail page's player, which knows
     * it for a child video from its start; ten minutes of play reach the limit of 10 minutes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void aChildCoverStopsAtItsLimitWithTheTimeUpView() throws Exception {
        // Only the single limit is set; the lock is off and the daily limit is 0, so the single
        // limit alone can stop play.
        ChildClock.setLockOn(false);
        ChildClock.setTimeUpShowing(false);
        ChildClock.setDailyTimeLimit(0);
        ChildClock.setSingleTimeLimit(10);
        NoPlayerLeft.drop();
        // The catalogue file is served over a local HTTPS server, and the video_domain setting is
        // pointed at it for the test; its earlier value, "localhost" if none was stored, is put
        // back and the server stopped in the finally block.
        LocalHttpsServer server = LocalHttpsServer.start(new VideoServer(new File("stubs/videoserver/catalogue.json")));
        String savedDomain = MmkvUtils.getString("video_domain", "localhost");
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ActionValueMap values = new ActionValueMap();
            values.put("cover_id", "c5");
            assertTrue(FrameManager.getInstance().startAction(from, 1, values));
            // The detail page is built from the intent that startAction asked the first activity
            // to start, as Robolectric recorded it.
            DetailCoverActivity detail = Robolectric.buildActivity(DetailCoverActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            DetailPlayerFragment player = MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.detail);
            MediaPlayerManager manager = player.clearListeners();
            // Time only counts toward the limit once this cover's video is really playing.
            runUntil("the child cover plays", () -> manager.isPlaying() && "c5v1".equals(manager.getVid()));
            MediaPlayerLifecycleManager.getInstance().setFullScreen();

            // Ten minutes of fake time pass on the main looper at once, matching the limit of 10;
            // the view may show only after the clock's own thread catches up, hence the wait
            // below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            ChildClockTimeUpPresenter timeUp = player.getModule(ChildClockTimeUpPresenter.class);
            runUntil("time-up view shows", timeUp::isShowing);
            // Reaching the limit leaves the player paused rather than stopped.
            assertTrue(manager.isPaused());
            assertEquals(detail.getString(R.string.child_clock_time_up_single), shownMessage(timeUp));
            ScreenPng.save(detail, "target/child-clock-time-up.png");
        } finally {
            MmkvUtils.setString("video_domain", savedDomain);
            server.stop();
        }
    }

    @Test
    public void aPlayGoingOnPastMidnightCountsTheNewDayFromZero() {
        // The record fields are set by hand so the stored date is not today's; after two
        // recordings the daily time must be 0, and resetDailyRecord clears what this test set.
        ChildClock.initRecordData();
        ChildClock.dailyRecordTimeOnStart = 3000;
        ChildClock.playedTime = 600000;
        ChildClock.lastRecordDate = "yesterday";
        ChildClock.dailyRecordTime(true);
        ChildClock.dailyRecordTime(true);
        assertEquals(0, ChildClock.dailyRecordTime);
        ChildClock.resetDailyRecord();
    }

    @Test
    public void insideTheLockPeriodAChildVideoShowsTheTimeUpView() throws Exception {
        // A period from this hour for two hours holds now; no play-time limit is set.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        ChildClock.setTimeUpShowing(false);
        ChildClock.setDailyTimeLimit(0);
        ChildClock.setSingleTimeLimit(0);
        // Taking the end modulo 24 keeps a valid hour when the period crosses midnight: at hour 23
        // the period runs from 23:00 to 1:00.
        ChildClock.setLockTime(hour, 0, (hour + 2) % 24, 0);
        ChildClock.setLockOn(true);
        try {
            playChildVideo();
            ChildClockTimeUpPresenter timeUp = fragment.getModule(ChildClockTimeUpPresenter.class);
            runUntil("time-up view shows", timeUp::isShowing);
            // A lock-period stop shows a different message from a single-limit stop.
            assertEquals(page.getString(R.string.child_clock_time_up_lock), shownMessage(timeUp));
        } finally {
            ChildClock.setLockOn(false);
        }
    }

    /** In the lock period, continue on the time-up view asks the parent's check over the page. */
    @Test
    public void continueOnTheTimeUpViewOpensTheParentCheck() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        ChildClock.setTimeUpShowing(false);
        ChildClock.setDailyTimeLimit(0);
        ChildClock.setSingleTimeLimit(0);
        ChildClock.setLockTime(hour, 0, (hour + 2) % 24, 0);
        ChildClock.setLockOn(true);
        try {
            playChildVideo();
            ChildClockTimeUpPresenter timeUp = fragment.getModule(ChildClockTimeUpPresenter.class);
            runUntil("time-up view shows", timeUp::isShowing);
            ((View) timeUp.getView()).findViewById(R.id.child_clock_time_up_continue).performClick();
            // The parent's check appears as a dialog, so the latest dialog Robolectric saw must be
            // showing.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ChildClock.setLockOn(false);
        }
    }
}

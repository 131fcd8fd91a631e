/*
 * Starts the full-screen player page the way the launcher helpers do, for a live program and for
 * projected URLs. Through the tv player fragment and its media player manager, it checks that
 * playback starts and goes full screen and that videoFinish stops it. It also checks that
 * unplayable casts show the error view with retry focused. Before each test, @Before runs
 * WindowPlayerTest's process-start setup. start asserts that an intent targets the page before
 * building it, and runUntil is given a label and the condition to wait for.
 */
package com.lanvenex.video.activity;

import static com.lanvenex.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvenex.testing.Remote;
import com.tencent.qqlivetv.launcher.ActivityLauncher;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.WindowPlayerTest;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants.WindowType;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TvPlayerFragment;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The full screen player page, started as ActivityLauncher starts it, plays its video full screen
 * through the window player, and videoFinish stops it and ends the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TVPlayerActivityTest {

    @Before
    public void startsAsANewProcess() throws Exception {
        // Runs WindowPlayerTest's setup on a fresh instance, so each test here begins from the
        // state that test's cases use.
        new WindowPlayerTest().startsAsANewProcess();
    }

    private static TVPlayerActivity start(Intent intent) {
        // Fails at once if the launcher started some other activity.
        assertEquals(TVPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TVPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheLiveItIsGivenFullScreenUntilVideoFinish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLauncher.startLivePlayer(app, "live_vid", "Morning show", "", "", "pid_1", "", false);
        // The launcher starts from the application context, so the intent is read from the
        // application's shadow.
        TVPlayerActivity page = start(shadowOf(app).getNextStartedActivity());
        TvPlayerFragment fragment = MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.tv_player);
        // clearListeners hands back the media player manager that the checks below read.
        MediaPlayerManager player = fragment.clearListeners();
        runUntil("playing", player::isPlaying);
        assertEquals("live_vid", player.getVid());
        assertTrue(player.getPlayerVideoInfo().isLive());
        assertEquals("pid_1", player.getPlayerVideoInfo().pid);
        // Full screen is reached after playback starts, so it is waited for separately.
        runUntil("full screen", () -> fragment.getWindowType() == WindowType.FULL);

        // videoFinish has to finish the page with RESULT_OK and leave the player stopped.
        page.videoFinish();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(player.isPlaying());
    }

    @Test
    public void playsAProjectedUrl() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The control extra is JSON carrying the play action, the media type and the URL; the
        // token is an empty JSON object.
        Intent data = new Intent()
                .putExtra("control", "{\"playAction\":\"play\",\"mediaType\":\"video\",\"playUrl\":\"http://localhost/clip.mp4\"}")
                .putExtra("token", "{}");
        ActivityLauncher.startPlayerFromProjection(from, data);
        start(shadowOf(from).getNextStartedActivity());
        MediaPlayerManager player = MediaPlayerLifecycleManager.getInstance()
                .<TvPlayerFragment>getPlayerFragment(PlayerType.tv_player).clearListeners();
        runUntil("playing", player::isPlaying);
        assertTrue(player.getPlayerVideoInfo().isProjection());
    }

    /** Two casts in a row whose urls the player can't open: each page shows the error view, 重试 focused. */
    @Test
    public void eachFailingCastShowsTheErrorView() throws Exception {
        // Two casts in a row prove that the second page shows its error view too, not only the
        // first.
        for (String url : new String[] {"rtmp://localhost/live1", "rtmp://localhost/live2"}) {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLauncher.startPlayerFromProjection(from, new Intent().putExtra("token", "{}").putExtra("control",
                    "{\"playAction\":\"play\",\"mediaType\":\"video\",\"playUrl\":\"" + url + "\"}"));
            TVPlayerActivity page = start(shadowOf(from).getNextStartedActivity());
            ErrorViewPresenter error = MediaPlayerLifecycleManager.getInstance()
                    .<TvPlayerFragment>getPlayerFragment(PlayerType.tv_player).getModule(ErrorViewPresenter.class);
            runUntil("the error view of " + url, error::isShowing);
            // The focused view after the error is the button with the retry text.
            assertEquals("重试", ((TextView) page.getWindow().getDecorView().findFocus()).getText().toString());
            // Back finishes each page before the next cast starts.
            Remote.press(page, KeyEvent.KEYCODE_BACK);
            assertTrue(page.isFinishing());
        }
    }
}

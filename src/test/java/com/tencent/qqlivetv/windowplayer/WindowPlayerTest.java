/*
 * Drives the detail window player end to end under Robolectric. Before each test, reflection
 * clears the player's static singletons so that they are rebuilt for the new application. Page
 * lays out a content frame holding a 320 by 180 small-window view and stacks a full-size
 * PlayerLayer over it. The single test anchors the detail fragment to that small window, opens a
 * video, switches to full screen and back, pauses, opens and closes the menu with keys, and
 * finally opens an empty vid. At each step runUntil waits for the loading, menu, pause or error
 * presenter to show or hide, and each step relies on the player state the one before it left.
 */
package com.tencent.qqlivetv.windowplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.detail.utils.DetailPlayerAnchor;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants.WindowType;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The detail player starts a video in a page's small window, goes full screen and back, and its
 * loading, menu, pause and error presenters show at the player's events.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowPlayerTest {

    /** A player page: its content with a small window, and over it the page's player layer. */
    public static class Page extends BasePlayerActivity<BasePlayerModel> {
        /**
         * Kept as fields so the test can bind the anchor to smallWindow and check that full screen
         * hides content.
         */
        FrameLayout content;
        View smallWindow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new FrameLayout(this);
            smallWindow = new View(this);
            content.addView(smallWindow, new FrameLayout.LayoutParams(320, 180));
            FrameLayout root = new FrameLayout(this);
            root.addView(content, new FrameLayout.LayoutParams(-1, -1));
            // The PlayerLayer is added after content, so it sits above it, and initPlayerLayer is
            // called only once setContentView has attached the root that holds it.
            root.addView(new PlayerLayer(this), new FrameLayout.LayoutParams(-1, -1));
            setContentView(root);
            initPlayerLayer();
        }
    }

    /**
     * Each test's application is a new process to the window player: its singletons, made for an
     * earlier test's application, are dropped.
     */
    @Before
    public void startsAsANewProcess() throws Exception {
        // Each pair is a class name and a static field name. If a class or field is renamed,
        // Class.forName or getDeclaredField throws and every test fails in setup.
        String[][] singletons = {
                {"com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager", "sInstance"},
                {"com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager2", "sContextWrapper"},
                {"com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager2", "sMediaPlayerRootView"},
                {"com.tencent.qqlivetv.windowplayer.engine.PresenterFactory", "instance"},
                {"com.tencent.qqlivetv.windowplayer.engine.PlayerEngine", "instance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            // setAccessible allows writing fields that are not public, and set(null, null) writes
            // a static field, so no instance is needed.
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper in 100 ms steps (the player's own thread runs beside it) until cond holds. */
    private static void runUntil(String what, BooleanSupplier cond) throws InterruptedException {
        // At most 200 rounds of 100 ms looper time, about 20 s, with a 5 ms real sleep each round
        // so the player's own thread can advance. The final assert names the condition that was
        // never reached.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("never reached: " + what, cond.getAsBoolean());
    }

    /**
     * A video with the given vid and the cid "c1". The last step passes an empty vid and expects
     * the error view.
     */
    private static VideoInfo2 video(String vid) {
        VideoInfo2 info = new VideoInfo2();
        info.setVid(vid);
        info.setCid("c1");
        return info;
    }

    private static void press(Page page, int keyCode) {
        // Both down and up are sent, so a handler that acts on either action sees the key.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void playsInSmallWindowGoesFullScreenAndBackAndShowsItsPresenters() throws Exception {
        MediaPlayerLifecycleManager manager = MediaPlayerLifecycleManager.getInstance();
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        PlayerLayer layer = page.getPlayerLayer();
        // Taken from the manager that the @Before reset rebuilt, then reentered before it is
        // anchored.
        DetailPlayerFragment fragment = manager.getPlayerFragment(PlayerType.detail);
        assertNotNull(fragment);
        fragment.reenter();
        DetailPlayerAnchor anchor = new DetailPlayerAnchor(fragment, false, false);
        anchor.bindAnchorView(page.smallWindow, true);
        // enterAnchor only reports that the anchor was accepted; the small window shows later, so
        // the test waits for isAnchorShown.
        assertTrue(manager.enterAnchor(anchor));
        runUntil("small window", () -> anchor.isAnchorShown());
        assertEquals(WindowType.SMALL, fragment.getWindowType());

        // clearListeners hands back the fragment's MediaPlayerManager, which the rest of the test
        // uses to open, pause and query playback.
        MediaPlayerManager player = fragment.clearListeners();
        assertTrue(player.openMediaPlayer(video("v1")));
        LoadingViewPresenter loading = fragment.getModule(LoadingViewPresenter.class);
        runUntil("loading shows", loading::isShowing);

        // The switch is checked without waiting: the window type and the hidden page content are
        // asserted at once.
        manager.setFullScreen();
        assertEquals(WindowType.FULL, fragment.getWindowType());
        assertEquals(View.INVISIBLE, page.content.getVisibility());
        manager.restoreSmallWindow();
        assertEquals(WindowType.SMALL, fragment.getWindowType());
        assertEquals(View.VISIBLE, page.content.getVisibility());
        // Back in the small window, the layer reports mini screen.
        assertTrue(layer.isMiniScreen());

        // Playback of v1 is awaited only after the window switches, so the switches happen while
        // the video is still loading.
        runUntil("playing", player::isPlaying);
        runUntil("loading hides", () -> !loading.isShowing());

        // The menu and pause checks run in full screen with playback paused.
        manager.setFullScreen();
        player.pause();
        runUntil("paused", player::isPaused);
        MenuViewPresenter menu = fragment.getModule(MenuViewPresenter.class);
        press(page, KeyEvent.KEYCODE_MENU);
        runUntil("menu shows", menu::isShowing);
        press(page, KeyEvent.KEYCODE_BACK);
        runUntil("menu hides", () -> !menu.isShowing());
        // The pause view is awaited only after Back has closed the menu.
        PauseViewPresenter pause = fragment.getModule(PauseViewPresenter.class);
        runUntil("pause view shows", pause::isShowing);

        // With an empty vid, openMediaPlayer still returns true; the failure shows later through
        // the error view, and by then loading must not be showing.
        assertTrue(player.openMediaPlayer(video("")));
        ErrorViewPresenter error = fragment.getModule(ErrorViewPresenter.class);
        runUntil("error view shows", error::isShowing);
        assertFalse(loading.isShowing());
    }
}

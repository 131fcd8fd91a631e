package com.tencent.qqlivetv.windowplayer;

import static com.lanvenex.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvenex.testing.HiveTexts;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.Remote;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.windowplayer.helper.DetailPlayerDataWrapper;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowProgressPresenter;

import com.tencent.qqlivetv.detail.utils.DetailPlayerAnchor;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.model.PlaySpeed;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail player starts a video in a page's small window, goes full screen and back, and its
 * loading, menu, pause and error presenters show at the player's events.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowPlayerTest {

    /** A player page: its content with a small window, and over it the page's player layer. */
    public static class Page extends BasePlayerActivity<BasePlayerModel> {
        public FrameLayout content;
        View smallWindow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new FrameLayout(this);
            smallWindow = new View(this);
            content.addView(smallWindow, new FrameLayout.LayoutParams(320, 180));
            FrameLayout root = new FrameLayout(this);
            root.addView(content, new FrameLayout.LayoutParams(-1, -1));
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
        NoPlayerLeft.drop();
    }

    private static com.lanvenex.video.data.jce.baseCommObj.Video episode(String vid, String title) {
        com.lanvenex.video.data.jce.baseCommObj.Video video = new com.lanvenex.video.data.jce.baseCommObj.Video();
        video.vid = vid;
        video.title = title;
        video.duration = "3";
        return video;
    }

    private static VideoInfo2 video(String vid) {
        VideoInfo2 info = new VideoInfo2();
        info.setVid(vid);
        info.setCid("c1");
        return info;
    }

    /**
     * The detail page hands its player the cover's play list (openPlayer: the player data, then
     * openVideo with the list); the small window plays its first episode, goes full screen and
     * back, MENU shows the menu with its tabs (DOWN and RIGHT past 家长设置, whose page shows its time limits, to the
     * speed tab show its page, UP and OK choose a speed; MENU, DOWN and RIGHT to 清晰度 show the player's definitions,
     * the focused, chosen and other items and tabs in three colours, and OK on another plays on at it; MENU, RIGHT and OK
     * play the next episode), a user's pause shows the pause view (a switch's start tip then hides after 50 s) and OK resumes,
     * completion plays the next episode and tells the page's list, and a failed open shows the
     * error view.
     */
    @Test
    public void playsThePagesPlayListWithItsPresenters() throws Exception {
        MediaPlayerLifecycleManager manager = MediaPlayerLifecycleManager.getInstance();
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        PlayerLayer layer = page.getPlayerLayer();
        DetailPlayerFragment fragment = manager.getPlayerFragment(PlayerType.detail);
        assertNotNull(fragment);
        DetailItemInfo list = new DetailItemInfo(java.util.Arrays.asList(
                episode("vid001", "Episode 1"), episode("vid002", "Episode 2"), episode("vid003", "Episode 3")),
                true, false);
        DetailPlayerDataWrapper data = new DetailPlayerDataWrapper();
        data.vid = "vid001";
        data.coverId = "cover1";
        data.videoList = list.getVideoList();
        fragment.setPlayerData(data);
        fragment.openVideo(list);
        DetailPlayerAnchor anchor = new DetailPlayerAnchor(fragment, false, false);
        anchor.bindAnchorView(page.smallWindow, true);
        assertTrue(manager.enterAnchor(anchor));
        runUntil("small window", anchor::isAnchorShown);
        assertEquals(WindowType.SMALL, fragment.getWindowType());

        MediaPlayerManager player = fragment.clearListeners();
        LoadingViewPresenter loading = fragment.getModule(LoadingViewPresenter.class);
        runUntil("loading shows", loading::isShowing);
        runUntil("playing", player::isPlaying);
        assertEquals("vid001", player.getVid());
        runUntil("loading hides", () -> !loading.isShowing());
        SmallWindowProgressPresenter progress = fragment.getModule(SmallWindowProgressPresenter.class);
        runUntil("the small window shows the progress", () -> progress.getView().getProgress() > 0);

        manager.setFullScreen();
        assertEquals(WindowType.FULL, fragment.getWindowType());
        assertEquals(View.INVISIBLE, page.content.getVisibility());
        manager.restoreSmallWindow();
        assertEquals(WindowType.SMALL, fragment.getWindowType());
        assertEquals(View.VISIBLE, page.content.getVisibility());
        assertTrue(layer.isMiniScreen());

        manager.setFullScreen();
        MenuViewPresenter menu = fragment.getModule(MenuViewPresenter.class);
        Remote.press(page, KeyEvent.KEYCODE_MENU);
        runUntil("menu shows", menu::isShowing);
        List<String> tabs = texts((ViewGroup) menu.getView(), "menu_tab_text");
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("看点", "清晰度", "家长设置", "倍速")));
        assertEquals(java.util.Arrays.asList("Episode 1", "Episode 2", "Episode 3"), texts((ViewGroup) menu.getView(), null));
        Remote.press(page, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int tab = 0; tab < tabs.indexOf("倍速"); tab++) {
            if (tab == tabs.indexOf("家长设置")) { // its time limits show, with a width, and take the focus
                List<String> limits = new ArrayList<>();
                HiveTexts.collect(menu.getView(), limits);
                assertEquals(java.util.Arrays.asList("不限制", "看完本集（剩余0分钟）"), limits.subList(0, 2));
                View limit = ((ViewGroup) menu.getView().findViewById(com.lanvenex.video.R.id.time_limit_list)).getChildAt(0);
                assertTrue(limit.getWidth() > 0 && limit.isFocusable());
            }
            Remote.press(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(java.util.Arrays.asList("1.0X", "AI"), texts((ViewGroup) menu.getView(), null));
        // UP to the speeds, OK chooses AI
        Remote.press(page, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("AI", ((TextView) page.getWindow().getDecorView().findFocus()).getText().toString());
        Remote.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(PlaySpeed.SPEED__AI, player.getPlaySpeed());
        assertFalse(menu.isShowing());
        // MENU, DOWN and RIGHT to 清晰度: the player's definitions, 超清 chosen; UP, LEFT to the first and OK on 标清 plays on at it.
        // The focused item, the chosen one and the rest show three colours, as do the focused tab, the chosen one and the rest.
        Remote.press(page, KeyEvent.KEYCODE_MENU);
        runUntil("menu shows for the definitions", menu::isShowing);
        Remote.press(page, KeyEvent.KEYCODE_DPAD_DOWN);
        View firstTab = page.getWindow().getDecorView().findFocus().findViewById(com.lanvenex.video.R.id.menu_tab_text);
        for (int tab = 0; tab < tabs.indexOf("清晰度"); tab++) {
            Remote.press(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        View definitionTab = page.getWindow().getDecorView().findFocus().findViewById(com.lanvenex.video.R.id.menu_tab_text);
        int focusedTab = shownColour(definitionTab);
        assertEquals(java.util.Arrays.asList("标清", "高清", "超清"), texts((ViewGroup) menu.getView(), null));
        Remote.press(page, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
        TextView sd = (TextView) page.getWindow().getDecorView().findFocus();
        assertEquals("标清", sd.getText().toString());
        ViewGroup definitions = (ViewGroup) sd.getParent();
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(shownColour(sd),
                shownColour(definitions.getChildAt(1)), shownColour(definitions.getChildAt(2)))).size());
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(focusedTab, shownColour(definitionTab), shownColour(firstTab))).size());
        long playedTo = player.getCurrentPosition();
        Remote.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        runUntil("plays on at 标清", () -> "sd".equals(player.getMediaData().getDefinitionInfo().getValue())
                && "vid001".equals(player.getVid()) && player.getCurrentPosition() > playedTo);
        Remote.press(page, KeyEvent.KEYCODE_MENU);
        runUntil("menu shows again", menu::isShowing);
        Remote.press(page, KeyEvent.KEYCODE_DPAD_RIGHT);
        Remote.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        runUntil("the menu's episode plays", () -> "vid002".equals(player.getVid()) && player.isPlaying());
        assertFalse(menu.isShowing());

        player.pause();
        runUntil("paused", player::isPaused);
        PauseViewPresenter pause = fragment.getModule(PauseViewPresenter.class);
        runUntil("pause view shows", pause::isShowing);
        // A switch's start tip shows during the pause and hides after 50 s.
        SeamlessSwitchPresenter seamless = fragment.getModule(SeamlessSwitchPresenter.class);
        player.notifyEvent("seamless_switch_start");
        runUntil("the switch tip shows", seamless::isShowing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        runUntil("the switch tip hides", () -> !seamless.isShowing());
        long pausedAt = player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the player stays paused", pausedAt, player.getCurrentPosition());
        Remote.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        runUntil("plays on", player::isPlaying);

        runUntil("next episode", () -> "vid003".equals(player.getVid()) && player.isPlaying());
        runUntil("the page's list plays the next episode",
                () -> Integer.valueOf(2).equals(list.getPlayingPositionData().getValue()));

        assertTrue(player.openMediaPlayer(video("")));
        ErrorViewPresenter error = fragment.getModule(ErrorViewPresenter.class);
        runUntil("error view shows", error::isShowing);
        assertFalse(loading.isShowing());
    }

    /** Back from another page's player, the page's player enters again and shows at its anchor. */
    @Test
    public void backFromAnotherPagesPlayerThePlayerShowsAtItsAnchorAgain() throws Exception {
        MediaPlayerLifecycleManager manager = MediaPlayerLifecycleManager.getInstance();
        org.robolectric.android.controller.ActivityController<Page> first = Robolectric.buildActivity(Page.class).setup();
        Page page = first.get();
        DetailPlayerFragment fragment = manager.getPlayerFragment(PlayerType.detail);
        DetailItemInfo list = new DetailItemInfo(java.util.Arrays.asList(episode("vid001", "Episode 1")), true, false);
        DetailPlayerDataWrapper data = new DetailPlayerDataWrapper();
        data.vid = "vid001";
        fragment.setPlayerData(data);
        fragment.openVideo(list);
        DetailPlayerAnchor anchor = new DetailPlayerAnchor(fragment, false, false);
        anchor.bindAnchorView(page.smallWindow, true);
        assertTrue(manager.enterAnchor(anchor));
        runUntil("small window", anchor::isAnchorShown);

        first.pause();
        Page other = Robolectric.buildActivity(Page.class).setup().get();
        com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment<?, ?> otherPlayer = manager.getPlayerFragment(PlayerType.short_video);
        otherPlayer.reenter();
        DetailPlayerAnchor otherAnchor = new DetailPlayerAnchor(otherPlayer, false, false);
        otherAnchor.bindAnchorView(other.smallWindow, true);
        assertTrue(manager.enterAnchor(otherAnchor));
        runUntil("the other page's small window", otherAnchor::isAnchorShown);

        first.resume();
        fragment.openVideo(list);
        runUntil("the player shows at the page's anchor", page.getPlayerLayer()::isShowing);
    }

    /** The colour that a menu item's or tab's background shows now. */
    static int shownColour(View item) {
        return ((android.graphics.drawable.GradientDrawable) item.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** The texts of the views of the id name under the root, in order; with no name, those of the menu's pages. */
    static List<String> texts(ViewGroup root, String idName) {
        List<String> found = new ArrayList<>();
        int id = idName == null ? View.NO_ID : root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && child.getId() == id && (idName != null || child.isFocusable())) {
                found.add(((TextView) child).getText().toString());
            }
            if (child instanceof ViewGroup) {
                found.addAll(texts((ViewGroup) child, idName));
            }
        }
        return found;
    }
}

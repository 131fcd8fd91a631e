/*
 * Robolectric tests of the cover detail page on a 1920x1080 landscape screen. A local HTTPS server
 * answers cover requests with CoverPageResponse bodies built by answer. serve points the
 * "video_domain" MMKV setting at the server's port, and stopServer puts the saved domain back.
 * open starts the cover action from a bare HostActivity, takes the intent FrameManager asked to
 * start, builds DetailCoverActivity from it, and polls until the child DetailCoverPageFragment has
 * header items. The tests then check the page's views, the detail player reached through
 * MediaPlayerLifecycleManager, and remote navigation made with Remote key presses. Before each
 * test, the window player's singletons are dropped.
 */
package com.tencent.qqlivetv.detail.fragment;

import static com.lanvenex.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ktkid.video.R;
import com.lanvenex.testing.HiveTexts;
import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.Remote;
import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.activity.detail.DetailGameActivity;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.detail.model.page.CoverPageResponse;
import com.tencent.qqlivetv.detail.utils.DetailPlayerAnchor;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;
import com.tencent.qqlivetv.windowplayer.helper.AnchorHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** The cover detail page, opened by the cover action from another page, as the video server answers it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class DetailCoverPageFragmentTest {
    /**
     * A plain TVActivity that serves only as the page the cover action is started from.
     */
    public static class HostActivity extends TVActivity {
    }

    /**
     * The server's handler writes to this list while the test reads it, so it uses a list type
     * that allows concurrent use.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private LocalHttpsServer server;
    /**
     * The "video_domain" value from before serve, which is written back after the test.
     */
    private String savedDomain;
    /**
     * The controller of the last page open built, kept so the test can drive that page's lifecycle
     * later.
     */
    private ActivityController<DetailCoverActivity> opened;

    private static Video video(String vid, String title) {
        Video video = new Video();
        video.vid = vid;
        video.title = title;
        video.duration = "600";
        return video;
    }

    /**
     * Builds a poster card showing the title. Its action carries the same action id the tests pass
     * to startAction, with cover_id as a string value, so clicking the card opens that cover's
     * detail page.
     */
    private static ItemInfo poster(String title, String coverId) {
        PosterViewInfo poster = new PosterViewInfo();
        poster.mainText = title;
        ItemInfo item = new ItemInfo();
        item.view = new com.lanvenex.video.data.jce.tvVideoComm.View();
        item.view.viewType = 1;
        item.view.subViewType = 9;
        item.view.viewData = poster.toByteArray();
        Value value = new Value();
        value.valueType = 3;
        value.strVal = coverId;
        item.action = new Action(1, new HashMap<>(Collections.singletonMap("cover_id", value)));
        return item;
    }

    /** cover1: four related covers (past the screen's end) and two episodes; cover2: one episode; any other cover: no videos. */
    private static byte[] answer(String coverId) {
        CoverPageResponse response = new CoverPageResponse();
        response.controlInfo = new CoverControlInfo();
        response.controlInfo.coverId = coverId;
        // cover1 is titled "Cover One", cover2 "Cover Two", and every other id "Cover Three".
        response.controlInfo.title = "cover1".equals(coverId) ? "Cover One" : "cover2".equals(coverId) ? "Cover Two" : "Cover Three";
        response.controlInfo.payStatus = 8;
        // The four posters form one grid, wrapped in a component, then a line, then the response's
        // lines. Related A points to cover2, so opening it loads a page with one episode.
        if ("cover1".equals(coverId)) {
            GridInfo grid = new GridInfo();
            grid.items = new ArrayList<>(Arrays.asList(poster("Related A", "cover2"), poster("Related B", "cover3"),
                    poster("Related C", "cover4"), poster("Related D", "cover5")));
            ComponentInfo component = new ComponentInfo();
            component.grids = new ArrayList<>(Collections.singletonList(grid));
            LineInfo line = new LineInfo();
            line.components = new ArrayList<>(Collections.singletonList(component));
            response.lines = new ArrayList<>(Collections.singletonList(line));
            response.videos = new ArrayList<>(Arrays.asList(video("vid001", "Episode 1"), video("vid002", "Episode 2")));
        } else if ("cover2".equals(coverId)) {
            response.videos = new ArrayList<>(Collections.singletonList(video("vid201", "Episode 1")));
        }
        return response.toByteArray();
    }

    /** The window player's singletons, made for an earlier test's application, are dropped (a new process). */
    @Before
    public void startsAsANewProcess() throws Exception {
        NoPlayerLeft.drop();
    }

    @After
    public void stopServer() {
        // server is null when a test never called serve, such as gamePageOpens, and then there is
        // nothing to restore.
        if (server != null) {
            MmkvUtils.setString("video_domain", savedDomain);
            server.stop();
        }
    }

    /** Starts the cover action from a page and waits for the detail page to show the cover. */
    private DetailCoverPageFragment open(String coverId) throws Exception {
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ActionValueMap values = new ActionValueMap();
        values.put("cover_id", coverId);
        // Under Robolectric the action does not launch anything. The shadow records the started
        // intent, and the test builds the activity from it.
        FrameManager.getInstance().startAction(host, 1, values);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailCoverActivity.class.getName(), intent.getComponent().getClassName());
        opened = Robolectric.buildActivity(DetailCoverActivity.class, intent).setup();
        DetailCoverActivity activity = opened.get();
        // The page fragment found by FT_PAGE hosts the cover fragment as a child.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(DetailBaseActivity.FT_PAGE);
        DetailCoverPageFragment cover = null;
        long deadline = System.currentTimeMillis() + 15000;
        // Each round sleeps 20 ms, drains the main looper and rescans the children. It ends once
        // the cover fragment exists and its header adapter has items, or after 15 s, in which case
        // the fragment may be missing or empty.
        while ((cover == null || cover.headerAdapter.getItemCount() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                // Keeps the last DetailCoverPageFragment among the children and leaves cover
                // unchanged when no child matches.
                cover = child instanceof DetailCoverPageFragment ? (DetailCoverPageFragment) child : cover;
            }
        }
        // Another 100 ms of main-looper time lets work posted after the header was bound run
        // before the test reads the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return cover;
    }

    /** Serves the covers (an unknown one answers 404) once the page that asks has shown, as over a network. */
    private void serve(CountDownLatch pageShown) throws Exception {
        // Only cover_details URIs are recorded. Every request then blocks until pageShown counts
        // down, which lets a test finish building the page before any answer arrives.
        server = LocalHttpsServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (uri.contains("/cover_details/")) {
                requests.add(uri);
            }
            try {
                pageShown.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The trailing '&' keeps ids apart: "cid=cover12&" does not contain "cid=cover1&", so
            // it is answered as cover3.
            if (uri.contains("cid=unknown&")) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = answer(uri.contains("cid=cover1&") ? "cover1" : uri.contains("cid=cover2&") ? "cover2" : "cover3");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        savedDomain = MmkvUtils.getString("video_domain", "localhost");
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
    }

    private static View focus(Activity page) {
        // Returns the view that holds focus anywhere in the window, or null when no view does.
        return page.getWindow().getDecorView().findFocus();
    }

    private static List<String> focusedTexts(Activity page) {
        List<String> texts = new ArrayList<>();
        HiveTexts.collect(focus(page), texts);
        return texts;
    }

    /** Whether the small window of the page on top plays vid. */
    private static boolean playing(String vid) {
        // The player comes from the detail-type player fragment through clearListeners. A null
        // player counts as not playing.
        DetailPlayerFragment fragment = MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.detail);
        MediaPlayerManager player = fragment.clearListeners();
        return player != null && player.isPlaying() && vid.equals(player.getVid());
    }

    /** An unknown cover: the error view, whose 重试 has the focus; OK asks for the cover again. */
    @Test
    public void unknownCoverShowsTheErrorViewWhoseRetryAsksAgain() throws Exception {
        // The latch holds the 404 back until the page is built, and counting down releases it.
        CountDownLatch shown = new CountDownLatch(1);
        serve(shown);
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ActionValueMap values = new ActionValueMap();
        values.put("cover_id", "unknown");
        FrameManager.getInstance().startAction(host, 1, values);
        DetailCoverActivity page = Robolectric.buildActivity(DetailCoverActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shown.countDown();
        runUntil("重试 has the focus", () -> focus(page) instanceof TextView
                && "重试".equals(((TextView) focus(page)).getText().toString()));
        // OK on 重试 sends a second cover request, and the error view comes back with 重试 focused
        // again.
        Remote.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        runUntil("asked again, 重试 has the focus", () -> requests.size() == 2 && focus(page) instanceof TextView
                && "重试".equals(((TextView) focus(page)).getText().toString()));
    }

    @Test
    public void coverActionShowsHeaderEpisodesAndRelatedCovers_andPlaysTheChosenEpisode() throws Exception {
        // A latch already at zero lets every request through at once.
        serve(new CountDownLatch(0));

        DetailCoverPageFragment cover = open("cover1");
        // The cover is asked for once (other parts of the program may ask the server other things).
        assertEquals(requests.toString(), 1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/child-tvbin/qtv_video/cover_details/cover_detail_waterfall?"));
        // split with a limit of -1 keeps trailing empty parts, so the part count minus one is the
        // number of matches. For example, "a?format=x" splits into 2 parts, which gives 1.
        assertEquals(request, 1, request.split("format=", -1).length - 1);
        assertEquals(request, 1, request.split("Q-UA=", -1).length - 1);

        // The header shows the cover's title and holds the small window, where the detail player plays.
        View page = cover.getView();
        assertEquals("Cover One", ((TextView) page.findViewById(R.id.title)).getText().toString());
        View smallWindow = page.findViewById(R.id.small_window);
        assertEquals(View.VISIBLE, smallWindow.getVisibility());
        assertTrue(AnchorHelper.getAnchor(smallWindow) instanceof DetailPlayerAnchor);
        List<String> texts = new ArrayList<>();
        HiveTexts.collect(page, texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Episode 1", "Episode 2", "Related A", "Related B")));
        // The small window plays the first episode; choosing the second plays it.
        assertEquals("vid001", cover.getPlayerFragment().getPlayerData().vid);
        MediaPlayerManager player = cover.getPlayerFragment().clearListeners();
        runUntil("vid001 plays", () -> player.isPlaying() && "vid001".equals(player.getVid()));
        // The root view's second child holds the entries in order: Episode 1 at 0, Episode 2 at 1,
        // Related A at 2.
        ViewGroup entries = (ViewGroup) ((ViewGroup) page).getChildAt(1);
        entries.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vid002", cover.getPlayerFragment().getPlayerData().vid);
        runUntil("vid002 plays", () -> player.isPlaying() && "vid002".equals(player.getVid()));
        // The playing position is 1, the index of the second episode in the cover's video list.
        assertEquals(Integer.valueOf(1), cover.getDefaultVideoDataModel().getPlayingPositionData().getValue());
        // A related cover opens its own detail page.
        entries.getChildAt(2).performClick();
        Intent next = shadowOf(cover.getActivity()).getNextStartedActivity();
        assertEquals(DetailCoverActivity.class.getName(), next.getComponent().getClassName());
        // The remote: DOWN walks the cards down the page, UP back to the small window; OK there
        // goes full screen and BACK gives the small window the focus again.
        Activity activity = cover.getActivity();
        // The page opens with the focus on the first episode card.
        assertEquals(Arrays.asList("Episode 1"), focusedTexts(activity));
        for (String card : Arrays.asList("Episode 2", "Related A", "Related B", "Related C", "Related D")) {
            Remote.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(Arrays.asList(card), focusedTexts(activity));
        }
        // Five UP presses retrace the five DOWN presses back to Episode 1, and the sixth reaches
        // the small window.
        for (int card = 0; card < 6; card++) {
            Remote.press(activity, KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(smallWindow, focus(activity));
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(MediaPlayerLifecycleManager.isFullScreen());
        Remote.press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(MediaPlayerLifecycleManager.isFullScreen());
        assertEquals(smallWindow, focus(activity));
        // OK on a card opens its page over this one; BACK there gives the card the focus again.
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(Arrays.asList("Related A"), focusedTexts(activity));
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Robolectric does not move two activities through their lifecycles on its own, so the
        // test orders the steps. The first page pauses, the card's page is set up, and then the
        // first page loses window focus and stops.
        ActivityController<DetailCoverActivity> first = opened.pause();
        ActivityController<DetailCoverActivity> card = Robolectric.buildActivity(DetailCoverActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        first.windowFocusChanged(false).stop();
        runUntil("the card's page shows", () -> card.get().findViewById(R.id.title) != null
                && "Cover Two".equals(((TextView) card.get().findViewById(R.id.title)).getText().toString()));
        runUntil("the card's small window plays vid201", () -> playing("vid201"));
        Remote.press(card.get(), KeyEvent.KEYCODE_BACK);
        assertTrue(card.get().isFinishing());
        // Going back follows the same order in reverse: the card's page pauses, the first page
        // restarts, resumes and regains window focus, and only then is the card's page stopped and
        // destroyed.
        card.pause();
        first.restart().resume().windowFocusChanged(true);
        card.stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("Related A"), focusedTexts(activity));
        // Back on this page, its small window plays its chosen episode again.
        runUntil("vid002 plays again", () -> playing("vid002"));

        // A cover without videos shows its header and asks the player for nothing.
        DetailCoverPageFragment empty = open("cover3");
        assertEquals("Cover Three", ((TextView) empty.getView().findViewById(R.id.title)).getText().toString());
        assertEquals(0, empty.getContentAdapter().getItemCount());
        assertFalse(empty.isPlayable());
        // Its entrance, put off until the blurred background is there, starts even when the view
        // is gone before the blur is done.
        empty.postponeEnterTransition();
        // The entrance is postponed, the blur is started, and the fragment is detached at once,
        // before the blur can finish. The entrance must still stop being postponed.
        empty.applyBlurBackground(0.5f, 10, true);
        empty.getFragmentManager().beginTransaction().detach(empty).commitNow();
        runUntil("the entrance starts", () -> !postponed(empty));
    }

    /** Whether the fragment's entrance is still put off. */
    private static boolean postponed(Fragment fragment) {
        try {
            // isPostponed is not public on the support Fragment, so it is called by reflection. If
            // the method is missing, the test fails with an AssertionError.
            java.lang.reflect.Method isPostponed = Fragment.class.getDeclaredMethod("isPostponed");
            isPostponed.setAccessible(true);
            return (boolean) isPostponed.invoke(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void gamePageOpens() {
        // The game page is built without an intent. It passes if the fragment in
        // detail_game_fragment has a view and the activity then goes through pause, stop and
        // destroy without error.
        ActivityController<DetailGameActivity> controller = Robolectric.buildActivity(DetailGameActivity.class).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.detail_game_fragment);
        assertNotNull(fragment.getView());
        controller.pause().stop().destroy();
    }
}

package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.ScreenPng;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.activity.detail.DetailGameActivity;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.voice.scene.VoiceScene;
import com.tencent.qqlivetv.ecommercelive.activity.EcommerceLiveActivity;
import com.tencent.qqlivetv.launchtask.core.TaskInfo;
import com.tencent.qqlivetv.launchtask.core.TaskManager;
import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.initconst.TaskType;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.multimodel.MultiModelSelections;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import videoserver.VideoServer;

/**
 * The home screen from the launcher with the video server's stand-in and its catalogue: the channel
 * bar lists the home type's channels, another channel loads its page, a card opens its page, child mode shows its cards, the
 * start runs to its last step, and the user agreement, shown on resume, is agreed to; the cards' pages come filled, and
 * failures show their error views; the status bar shows its items, and its mode item opens the mode chooser.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class HomeScreenJobTest {
    private LocalHttpsServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Requests that fail (HTTP 404), as the video server answers a cover or channel that it does not know. */
    private final List<String> failing = new CopyOnWriteArrayList<>();
    private ActivityController<HomeActivity> controller;
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        VideoServer videoServer = new VideoServer(new File("stubs/videoserver/catalogue.json"));
        server = LocalHttpsServer.start(exchange -> {
            String request = exchange.getRequestURI().toString();
            requests.add(request);
            if (failing.stream().anyMatch(request::contains)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            videoServer.handle(exchange);
        });
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
        MmkvUtils.remove("user_agreement_agreed");
    }

    @After
    public void stop() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MultiModelSelections.getInstance().setCurrentMode(0);
        MmkvUtils.remove("video_domain");
        MmkvUtils.remove("user_agreement_agreed");
        server.stop();
    }

    private static void waitFor(String what, Supplier<Boolean> done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As waitFor, the clock running on (the player's steps are delayed). */
    private static void runUntil(String what, Supplier<Boolean> done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The shown cards by their titles (a card draws its texts as hive nodes), and the other texts. */
    private static void collect(View view, List<String> texts, List<View> cards) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof HiveView && ((HiveView) view).getComponent() != null) {
            for (Element element : ((HiveView) view).getComponent().getElements()) {
                if (element instanceof HiveNode && !TextUtils.isEmpty(((HiveNode) element).getText())) {
                    texts.add(((HiveNode) element).getText().toString());
                    cards.add(view);
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            cards.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, cards);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, new ArrayList<>());
        return texts;
    }

    private static View find(View root, String text) {
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>();
        collect(root, texts, views);
        int at = texts.indexOf(text);
        assertTrue(text + " in " + texts, at >= 0);
        return views.get(at);
    }

    private HomeActivity startHome() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        return controller.get();
    }

    private static Intent nextStarted(Activity activity, Class<?> page) {
        ShadowActivity shadow = shadowOf(activity);
        Intent intent;
        while ((intent = shadow.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(page.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void channelBarPagesCardsStartStepsAndTheUserAgreement() throws Exception {
        // start-up tasks of the splash step (as the one that fetches the server config) and the last step
        AtomicBoolean splashStep = new AtomicBoolean();
        AtomicBoolean initFinished = new AtomicBoolean();
        TaskManager.getInstance().addTask(new TaskInfo(() -> splashStep.set(true), TaskType.SYNC, InitStep.SPLASH_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(() -> initFinished.set(true), TaskType.SYNC, InitStep.APP_INIT_FINISHED));
        HomeActivity home = startHome();
        assertTrue(splashStep.get());

        // the user agreement is asked for, for result 3000
        ShadowActivity.IntentForResult agreement = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UserAgreementActivity.class.getName(), agreement.intent.getComponent().getClassName());
        assertEquals(3000, agreement.requestCode);

        // the channel bar lists the home's channels; the chosen one's page shows its cards
        View bar = home.findViewById(R.id.channels_grid_view);
        View pager = home.findViewById(R.id.multi_pager);
        List<String> chosen = Arrays.asList("小熊的森林", "数字火车", "绘本好物直播", "儿歌合集", "经典京剧选段");
        waitFor("the channel bar", () -> texts(bar).equals(Arrays.asList("精选", "动画", "戏曲")));
        waitFor("the chosen page", () -> texts(pager).containsAll(chosen));
        // the cards show at their size, side by side in their row
        View firstCard = find(pager, "小熊的森林");
        assertEquals(Arrays.asList(260, 230), Arrays.asList(firstCard.getWidth(), firstCard.getHeight()));
        assertEquals(firstCard.getTop(), find(pager, "数字火车").getTop());
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith(
                "/child-tvbin/qtv_video/get_index_channel_list?tv_cgi_ver=2.0&home_type=0&")));

        // the focus moving right (as the remote's right key moves it) selects the next channel and
        // loads its page; a click on a channel does the same
        View chosenTab = find(bar, "精选");
        assertTrue(chosenTab.requestFocusFromTouch());
        assertTrue(chosenTab.focusSearch(View.FOCUS_RIGHT).requestFocus());
        waitFor("the cartoon page", () -> !texts(pager).contains("儿歌合集"));
        assertTrue(texts(pager).toString(), texts(pager).containsAll(Arrays.asList("小熊的森林", "数字火车")));
        find(bar, "精选").performClick();
        waitFor("the chosen page again", () -> texts(pager).containsAll(chosen));

        // a cover card opens the detail page with its cover
        find(pager, "儿歌合集").performClick();
        Intent detail = nextStarted(home, DetailCoverActivity.class);
        assertNotNull(detail);
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("c3"));

        // the loaded and ready home takes the start to its last step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(initFinished.get());

        // the agreement shows its text; agreeing ends it with RESULT_OK, and it is not asked for again
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement.intent).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.user_agreement_text)).getText().length() > 0);
        page.findViewById(R.id.agree_button).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(home).receiveResult(agreement.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertFalse(TvBaseHelper.isNeedShowUserAgreement());
        assertFalse(home.isFinishing());
        // the home goes on to its next gate, the privacy agreement
        assertEquals(PrivacyAgreementActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Saves a PNG of the page, for a look at it. */
    private static void savePng(Activity page, String file) throws Exception {
        // a frame passes: what was added since is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ScreenPng.save(page, file);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statusBarShowsMeAndItsModeItemOpensTheChooserOfTheHomes() throws Exception {
        MultiModelSelections.getInstance().setCurrentMode(0);
        HomeActivity home = startHome();
        View bar = home.findViewById(R.id.tv_status_bar);
        // the clock runs on as on a device, for the status bar's delayed steps
        for (long end = System.currentTimeMillis() + 20000; !texts(bar).containsAll(Arrays.asList("模式", "设置", "登录", "我的"))
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(texts(bar).toString(), texts(bar).containsAll(Arrays.asList("模式", "设置", "登录", "我的")));

        // the me item shows its title inside its box
        View me = find(bar, "我的");
        View meItem = (View) me.getParent();
        assertTrue(me.getWidth() + "x" + me.getHeight(), me.getWidth() > 0 && me.getHeight() > 0);
        assertTrue(me.getLeft() >= 0 && me.getRight() <= meItem.getWidth() && me.getBottom() <= meItem.getHeight());
        savePng(home, "target/home-status-bar.png");

        // the mode item opens the chooser; choosing child mode shows the child home
        ((View) find(bar, "模式").getParent()).performClick();
        View content = home.findViewById(android.R.id.content);
        waitFor("the mode chooser", () -> texts(content).containsAll(Arrays.asList("标准模式", "少儿模式", "长辈模式")));
        savePng(home, "target/home-mode-chooser.png");
        assertTrue(find(content, "少儿模式").getWidth() > 0);
        find(content, "少儿模式").performClick();
        assertEquals(1, MultiModelSelections.getInstance().getCurrentMode());
        View list = home.findViewById(R.id.multi_view_recycler);
        waitFor("the child home", () -> texts(list).containsAll(Arrays.asList("热播动画", "小熊的森林")));
        assertFalse(texts(content).contains("标准模式"));
        savePng(home, "target/home-child-mode.png");
    }

    @Test
    public void childAndElderModesShowTheirCardsAndACardOpensItsPage() throws Exception {
        MultiModelSelections.getInstance().setCurrentMode(1);
        HomeActivity home = startHome();
        View list = home.findViewById(R.id.multi_view_recycler);

        List<String> chosen = Arrays.asList("热播动画", "小熊的森林", "数字火车", "绘本好物直播", "儿歌合集", "经典京剧选段");
        waitFor("the child page", () -> texts(list).containsAll(chosen));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("&home_type=1&")));

        find(list, "小熊的森林").performClick();
        Intent detail = nextStarted(home, DetailCoverActivity.class);
        assertNotNull(detail);
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("c1"));

        // elder mode: the same page, after the elder home type's channel list
        controller.pause().stop().destroy();
        MultiModelSelections.getInstance().setCurrentMode(2);
        View elderList = startHome().findViewById(R.id.multi_view_recycler);
        waitFor("the elder page", () -> texts(elderList).containsAll(chosen));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("&home_type=2&")));
    }

    /** The shown home's voice scene answers the assistant's query only from a sender with the scene's permission. */
    @Test
    public void voiceSceneHearsOnlyASenderWithItsPermission() {
        HomeActivity home = startHome();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        home.sendBroadcast(new Intent(VoiceScene.ACTION_QUERY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getBroadcastIntents().stream().anyMatch(i -> VoiceScene.ACTION_SCENE.equals(i.getAction())));

        app.grantPermissions(VoiceScene.PERMISSION);
        home.sendBroadcast(new Intent(VoiceScene.ACTION_QUERY));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getBroadcastIntents().stream().anyMatch(i -> VoiceScene.ACTION_SCENE.equals(i.getAction())));
    }

    /** Starts the page that the card with the title opens, as the card's click asks for it. */
    private <T extends Activity> T open(HomeActivity home, View pager, String title, Class<T> page) {
        // a while after the last page started (a page that is starting holds the next back)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(pager, title).performClick();
        Intent intent = nextStarted(home, page);
        assertNotNull(title, intent);
        pages.add(Robolectric.buildActivity(page, intent).setup());
        return page.cast(pages.get(pages.size() - 1).get());
    }

    private static void press(Activity page, int keyCode) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void moveFocus(Activity page, int direction) {
        assertTrue(page.getWindow().getDecorView().findFocus().focusSearch(direction).requestFocus(direction));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The catalogue's cards open their filled pages: a cover's detail page, whose small window plays
     * the first episode and whose cards, scrolled out and back, open their pages; the live page; the
     * game page. A cover that the server does not know and a failing channel show their error views.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardsOpenTheirFilledPagesAndFailuresTheirErrorViews() throws Exception {
        NoPlayerLeft.drop();
        failing.addAll(Arrays.asList("cid=c2&", "channel_id=opera&"));
        HomeActivity home = startHome();
        View pager = home.findViewById(R.id.multi_pager);
        waitFor("the chosen page", () -> texts(pager).containsAll(Arrays.asList("小熊的森林", "数字火车", "动物拼图")));

        // a cover card: the cover's page with its episodes and the other covers; the small window plays the first episode
        DetailCoverActivity detail = open(home, pager, "小熊的森林", DetailCoverActivity.class);
        View content = detail.findViewById(R.id.rl_detail_fragment_container);
        waitFor("the cover's page", () -> texts(content).containsAll(
                Arrays.asList("小熊的森林", "小熊的森林 第1集", "小熊的森林 第2集", "儿歌合集")));
        MediaPlayerManager player = MediaPlayerLifecycleManager.getInstance()
                .<DetailPlayerFragment>getPlayerFragment(PlayerType.detail).clearListeners();
        runUntil("the first episode plays", () -> player.isPlaying() && "c1v1".equals(player.getVid()));
        assertTrue(MediaPlayerLifecycleManager.getInstance().getMediaPlayerRootView().isShown());
        savePng(detail, "target/detail-cover.png");

        // from the first card down to the last and back up (as the window moves the focus at DPAD
        // down and up): the first card, scrolled out and back, opens its page at OK
        assertTrue(find(content, "数字火车").requestFocusFromTouch());
        while (!texts(detail.getWindow().getDecorView().findFocus()).contains("宝宝学颜色")) {
            moveFocus(detail, View.FOCUS_DOWN);
        }
        assertFalse(texts(content).contains("数字火车"));
        while (!texts(detail.getWindow().getDecorView().findFocus()).contains("数字火车")) {
            moveFocus(detail, View.FOCUS_UP);
        }
        press(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent related = nextStarted(detail, DetailCoverActivity.class);
        assertNotNull(related);
        assertTrue(String.valueOf(related.getExtras()), String.valueOf(related.getExtras()).contains("c2"));
        pages.remove(0).pause().stop().destroy();

        // a cover that the server does not know: the error view with its retry
        DetailCoverActivity unknown = open(home, pager, "数字火车", DetailCoverActivity.class);
        View overlay = unknown.findViewById(R.id.error_overlay_view);
        waitFor("the cover's error view", () -> texts(overlay).containsAll(Arrays.asList("重试", "返回")));
        savePng(unknown, "target/detail-cover-error.png");
        // its retry, once the server knows the cover, shows the cover's page
        failing.remove("cid=c2&");
        find(overlay, "重试").performClick();
        waitFor("the cover's page after the retry", () -> texts(unknown.findViewById(R.id.rl_detail_fragment_container))
                .contains("数字火车 第1集") && !texts(overlay).contains("重试"));
        pages.remove(0).pause().stop().destroy();

        // the live card: the live page with its products
        Activity live = open(home, pager, "绘本好物直播", EcommerceLiveActivity.class);
        waitFor("the live page", () -> texts(live.getWindow().getDecorView()).containsAll(Arrays.asList("绘本好物直播", "动物认知绘本")));
        pages.remove(0).pause().stop().destroy();

        // the game card: the game page with the game
        Activity game = open(home, pager, "动物拼图", DetailGameActivity.class);
        waitFor("the game page", () -> texts(game.getWindow().getDecorView()).containsAll(Arrays.asList("动物拼图", "益智小游戏")));
        savePng(game, "target/detail-game.png");
        pages.remove(0).pause().stop().destroy();

        // a failing channel: the home's error view in place of the previous channel's cards
        find(home.findViewById(R.id.channels_grid_view), "戏曲").performClick();
        waitFor("the channel's error view", () -> !texts(pager).contains("小熊的森林")
                && texts(home.getWindow().getDecorView()).contains("重试"));
        savePng(home, "target/home-channel-error.png");
    }
}

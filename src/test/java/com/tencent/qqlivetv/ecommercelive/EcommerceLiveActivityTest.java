package com.tencent.qqlivetv.ecommercelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.ecommercelive.activity.EcommerceLiveActivity;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.windowplayer.WindowPlayerTest;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.EcommerceLivePlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The e-commerce live page, started by action 113 with its program id: it loads the live from the
 * video server, plays it, and shows its title, host, likes and products (or none).
 */
@RunWith(RobolectricTestRunner.class)
public class EcommerceLiveActivityTest {
    private LocalHttpsServer server;
    private String savedDomain;
    private String products;
    private ActivityController<EcommerceLiveActivity> controller;

    @Before
    public void startServer() throws Exception {
        new WindowPlayerTest().startsAsANewProcess();
        // The home screen made the window player before the page opens.
        MediaPlayerLifecycleManager.getInstance();
        server = LocalHttpsServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{\"result\":{\"ret\":1}}";
            if (path.endsWith("/get_live_detail")) {
                body = "{\"result\":{\"ret\":0},\"data\":{\"pid\":\"pid_9\",\"title\":\"Spring fruit\",\"anchor_name\":\"Lily\","
                        + "\"type\":1,\"live_status\":1,\"data_key\":\"seller_1\",\"data_type\":\"prog_1\",\"like_count\":42}}";
            } else if (path.endsWith("/get_products")) {
                body = "{\"result\":{\"ret\":0},\"data\":{\"program_name\":\"Fruit\",\"products\":" + products + "}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        savedDomain = MmkvUtils.getString("video_domain", "localhost");
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MmkvUtils.setString("video_domain", savedDomain);
        server.stop();
    }

    private static void runUntil(String what, BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("never reached: " + what, cond.getAsBoolean());
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<String> openLivePage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionValueMap values = new ActionValueMap();
        values.put("pid", "pid_9");
        assertTrue(FrameManager.getInstance().startAction(from, 113, values));
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(EcommerceLiveActivity.class, intent).setup();
        EcommerceLiveActivity page = controller.get();
        runUntil("the live plays", () -> {
            EcommerceLivePlayerFragment fragment = MediaPlayerLifecycleManager.getInstance()
                    .getPlayerFragment(PlayerType.ecommerce_live);
            return fragment != null && fragment.clearListeners().isPlaying();
        });
        MediaPlayerManager player = MediaPlayerLifecycleManager.getInstance()
                .<EcommerceLivePlayerFragment>getPlayerFragment(PlayerType.ecommerce_live).clearListeners();
        assertEquals("pid_9", player.getVid());
        assertTrue(player.getPlayerVideoInfo().isLive());
        List<String> shown = new ArrayList<>();
        runUntil("the page shows the live", () -> {
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
            return shown.contains("Spring fruit");
        });
        return shown;
    }

    @Test
    public void playsTheLiveAndShowsItsProducts() throws Exception {
        products = "[{\"id\":1,\"type\":1,\"title\":\"Apples\",\"price\":\"9.9\",\"introducing\":true},"
                + "{\"id\":2,\"type\":1,\"title\":\"Pears\",\"price\":\"5.5\"}]";
        List<String> shown = openLivePage();
        assertTrue(shown.toString(), shown.contains("42"));
        assertTrue(shown.toString(), shown.contains("Apples"));
    }

    @Test
    public void playsTheLiveWithAnEmptyProductList() throws Exception {
        products = "[]";
        List<String> shown = openLivePage();
        assertTrue(shown.toString(), !shown.contains("Apples"));
    }
}

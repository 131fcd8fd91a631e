/*
 * Runs the e-commerce live page end to end under Robolectric against a local HTTPS VideoServer fed
 * from a catalogue JSON file. startServer points the video_domain setting at that server, and
 * openLivePage starts action 113 from a bare activity. openLivePage then builds the started
 * EcommerceLiveActivity and polls until the player plays p1 and the page shows the expected title
 * text. The tests press remote keys on the page and inspect its views, fragments and focus.
 * stopServer tears down the page if one was built, restores the saved domain and stops the server
 * unconditionally, so every test calls startServer first.
 */
package com.tencent.qqlivetv.ecommercelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.testing.Remote;
import com.lanvenex.testing.ScreenPng;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import videoserver.VideoServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The e-commerce live page, started by action 113 with its program id: it loads the live from the
 * video server's stand-in, plays it, and shows its title, host, likes and products (or none).
 */
@RunWith(RobolectricTestRunner.class)
public class EcommerceLiveActivityTest {
    /**
     * Started by startServer and stopped after each test.
     */
    private LocalHttpsServer server;
    /**
     * The video_domain value in force before the test, written back in stopServer because the
     * setting outlives a single test.
     */
    private String savedDomain;
    /**
     * Null until a page is built; stopServer takes the page through pause, stop and destroy only
     * when it is set.
     */
    private ActivityController<EcommerceLiveActivity> controller;

    /** Serves the catalogue of the video server's stand-in, its live's products replaced by products (JSON) if given. */
    private void startServer(String products) throws Exception {
        new WindowPlayerTest().startsAsANewProcess();
        // The home screen made the window player before the page opens.
        MediaPlayerLifecycleManager.getInstance();
        File catalogue = new File("stubs/videoserver/catalogue.json");
        // When products are given, Gson parses the catalogue, replaces the first live's products
        // member with the parsed products JSON, and writes the result to a temp file deleted at
        // JVM exit; the stock file is left untouched. For example, "[]" gives that live an empty
        // product list.
        if (products != null) {
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            json.getAsJsonArray("lives").get(0).getAsJsonObject().add("products", JsonParser.parseString(products));
            catalogue = File.createTempFile("catalogue", ".json");
            catalogue.deleteOnExit();
            Files.write(catalogue.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        }
        server = LocalHttpsServer.start(new VideoServer(catalogue));
        // Read before it is overwritten so it can be restored; "localhost" is what comes back when
        // nothing is stored.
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

    /**
     * Polls cond for up to 20 s of wall time. Each round advances the main looper's clock by 100
     * ms and sleeps 20 ms so work on other threads can progress. The final assertTrue checks cond
     * once more and fails with what in the message.
     */
    private static void runUntil(String what, BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("never reached: " + what, cond.getAsBoolean());
    }

    /**
     * Collects, depth first, the text of every shown TextView under view. A TextView counts only
     * when isShown, meaning it and all its ancestors are visible; views that are neither TextViews
     * nor ViewGroups add nothing.
     */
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
        // A bare activity acts as the caller of the action; its shadow records the intent that the
        // action starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionValueMap values = new ActionValueMap();
        values.put("pid", "p1");
        // FrameManager must accept action 113 with pid p1 and report true.
        assertTrue(FrameManager.getInstance().startAction(from, 113, values));
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(EcommerceLiveActivity.class, intent).setup();
        EcommerceLiveActivity page = controller.get();
        // The player fragment may not exist yet, so null means keep polling; clearListeners yields
        // the fragment's MediaPlayerManager, whose isPlaying is checked.
        runUntil("the live plays", () -> {
            EcommerceLivePlayerFragment fragment = MediaPlayerLifecycleManager.getInstance()
                    .getPlayerFragment(PlayerType.ecommerce_live);
            return fragment != null && fragment.clearListeners().isPlaying();
        });
        MediaPlayerManager player = MediaPlayerLifecycleManager.getInstance()
                .<EcommerceLivePlayerFragment>getPlayerFragment(PlayerType.ecommerce_live).clearListeners();
        // The player must be playing the requested program id, and as a live stream.
        assertEquals("p1", player.getVid());
        assertTrue(player.getPlayerVideoInfo().isLive());
        List<String> shown = new ArrayList<>();
        // The list is refilled each round, so the returned texts come from the round that found
        // the title.
        runUntil("the page shows the live", () -> {
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
            return shown.contains("绘本好物直播");
        });
        return shown;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void playsTheLiveAndShowsItsProducts() throws Exception {
        startServer(null);
        List<String> shown = openLivePage();
        // With native graphics mode the saved PNG holds the real pixels of the page.
        ScreenPng.save(controller.get(), "target/ecommerce-live.png");
        // the live plays in its place on the page, not over it
        View place = controller.get().findViewById(com.lanvenex.video.R.id.player_container);
        // The first child of player_layer is the player's root. Its size must equal
        // player_container's, and that width must be above zero so the match is not between two
        // empty views.
        View root = ((ViewGroup) controller.get().findViewById(com.lanvenex.video.R.id.player_layer)).getChildAt(0);
        assertTrue(place.getWidth() > 0);
        assertEquals(place.getWidth() + "x" + place.getHeight(), root.getWidth() + "x" + root.getHeight());
        // Expected catalogue values must be among the shown texts; the whole list serves as the
        // failure message.
        assertTrue(shown.toString(), shown.contains("128"));
        assertTrue(shown.toString(), shown.contains("动物认知绘本"));

        // OK on the goods card: the product's QR code, as the video server serves it
        EcommerceLiveActivity page = controller.get();
        press(page, page.findViewById(com.lanvenex.video.R.id.v_ecommerce_product_item));
        runUntil("the QR code shows", () -> {
            // The QR fragment is looked up by tag each round. It counts only once its view exists
            // and the product QR ImageView has a drawable.
            Fragment qr = page.getSupportFragmentManager().findFragmentByTag("FullScreenQRCodeFragment");
            return qr != null && qr.getView() != null && ((ImageView) qr.getView().findViewById(
                    com.lanvenex.video.R.id.iv_product_qrcode)).getDrawable() != null;
        });
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("FullScreenQRCodeFragment")).dismiss();

        // OK on all products: the product list beside the live
        press(page, page.findViewById(com.lanvenex.video.R.id.btn_open_product_detail_page));
        // Looked up once; each round rereads its width and texts, and needs both a laid-out width
        // and a product name that appears only in the list.
        View list = page.findViewById(com.lanvenex.video.R.id.ecommerce_product_list_container);
        runUntil("the product list shows", () -> {
            List<String> listed = new ArrayList<>();
            texts(list, listed);
            return list.getWidth() > 0 && listed.contains("拼音挂图");
        });
        ScreenPng.save(page, "target/ecommerce-product-list.png");
    }

    /** In the product list the remote's focus stays on its rows: UP on the first, then RIGHT. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void theProductListKeepsTheFocusOnItsRows() throws Exception {
        startServer(null);
        openLivePage();
        EcommerceLiveActivity page = controller.get();
        press(page, page.findViewById(com.lanvenex.video.R.id.btn_open_product_detail_page));
        ViewGroup rows = page.findViewById(com.lanvenex.video.R.id.list_product);
        // The list may hand focus to any row first; after UP and RIGHT, the focus must end on the
        // first child instead of leaving the list.
        runUntil("a row of the list has the focus", () -> rows.getFocusedChild() != null);
        Remote.press(page, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        View focused = page.getWindow().getDecorView().findFocus();
        assertEquals(rows.getChildAt(0), focused);
    }

    /** The remote's OK on the view, which has the focus (a remote's key leaves the touch mode). */
    private static void press(Activity page, View view) {
        // requestFocusFromTouch must succeed; otherwise the key would reach whichever view already
        // held the focus.
        assertTrue(view.requestFocusFromTouch());
        Remote.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A live that the server does not know: the error page, whose 重试 has the remote's focus. */
    @Test
    public void anUnknownLiveShowsTheErrorPageWithRetryFocused() throws Exception {
        startServer(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionValueMap values = new ActionValueMap();
        values.put("pid", "unknown");
        assertTrue(FrameManager.getInstance().startAction(from, 113, values));
        // An unknown pid still starts the page; the failure shows only once its data is loaded.
        controller = Robolectric.buildActivity(EcommerceLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View retry = controller.get().getWindow().getDecorView();
        // error_retry exists only once the error page is inflated; the focused view is then cast
        // to TextView and must read the retry text.
        runUntil("the error page", () -> retry.findViewById(com.lanvenex.video.R.id.error_retry) != null);
        assertEquals("重试", ((TextView) retry.findFocus()).getText().toString());
    }

    @Test
    public void playsTheLiveWithAnEmptyProductList() throws Exception {
        // An empty JSON array replaces the live's products; the page must still play and show its
        // title, and no product name may appear.
        startServer("[]");
        List<String> shown = openLivePage();
        assertFalse(shown.toString(), shown.contains("动物认知绘本"));
    }
}

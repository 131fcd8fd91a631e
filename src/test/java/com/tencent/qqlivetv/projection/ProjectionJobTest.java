/*
 * Runs projection end to end inside Robolectric against a local TransmissionServer: the test App
 * points the long-poll setting at the server's port before the program starts and resets
 * ProjectionHelper's static state. The first test waits for the mDNS announcement and the channel
 * binding, sends two malformed controls and one valid play control, then follows the started
 * intents through the agreement pages, the proxy and the player page. It then sends pause, play
 * and stop and reads back the states the TV sent. The second test changes the stored guid,
 * broadcasts the guid action and waits for the channel to bind and be announced with the new guid.
 */
package com.tencent.qqlivetv.projection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvenex.icbase.data.DataManager;
import com.lanvenex.icsdk.impl.TransmissionProxy;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.OpenJumpActivity;
import com.lanvenex.video.activity.OpenJumpProxyActivity;
import com.lanvenex.video.activity.PrivacyAgreementActivity;
import com.lanvenex.video.activity.TVPlayerActivity;
import com.lanvenex.video.activity.UserAgreementActivity;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.projection.GuidChangeReceiver;
import com.lanvenex.video.projection.ProjectionHelper;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants.WindowType;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TvPlayerFragment;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import transmissionserver.TransmissionServer;

/**
 * Projection from the program's start: the TV is announced by mDNS on loopback, its channel binds
 * at the replacement transmission server, and a phone's play control goes through the open-jump
 * pages with the projection intent to the full-screen player, which plays it; a malformed control
 * opens nothing. The phone's pause, play and stop then control the player, whose states go back
 * to the phone; a new guid binds the channel again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProjectionJobTest.App.class)
public class ProjectionJobTest {
    /**
     * Shared by both tests; started once before the class and stopped after it.
     */
    private static TransmissionServer server;
    /**
     * Set by the server start before any test's App is created, so the App's setting can name it.
     */
    private static int port;

    /** The program, with the transmission host setting pointed at this machine before it starts. */
    public static class App extends QQLiveApplication {
        /**
         * Runs as the program starts, before any projection code reads the long-poll setting, so
         * the channel connects to the local server from the first moment.
         */
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // A ws URL on localhost with the server's port; without it the channel would connect
            // to the configured remote host.
            MmkvUtils.getMultiMmkv("server_config").encode("PROJECTION_LONGPOLL", "ws://localhost:" + port);
            // A start in an earlier test of this JVM left its channel, receivers and play bridges; a new
            // process has none.
            ProjectionHelper.stopProjection();
            ProjectionHelper.stopConfigWssChannel();
            // Clearing these statics makes the next start initialize projection again instead of
            // treating it as done.
            ReflectionHelpers.setStaticField(ProjectionHelper.class, "initialized", false);
            ReflectionHelpers.setStaticField(ProjectionHelper.class, "guidReceiver", null);
            ReflectionHelpers.setStaticField(ProjectionManager.class, "performer", null);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; startAndWait returns the port it actually
        // took.
        server = new TransmissionServer(0);
        port = server.startAndWait();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop(1000);
    }

    @Test
    public void playControlFromThePhoneOpensTheProjection() throws Exception {
        QQLiveApplication app = (QQLiveApplication) RuntimeEnvironment.getApplication();
        String guid = DeviceHelper.getGUID();

        // The announcement must carry port 20000; announced waits up to 30 s for it.
        assertEquals(20000, announced(guid).getPort());

        // The channel is keyed by the guid in the TV info, which is what the server's binding is
        // checked against.
        String bound = DataManager.getTvInfo().guid;
        long deadline = System.currentTimeMillis() + 20000;
        // Binding happens off the test thread, so this polls every 50 ms for up to 20 s.
        while (!server.isBound(bound) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue("the channel bound by itself", server.isBound(bound));

        // A play action without a URL, then a URL without an action: neither may start a page.
        server.sendToDevice(bound, "projection", new JSONObject().put("playAction", "play"));
        server.sendToDevice(bound, "projection", new JSONObject().put("playUrl", "vid-000"));
        JSONObject play = new JSONObject().put("playAction", "play").put("mediaType", "video")
                .put("playUrl", "http://localhost/vid-001.mp4");
        server.sendToDevice(bound, "projection", play);

        Intent open = null;
        deadline = System.currentTimeMillis() + 20000;
        // Each pass idles the main looper, so a start posted from the channel's thread reaches the
        // recorded started activities.
        while (open == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the play control starts a page", open);
        // Once the valid control's intent is taken, the queue must be empty; an intent from either
        // malformed control would still be there.
        assertNull("the malformed controls started nothing", shadowOf(app).getNextStartedActivity());
        assertEquals(OpenJumpActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.tencent.qqlivetv.projection.open", open.getAction());
        JSONObject control = new JSONObject(open.getStringExtra("control"));
        assertEquals("http://localhost/vid-001.mp4", control.getString("playUrl"));
        // The token names the sender, here "phone".
        assertEquals("phone", new JSONObject(open.getStringExtra("token")).getString("id"));

        // A new user agrees to the user agreement and the privacy notice first, then the jump goes on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OpenJumpActivity jump = Robolectric.buildActivity(OpenJumpActivity.class, open).setup().get();
        // With no agreement accepted yet, the jump page first asks for the user agreement with a
        // result.
        Intent user = shadowOf(jump).getNextStartedActivityForResult().intent;
        assertEquals(UserAgreementActivity.class.getName(), user.getComponent().getClassName());
        Robolectric.buildActivity(UserAgreementActivity.class, user).setup().get().findViewById(R.id.agree_button).performClick();
        // The jump only receives results it is given, so RESULT_OK is passed back here as the
        // agreement page would report it.
        shadowOf(jump).receiveResult(user, Activity.RESULT_OK, null);
        Intent privacy = shadowOf(jump).getNextStartedActivityForResult().intent;
        PrivacyAgreementActivity agreement = Robolectric.buildActivity(PrivacyAgreementActivity.class, privacy)
                .setup().get();
        agreement.findViewById(R.id.agree_button).performClick();
        // This time the result code comes from the privacy page itself after its agree click.
        shadowOf(jump).receiveResult(privacy, shadowOf(agreement).getResultCode(), null);
        // After both agreements the jump starts the proxy on the application with the same action
        // and extras.
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenJumpProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals("com.tencent.qqlivetv.projection.open", proxy.getAction());
        assertEquals(open.getStringExtra("control"), proxy.getStringExtra("control"));
        assertEquals(open.getStringExtra("token"), proxy.getStringExtra("token"));

        // Once its splash ends, the proxy opens the full-screen player, which plays the projected video.
        Robolectric.buildActivity(OpenJumpProxyActivity.class, proxy).setup();
        // Two seconds of main-looper time lets the proxy's splash end and start the player page.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TVPlayerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(open.getStringExtra("token"), page.getStringExtra("token"));
        NoPlayerLeft.drop();
        TVPlayerActivity playerPage = Robolectric.buildActivity(TVPlayerActivity.class, page).setup().get();
        TvPlayerFragment fragment = MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.tv_player);
        MediaPlayerManager player = fragment.clearListeners();
        // At most 200 passes of 100 ms main-looper time, about 20 s, until the player plays in
        // full-window mode.
        for (int i = 0; i < 200 && !(player.isPlaying() && fragment.getWindowType() == WindowType.FULL); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("the player plays", player.isPlaying());
        assertEquals(WindowType.FULL, fragment.getWindowType());
        assertTrue(player.getPlayerVideoInfo().isProjection());
        assertEquals("http://localhost/vid-001.mp4", player.getPlayerVideoInfo().getPlayUrl());

        // The phone pauses, plays and stops it; each state of the player goes back to the phone.
        server.sendToDevice(bound, "projection", new JSONObject().put("playAction", "pause"));
        // Each step waits for both the player's state and the matching last state sent to the
        // phone.
        waitFor(() -> player.isPaused() && lastStateSent().equals("pause"));
        server.sendToDevice(bound, "projection", new JSONObject().put("playAction", "play"));
        waitFor(() -> player.isPlaying() && lastStateSent().equals("play"));
        server.sendToDevice(bound, "projection", new JSONObject().put("playAction", "stop"));
        // Stop finishes the player page and sends "stop".
        waitFor(() -> playerPage.isFinishing() && lastStateSent().equals("stop"));
        assertFalse(player.isPlaying() || player.isPaused());
        List<String> sent = statesSent();
        // Only the last four are compared; the first "play" is the state reported when playback
        // began.
        assertEquals(Arrays.asList("play", "pause", "play", "stop"), sent.subList(sent.size() - 4, sent.size()));
    }

    /** A new guid (the guid broadcast): the channel binds and the TV is announced again with it. */
    @Test
    public void aGuidBroadcastRestartsTheChannelWithIt() throws Exception {
        QQLiveApplication app = (QQLiveApplication) RuntimeEnvironment.getApplication();
        String guid = DeviceHelper.getGUID();
        // The old guid must be bound and a GuidChangeReceiver registered first, or the broadcast
        // would reach nothing.
        waitFor(() -> server.isBound(guid) && shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof GuidChangeReceiver));
        // The changed guid is restored in the finally block so later tests see the original one.
        MmkvUtils.setString("device_guid", "guid-after-change");
        try {
            app.sendBroadcast(new Intent("com.tencent.guid"));
            waitFor(() -> server.isBound("guid-after-change"));
            // Throws if no announcement with the new guid is found within 30 s.
            announced("guid-after-change");
        } finally {
            MmkvUtils.setString("device_guid", guid);
        }
    }

    /** The TV's announcement on loopback with this guid, as a phone finds it. */
    private static ServiceInfo announced(String guid) throws Exception {
        // A second JmDNS instance on loopback plays the phone that browses for the TV.
        JmDNS phone = JmDNS.create(InetAddress.getLoopbackAddress());
        try {
            long deadline = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < deadline) {
                // Each pass lists for up to 1000 ms and is repeated until the 30 s deadline;
                // services with another guid are skipped.
                for (ServiceInfo info : phone.list(TransmissionProxy.SERVICE_TYPE, 1000)) {
                    if (guid.equals(info.getPropertyString("guid"))) {
                        return info;
                    }
                }
            }
            throw new AssertionError("the TV is announced on loopback with " + guid);
        } finally {
            phone.close();
        }
    }

    private static String lastStateSent() {
        List<String> sent = statesSent();
        // An empty list gives "", which no expected state equals, so waitFor keeps going.
        return sent.isEmpty() ? "" : sent.get(sent.size() - 1);
    }

    /** The play actions that the TV sent on the projection channel, in order. */
    private static List<String> statesSent() {
        List<String> actions = new ArrayList<>();
        for (JSONObject frame : server.getReceived()) {
            // Only frames of the projection category count; each adds the playAction of its msg,
            // in the order received.
            if ("projection".equals(frame.optString("category"))) {
                actions.add(frame.optJSONObject("msg").optString("playAction"));
            }
        }
        return actions;
    }

    /** Runs the main thread until done, at most 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // Fails the test once 20 s of wall time have passed without the condition holding.
            assertTrue("in time", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // Each pass also advances the main looper by 100 ms, so posted work and timers run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

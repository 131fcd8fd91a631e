package com.tencent.qqlivetv.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.lanvenex.msg.lib.MsgSender;
import com.lanvenex.msg.lib.db.MsgRecord;
import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.tencent.qqlivetv.push.message.MessageStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import pushserver.PushServer;

/**
 * A message pushed by the replacement push server goes through the push connection and the
 * message pipeline into the message store, and from there into the message list's table.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private final PushServer server = new PushServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushedMessageReachesTheStoreAndTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device is on Wi-Fi (the push connection reads the active network's type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        int port = server.start(0);

        PushConfig.setHost("localhost");
        PushConfig.setPort(port);
        PushConfig.setDeviceId("guid-1");
        PushConfig.setBid("7");
        MsgSender.getInstance().init(context);
        PushManager.setSender(MsgSender.getInstance());
        PushManager.getInstance().start(context, PushConfig.toBundle());

        assertTrue("client registered", server.awaitRegistered(10000));
        String msg = "{\"msg_id\":\"m1\",\"msg_type\":6,\"scope\":\"system\",\"content\":\"hello\","
                + "\"app_path\":\"tenvideo2://?action=4\"}";
        int seq = server.push(msg);

        List<MsgRecord> list = Collections.emptyList();
        long deadline = System.currentTimeMillis() + 15000;
        while (list.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            // The message pipeline runs on delayed handler ticks; the test clock moves them on.
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            list = MsgDbManager.getInstance().queryMsgs(context, "");
        }
        assertEquals(1, list.size());
        assertEquals("m1", list.get(0).msgId);
        assertEquals("hello", list.get(0).content);
        assertEquals(1, MsgDbManager.getInstance().getUnreadCount(context, "6"));
        assertTrue("acked", server.getAcks().contains(seq));
        // The store keeps the delivered message, so the same text again is a duplicate.
        assertEquals(0, MessageStore.getInstance().addMessages(Collections.singletonList(msg)));
    }
}

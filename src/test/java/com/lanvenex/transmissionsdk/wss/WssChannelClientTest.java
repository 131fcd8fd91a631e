/*
 * Drives WssChannelClient end to end against an in-process TransmissionServer: connect, send with
 * a feedback callback, receive a push from the server, then disconnect. Listener events and
 * feedbacks go into blocking queues so the test thread can wait on them with timeouts. A timed-out
 * poll yields null, which fails the equality assertion that follows.
 */
package com.lanvenex.transmissionsdk.wss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvenex.common.exception.TransmissionException;
import com.lanvenex.icbase.ICAppContext;
import com.lanvenex.transmissionsdk.wss.entity.Source;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import transmissionserver.TransmissionServer;

/** The channel connects to the replacement transmission server, sends, gets feedback and receives. */
@RunWith(RobolectricTestRunner.class)
public class WssChannelClientTest {
    private TransmissionServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop(1000);
        }
    }

    @Test
    public void connectsSendsAndReceives() throws Exception {
        ICAppContext.setMainContext(RuntimeEnvironment.getApplication());
        server = new TransmissionServer(0);
        // The server binds port 0, and startAndWait returns the port it actually got, which the
        // client URL then uses.
        int port = server.startAndWait();

        final BlockingQueue<Object> events = new ArrayBlockingQueue<>(10);
        ConnectParam param = new ConnectParam();
        param.wssHost = "ws://localhost:" + port;
        param.category = "config";
        param.tvInfo.guid = "tv-1";
        WssChannelClient client = new WssChannelClient();
        client.connect(param, new WssChannelClient.OnChannelListener() {
            @Override
            public void onConnected(TransmissionException e) {
                // A connect failure goes into the queue as the exception itself, so the assertion
                // below reports it instead of waiting out the timeout.
                events.add(e == null ? "connected" : e);
            }

            @Override
            public void onMessage(Source source, String message) {
                events.add(message);
            }
        });
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
        assertTrue(client.isConnected());

        final BlockingQueue<Feedback> feedbacks = new ArrayBlockingQueue<>(2);
        client.send("config", "{\"play\":\"v1\"}", feedbacks::add);
        Feedback feedback = feedbacks.poll(10, TimeUnit.SECONDS);
        assertEquals(0, feedback.code);
        assertEquals("v1", server.getReceived().get(0).getJSONObject("msg").getString("play"));

        // Waits up to 5 seconds, checking every 20 ms, until the server has bound guid tv-1, since
        // the push to the device below needs that binding.
        long deadline = System.currentTimeMillis() + 5000;
        while (!server.isBound("tv-1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(server.sendToDevice("tv-1", "config", new JSONObject().put("cmd", "stop")));
        assertEquals("{\"cmd\":\"stop\"}", events.poll(10, TimeUnit.SECONDS));

        client.disConnect("config");
        // This non-blocking poll checks that the single send produced exactly one feedback, with
        // no second one queued by the time of the disconnect.
        assertNull(feedbacks.poll());
    }
}

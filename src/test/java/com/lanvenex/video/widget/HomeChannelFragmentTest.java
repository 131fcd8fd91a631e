/*
 * Launches the home activity under Robolectric against a local HTTPS server that answers every
 * request with the same serialized video page, then reads the channel pager's texts until the
 * second channel's title appears or 15 seconds pass. Before launch, the video_domain preference is
 * pointed at the server's port, and stopServer puts the earlier value back so later tests see
 * their usual domain. The server handler records each request URI, so the test can count the
 * channel page requests apart from the other requests the app sends to the same server.
 */
package com.lanvenex.video.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanvenex.testing.HiveTexts;
import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.lanvenex.video.data.jce.videoListProto.BoxImageChannel;
import com.lanvenex.video.data.jce.videoListProto.GroupData;
import com.lanvenex.video.data.jce.videoListProto.GroupRowData;
import com.lanvenex.video.data.jce.videoListProto.JumpInfo;
import com.lanvenex.video.data.jce.videoListProto.ListData;
import com.lanvenex.video.data.jce.videoListProto.VideoPageRspV2;
import com.lanvenex.video.util.MmkvUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home screen's channel pager: the chosen channel's page loads from the video server and shows its items. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeChannelFragmentTest {
    private LocalHttpsServer server;
    /**
     * The server handler adds to this list on its own thread while the test thread iterates it, so
     * a copy-on-write list keeps the iteration consistent.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Read after the server starts and written back in stopServer, which restores it only when a
     * server exists.
     */
    private String savedDomain;
    private ActivityController<HomeActivity> controller;

    /**
     * The jump value is derived from the id, e.g. id "a" gives "v_a", so each channel's target is
     * distinct.
     */
    private static BoxImageChannel channel(String id, String title) {
        BoxImageChannel channel = new BoxImageChannel();
        channel.id = id;
        channel.title = title;
        channel.jumpInfo = new JumpInfo();
        channel.jumpInfo.type = 1;
        channel.jumpInfo.value = "v_" + id;
        channel.jumpInfo.action = "1";
        return channel;
    }

    private void startServer() throws Exception {
        // Whatever the path, the reply is one group "Hot" holding a row with channel A, plus a
        // flat list holding channel B, so the pager's expected texts are "Cartoon A" then "Cartoon
        // B".
        server = LocalHttpsServer.start(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            ListData data = new ListData();
            data.isEnd = true;
            data.rowType = 0;
            GroupRowData row = new GroupRowData();
            row.channels = new ArrayList<>(Arrays.asList(channel("a", "Cartoon A")));
            GroupData group = new GroupData();
            group.title = "Hot";
            group.rows = new ArrayList<>(Arrays.asList(row));
            data.groups = new ArrayList<>(Arrays.asList(group));
            data.channels = new ArrayList<>(Arrays.asList(channel("b", "Cartoon B")));
            VideoPageRspV2 response = new VideoPageRspV2();
            response.result = new Result();
            response.data = data;
            byte[] body = response.toByteArray();
            // The declared length equals the body's length, so the client reads exactly the
            // serialized bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void stopServer() {
        // The controller stays null if the test fails before setup; otherwise the activity is
        // taken through pause, stop and destroy before the server goes away.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            MmkvUtils.setString("video_domain", savedDomain);
            server.stop();
        }
    }

    @Test
    public void homeShowsTheChosenChannelsItemsFromTheVideoServer() throws Exception {
        startServer();
        savedDomain = MmkvUtils.getString("video_domain", "localhost");
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());

        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        FragmentActivity home = controller.get();
        View pager = home.findViewById(com.lanvenex.video.R.id.multi_pager);

        List<String> texts = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 15000;
        // Each pass sleeps so network threads can answer, idles the main looper so posted results
        // reach the views, then rebuilds the text list from scratch so only what is on screen now
        // is compared.
        while (!texts.contains("Cartoon B") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            HiveTexts.collect(pager, texts);
        }
        // each channel in its poster card; the group's title (a view type with no card) shows empty
        assertEquals(Arrays.asList("Cartoon A", "Cartoon B"), texts);
        // the chosen channel's page, asked once of the video server (the status bar asks it too)
        List<String> pageRequests = new ArrayList<>();
        // Only paths containing "/video_list/" count, which leaves out requests to the same server
        // for other screens.
        for (String request : requests) {
            if (request.contains("/video_list/")) {
                pageRequests.add(request);
            }
        }
        assertEquals(1, pageRequests.size());
        assertTrue(pageRequests.get(0), pageRequests.get(0).startsWith("/child-tvbin/qtv_video/video_list/get_list_page?channel_id=chosen&"));
    }
}

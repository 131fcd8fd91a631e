/*
 * Exercises the network speed page under Robolectric in three ways: speed results fed in directly
 * with the definition each one allows, a real download from a loopback HTTP server reached through
 * the settings page's menu shortcut, and a failed test whose retry becomes a network check against
 * a loopback socket. The speed test URL and the video domain are written into the shared key-value
 * store before the page starts. The @After method closes the server field and removes both keys so
 * later tests start clean. serve runs the file server on a daemon thread, and waitFor polls a
 * condition while draining the main looper, because results arrive from background work.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.Remote;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.UserSettingActivity;
import com.lanvenex.video.util.MmkvUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedActivityTest {
    /**
     * The loopback server of the running test, set by serve or by the network-check test; it stays
     * null in the first test.
     */
    private ServerSocket server;

    @After
    public void closeTheServer() throws Exception {
        if (server != null) {
            // Closing also ends serve's accept loop: accept throws, and the thread's catch
            // returns.
            server.close();
        }
        // Stored values outlive the test, so both keys are removed whether or not this test set
        // them.
        MmkvUtils.remove("speed_test_url");
        MmkvUtils.remove("video_domain");
    }

    @Test
    public void showsTheSpeedAndTheDefinitionItAllows() {
        // setup takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        NetworkSpeedActivity activity = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.status_text);
        TextView quality = activity.findViewById(R.id.quality_text);
        TextView speed = activity.findViewById(R.id.speed_value);

        // 5120 KB/s is 5.0 MB/s, which allows 1080P.
        activity.onSpeedResult(5120, 0, 0);
        // Runs whatever the result posted to the main looper before the texts are read.
        ShadowLooper.idleMainLooper();
        assertEquals("5.0", speed.getText().toString());
        assertEquals("蓝光1080P", quality.getText().toString());
        assertEquals(View.VISIBLE, quality.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());

        // A measured but too slow speed asks to test again and shows no definition.
        activity.onSpeedResult(100, 0, 0);
        assertEquals("网速太慢，请重新测速或检查路由器", status.getText().toString());
        assertEquals(View.GONE, quality.getVisibility());

        // A failed test turns retry into a network check.
        activity.onSpeedResult(0, 0, 0);
        assertEquals("检测网络", ((Button) activity.findViewById(R.id.retry_button)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuThreeTimesOnTheSettingsMeasuresTheTestFile() throws Exception {
        // Outside a full-screen player (an earlier test's) the menu key is the settings' shortcut.
        NoPlayerLeft.drop();
        // The body is 2 * 1024 * 1024 = 2,097,152 zero bytes for each GET.
        int port = serve(2 * 1024 * 1024);
        // The page downloads from this store key, so the URL points at the loopback port that
        // serve returned.
        MmkvUtils.setString("speed_test_url", "http://127.0.0.1:" + port + "/speed.bin");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Three menu presses on the settings page start the speed page; the shadow records the
        // intent instead of running it.
        Remote.press(settings, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(NetworkSpeedActivity.class.getName(), started.getComponent().getClassName());

        // Building the page from the recorded intent keeps any extras the settings page put in it.
        NetworkSpeedActivity page = Robolectric.buildActivity(NetworkSpeedActivity.class, started).setup().get();
        TextView status = page.findViewById(R.id.status_text);
        // Waits until the status leaves its in-progress text, whether the download finished or
        // failed; waitFor allows about ten seconds.
        waitFor(() -> !"测速中...".equals(status.getText().toString()));
        assertEquals("测速完成，建议清晰度：", status.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.quality_text).getVisibility());
        // Loopback speed varies from run to run, so only a positive decimal value is required.
        assertTrue(Double.parseDouble(((TextView) page.findViewById(R.id.speed_value)).getText().toString()) > 0);
        // On the 1920x1080 screen the buttons under the result get the height their texts need.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the result out
        for (int id : new int[] {R.id.back_button, R.id.retry_button}) {
            Button button = page.findViewById(id);
            int height = button.getHeight();
            // Measuring with both specs unspecified gives the height the button's content asks for
            // when nothing limits it.
            button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The message names the button and both heights, so a failure shows how far the button
            // was cut.
            assertTrue(button.getText() + ": " + height + " of " + button.getMeasuredHeight(), height >= button.getMeasuredHeight());
        }
    }

    @Test
    public void withoutATestFileTheTestEndsInAnErrorAndOffersTheNetworkCheck() throws Exception {
        // An empty URL makes the test fail at once, and the status then begins with the error
        // prefix.
        MmkvUtils.setString("speed_test_url", "");
        NetworkSpeedActivity page = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        TextView status = page.findViewById(R.id.status_text);
        waitFor(() -> status.getText().toString().startsWith("错误："));
        Button retry = page.findViewById(R.id.retry_button);
        assertEquals("检测网络", retry.getText().toString());

        // The network check connects to the video server, here a server on this machine.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The video domain is stored as host:port.
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.getLocalPort());
        retry.performClick();
        // With the network-check label, retry starts the check page instead of measuring again.
        Intent started = shadowOf(page).getNextStartedActivity();
        NetworkSniffActivity check = Robolectric.buildActivity(NetworkSniffActivity.class, started).setup().get();
        TextView result = check.findViewById(R.id.network_check_result);
        waitFor(() -> result.getText().toString().contains("服务器连接"));
        assertTrue(result.getText().toString(), result.getText().toString().contains("服务器连接：正常"));

        // With the server gone, the check says the connection failed.
        server.close();
        // A fresh check page built from the same intent runs the check again.
        check = Robolectric.buildActivity(NetworkSniffActivity.class, started).setup().get();
        TextView failed = check.findViewById(R.id.network_check_result);
        waitFor(() -> failed.getText().toString().contains("服务器连接"));
        assertTrue(failed.getText().toString(), failed.getText().toString().contains("服务器连接：失败"));
    }

    /** Serves a file of the given size to each GET on this machine; the port. */
    private int serve(int size) throws Exception {
        // Assigned to the field so that @After closes it; the backlog is 4, and the socket binds
        // to loopback.
        server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            // Each loop serves one connection; once the server is closed, accept throws and the
            // catch ends the thread.
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    // Reads one byte at a time up to the blank line that ends the request headers;
                    // the method and path are never checked, so any request gets the file.
                    while (!head.toString().endsWith("\r\n\r\n")) {
                        head.append((char) in.read());
                    }
                    OutputStream out = socket.getOutputStream();
                    // Content-Length and Connection: close tell the client where the body ends.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + size + "\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[size]);
                    out.flush();
                } catch (Exception e) {
                    // Any failure, including the one that closing the server causes, ends the
                    // thread.
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /**
     * Checks up to 1000 times, sleeping 10 ms and idling the main looper between checks, so
     * callbacks posted by background work get to run; after about ten seconds the final assertion
     * fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}

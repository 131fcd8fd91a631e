/*
 * Tests the proxy setting page with three cases: a refused address, an enabled proxy that is shown
 * again and, once the start task applies it, carries an HTTP request to a loopback proxy, and a
 * cleared address that is not saved. enable saves an address through a fresh page and waits until
 * the host, the port and the switch reach the store. The @After method puts back the JVM-wide
 * default ProxySelector captured when the test object was built and removes the stored keys. Each
 * page's feedback is read from the latest toast.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lanvenex.video.R;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.CommonUtils;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.start.task.TaskProxySetting;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingActivityTest {
    /**
     * JUnit builds a new instance for each test, so this holds the selector from before that test
     * ran.
     */
    private final ProxySelector systemSelector = ProxySelector.getDefault();

    /** The settings store outlives the test (it is held statically): the proxy must not reach later tests. */
    @After
    public void restoreTheProxySelector() {
        ProxySelector.setDefault(systemSelector);
        // The page's three keys plus is_seted are removed, so no later test finds a saved or
        // enabled proxy.
        for (String key : new String[] {ProxySettingActivity.SWITCH, ProxySettingActivity.HOST, ProxySettingActivity.PORT, "is_seted"}) {
            MmkvUtils.remove(key);
        }
    }

    @Test
    public void opensAsksForAnAddressAndRejectsAnIllegalOne() {
        ProxySettingActivity activity = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();

        EditText input = activity.findViewById(R.id.input_address);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_enable).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_disable).getVisibility());
        // Nothing is stored yet: the page asks for an address and shows no state icon.
        assertEquals(activity.getString(R.string.proxy_setting_address_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.image_enabled).getVisibility());

        input.setText("proxy.invalid:8080");
        activity.findViewById(R.id.btn_enable).performClick();

        assertEquals(activity.getString(R.string.proxy_setting_address_illegal), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.image_enabled).getVisibility());
    }

    @Test
    public void theEnabledProxyIsShownAgainAndCarriesTheRequestsAfterTheRestart() throws Exception {
        // Saved and shown only: nothing connects to this address.
        enable("192.168.1.20:8080");
        ProxySettingActivity shown = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();
        assertEquals("192.168.1.20:8080", ((EditText) shown.findViewById(R.id.input_address)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.image_enabled).getVisibility());

        // A proxy on this machine, which answers every request itself.
        BlockingQueue<String> seen = new ArrayBlockingQueue<>(4);
        try (ServerSocket proxy = new ServerSocket(0, 4, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                // Accepts one connection only; the thread ends after answering it.
                try (Socket socket = proxy.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // The first line is the request line; through a proxy, the client sends the
                    // absolute URL, as the assertion below expects.
                    seen.add(in.readLine());
                    // Reads up to the blank line that ends the headers.
                    while (!in.readLine().isEmpty()) {
                        // the request's headers
                    }
                    OutputStream out = socket.getOutputStream();
                    // Content-Length 9 matches the nine bytes of "via proxy".
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 9\r\nConnection: close\r\n\r\nvia proxy".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (Exception e) {
                    // The failure is queued as text, so the assertion shows it instead of just
                    // receiving null.
                    seen.add("failed: " + e);
                }
            });
            thread.setDaemon(true);
            thread.start();

            // Enabling again overwrites the saved address with the loopback proxy's port.
            enable("127.0.0.1:" + proxy.getLocalPort());
            // The page restarts the app; the start applies the saved proxy.
            new TaskProxySetting().run();
            // Nothing listens on localhost port 1; the body can only come from the proxy answering
            // in the target's place.
            String body = CommonUtils.doHttpGet("http://localhost:1/channel", null);

            // poll waits up to 5 seconds and returns null if nothing arrived.
            assertEquals("GET http://localhost:1/channel HTTP/1.1", seen.poll(5, TimeUnit.SECONDS));
            assertEquals("via proxy", body);
        }
    }

    @Test
    public void aClearedAddressIsAskedForAgainAndNotSaved() throws Exception {
        enable("192.168.1.20:8080");
        ProxySettingActivity page = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.input_address)).setText("");
        // Disable is pressed with an empty field: the page asks for an address again, and the
        // switch saved by enable stays true.
        page.findViewById(R.id.btn_disable).performClick();

        assertEquals(page.getString(R.string.proxy_setting_address_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(DeviceHelper.getBoolForKey(ProxySettingActivity.SWITCH, false));
    }

    private static void enable(String address) throws InterruptedException {
        ProxySettingActivity page = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.input_address)).setText(address);
        page.findViewById(R.id.btn_enable).performClick();
        assertEquals(page.getString(R.string.proxy_setting_enabled), ShadowToast.getTextOfLatestToast());
        String host = address.split(":")[0];
        waitFor(() -> host.equals(DeviceHelper.getStringForKey(ProxySettingActivity.HOST, ""))
                && DeviceHelper.getIntegerForKey(ProxySettingActivity.PORT, 0) == Integer.parseInt(address.split(":")[1])
                && DeviceHelper.getBoolForKey(ProxySettingActivity.SWITCH, false));
    }

    /**
     * Checks up to 500 times, 10 ms apart, idling the main looper between checks, which gives
     * about five seconds before the final assertion fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}

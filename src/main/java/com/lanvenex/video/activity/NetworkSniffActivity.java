/*
 * Builds a plain-text network report in two stages. The connection state and network type are read
 * on the main thread in onCreate. checkServer then runs on an IO thread to parse the server prefix
 * URL, resolve its host and time a TCP connect. The combined text is posted back to the UI thread.
 * checkServer stops at its first failing step, so the report always ends with that step's line.
 */
package com.lanvenex.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.util.NetworkUtils;
import com.lanvenex.video.util.ThreadPoolUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * The network check that a failed speed test or a playback error opens: whether the device is
 * connected, whether the video server's host resolves and whether it takes a connection.
 */
public class NetworkSniffActivity extends BaseActivity {
    /**
     * Bounds only the socket connect; no timeout is set here for the host lookup that comes before
     * it.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_check);
        resultText = findViewById(R.id.network_check_result);
        // Placeholder shown until the IO task replaces the whole text.
        resultText.setText("检测中...");
        boolean connected = isNetworkAvailable();
        // Built before the IO task so the lambda captures a finished string; the network type name
        // is only fetched when connected.
        String network = "网络连接：" + (connected ? "已连接（" + NetworkUtils.getNetworkTypeName(this) + "）" : "未连接");
        // checkServer does blocking DNS and socket work, so it runs off the main thread, and the
        // view is touched again only through runOnUiThread.
        ThreadPoolUtils.execIo(() -> {
            String result = network + "\n" + checkServer();
            runOnUiThread(() -> resultText.setText(result));
        });
    }

    /** Resolves the video server's host and connects to its port. */
    private static String checkServer() {
        String host;
        int port;
        try {
            URL url = new URL(GlobalCompileConfig.getCGIPrefix());
            host = url.getHost();
            // A URL with no explicit port reports -1, so the scheme's default is used, e.g. 443
            // for an https prefix or 80 for http.
            port = url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
        } catch (Exception e) {
            return "服务器地址：无效";
        }
        StringBuilder text = new StringBuilder("服务器地址：").append(host);
        InetAddress address;
        try {
            // A failed lookup returns early with the host line and a failure line, so no connect
            // is tried.
            address = InetAddress.getByName(host);
            text.append("（").append(address.getHostAddress()).append("）");
        } catch (Exception e) {
            return text.append("\n域名解析：失败").toString();
        }
        // The elapsed time covers only the connect, because the address is already resolved.
        long start = System.currentTimeMillis();
        // Try-with-resources closes the socket whether connect succeeds or throws.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
            text.append("\n服务器连接：正常，").append(System.currentTimeMillis() - start).append("ms");
        } catch (Exception e) {
            text.append("\n服务器连接：失败");
        }
        return text.toString();
    }

    @Override
    protected String getPathName() {
        return "NetworkSniffActivity";
    }

    @Override
    protected String getExtras() {
        return "";
    }
}

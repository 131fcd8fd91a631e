/*
 * Reads the saved proxy switch, host and port and, when the switch is on and a host is set,
 * replaces the process-wide default ProxySelector. The new selector sends http and https requests
 * through an HTTP proxy at host:port, and every other scheme goes direct.
 */
package com.tencent.qqlivetv.start.task;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.ProxySettingActivity;
import com.lanvenex.video.helper.DeviceHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Applies the proxy that ProxySettingActivity saved (its switch, host and port, read at the start
 * that follows the setting): while the switch is on, the app's http and https requests go through
 * that proxy.
 */
public class TaskProxySetting implements Runnable {
    private static final String TAG = "TaskProxySetting";

    @Override
    public void run() {
        String host = DeviceHelper.getStringForKey(ProxySettingActivity.HOST, "");
        // Returns and leaves the default selector as it was when the switch is off or no host is
        // saved.
        if (!DeviceHelper.getBoolForKey(ProxySettingActivity.SWITCH, false) || TextUtils.isEmpty(host)) {
            return;
        }
        int port = DeviceHelper.getIntegerForKey(ProxySettingActivity.PORT, 8888);
        // createUnresolved does no name lookup here.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
        TVCommonLog.i(TAG, "requests go through " + host + ":" + port);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String scheme = uri.getScheme();
                // The comparison ignores case, so "HTTPS" matches; a null or other scheme gets
                // NO_PROXY.
                boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
                return Collections.singletonList(web ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                // A failure is only logged, with no fallback to a direct connection.
                TVCommonLog.e(TAG, "proxy " + address + " failed for " + uri + ": " + e);
            }
        });
    }
}

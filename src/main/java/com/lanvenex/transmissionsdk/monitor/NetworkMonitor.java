/*
 * Watches connectivity broadcasts on the main context and reports connects, disconnects and local
 * address changes to a single listener. Register stores the listener and, on the first successful
 * call, installs one receiver. Each broadcast reads the active network. If it is connected, the
 * listener hears onNetworkConnected followed by onNetworkChange with the previous and current IPv4
 * address. Otherwise it hears onNetworkDisconnected. Unregister removes the receiver and clears
 * both fields. The last address is kept between broadcasts.
 */
package com.lanvenex.transmissionsdk.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvenex.icbase.ICAppContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Watches the connectivity broadcasts and tells its listener when the network connects,
 * disconnects, or the local address changes.
 */
public class NetworkMonitor {
    private OnNetworkListener listener;
    /**
     * Starts empty, so the first connected broadcast reports old address "".
     */
    private String lastIp = "";
    private BroadcastReceiver receiver;

    /** Hears the network's changes. */
    public interface OnNetworkListener {
        void onNetworkChange(String oldIp, String newIp);

        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    public void registerNetWorkChange(OnNetworkListener l) {
        // The listener is replaced even when the receiver already exists or there is no context,
        // so a later call only swaps who is told.
        listener = l;
        Context context = ICAppContext.getMainContext();
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                // Copied to a local so that a concurrent unregister clearing the field cannot null
                // it between the check and the calls below.
                OnNetworkListener l = listener;
                if (l == null) {
                    return;
                }
                if (info != null && info.isConnected()) {
                    l.onNetworkConnected();
                    // Wi-Fi reads the wlan interfaces; every other connected type reads the eth
                    // interfaces.
                    String ip = info.getType() == ConnectivityManager.TYPE_WIFI ? getWifiIp() : getEthernetIp();
                    String old = lastIp;
                    lastIp = ip;
                    // Sent on every connected broadcast, even when old and new addresses are
                    // equal.
                    l.onNetworkChange(old, ip);
                } else {
                    // The last address is kept, so after reconnecting the change reports the
                    // address from before the drop.
                    l.onNetworkDisconnected();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetWorkChange() {
        Context context = ICAppContext.getMainContext();
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
        // Cleared even when there is no context, so a later register installs a fresh receiver.
        receiver = null;
        listener = null;
    }

    public String getWifiIp() {
        return addressOf("wlan");
    }

    public String getEthernetIp() {
        return addressOf("eth");
    }

    /** The IPv4 address of the first interface whose name starts with prefix, or "". */
    private static String addressOf(String prefix) {
        try {
            // getNetworkInterfaces can return null, which Collections.list turns into the
            // NullPointerException caught below.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().startsWith(prefix)) {
                    continue;
                }
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // Skips IPv6 and loopback addresses, so an interface with only those yields
                    // nothing and the search moves on.
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}

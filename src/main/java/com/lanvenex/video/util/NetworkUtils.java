/*
 * Answers network questions on demand: whether the active network is available or connected, its
 * type, the device's IPv4 and MAC addresses and the router's BSSID. Listeners hear of connectivity
 * changes only after startMonitor has registered the one receiver, which happens at most once per
 * process. Each address getter returns "" instead of throwing.
 */
package com.lanvenex.video.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The network's state and addresses; listeners hear of each connectivity change once
 * startMonitor has run.
 */
public class NetworkUtils {
    /**
     * Copy-on-write, so the broadcast loop walks a snapshot, and a listener that removes itself
     * inside onNetworkChanged does not disturb it.
     */
    private static final List<NetworkStateListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Read and set only inside synchronized startMonitor, and never reset, since nothing here
     * unregisters the receiver.
     */
    private static boolean sMonitoring;

    public interface NetworkStateListener {
        void onNetworkChanged();
    }

    public static void addNetworkStateListener(NetworkStateListener listener) {
        // The contains check keeps duplicates out, so a listener added twice is called once per
        // change and one remove drops it.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeNetworkStateListener(NetworkStateListener listener) {
        sListeners.remove(listener);
    }

    /** Registers for connectivity changes, once per process. */
    public static synchronized void startMonitor(Context context) {
        if (sMonitoring) {
            return;
        }
        sMonitoring = true;
        // The application context keeps the receiver from holding on to the caller; onReceive runs
        // on the main thread, so listeners do too.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (NetworkStateListener listener : sListeners) {
                    listener.onNetworkChanged();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service or no active network all read as false; available
        // means the network could be used, connected that it carries traffic now.
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = context == null ? null : activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "ethernet", "mobile", another type's name, or "none". */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "none";
        }
        // Only three types get fixed names; any other network, e.g. a VPN, returns the platform's
        // type name.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName();
        }
    }

    /** The first IPv4 address of this device that is not the loopback, or "". */
    public static String getIpAddress(Context context) {
        try {
            // The first match in the system's interface order wins, so with Wi-Fi and ethernet
            // both up, the order decides which address comes back; any failure while listing gives
            // "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        return "";
    }

    /** The MAC address of the wired interface (eth0), or "". */
    public static String getEthMacAddress() {
        return interfaceMac("eth0");
    }

    /** The MAC address of the Wi-Fi interface (wlan0), or "". */
    public static String getMacAddress(Context context) {
        return interfaceMac("wlan0");
    }

    /** The BSSID of the Wi-Fi router this device is connected to, or "". */
    @SuppressLint("MissingPermission")
    public static String getRouterWifiMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String bssid = info == null ? null : info.getBSSID();
            // getBSSID is null when not associated; a runtime failure such as a SecurityException
            // also gives "".
            return bssid == null ? "" : bssid;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String interfaceMac(String name) {
        try {
            NetworkInterface nif = NetworkInterface.getByName(name);
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // %02x formats a negative byte as its unsigned value, e.g. bytes 0x0A and 0xF3
                // become "0a:f3", with a colon before each byte but the first.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

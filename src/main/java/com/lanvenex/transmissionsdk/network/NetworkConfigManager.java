/*
 * Keeps one process-wide record of the Wi-Fi gateway address: requestGatewayIP recomputes it from
 * the DHCP info, and getGatewayIp returns the last result, which stays empty until a request finds
 * a gateway.
 */
package com.lanvenex.transmissionsdk.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.lanvenex.icbase.ICAppContext;

/** The local gateway's address, read from the Wi-Fi DHCP info when the network changes. */
public class NetworkConfigManager {
    private static final NetworkConfigManager INSTANCE = new NetworkConfigManager();
    private volatile String gatewayIp = "";

    public static NetworkConfigManager getInstance() {
        return INSTANCE;
    }

    public void requestGatewayIP() {
        Context context = ICAppContext.getMainContext();
        WifiManager wifi = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        // A missing context, Wi-Fi service or DHCP info, or a zero gateway, clears the address
        // instead of keeping a stale one.
        if (dhcp == null || dhcp.gateway == 0) {
            gatewayIp = "";
            return;
        }
        int g = dhcp.gateway;
        // The first dotted part comes from the lowest byte, so 0x0101A8C0 gives 192.168.1.1.
        gatewayIp = (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
    }

    public String getGatewayIp() {
        return gatewayIp;
    }
}

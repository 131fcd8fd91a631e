package com.lanvenex.icsdk.impl;

import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.mdns.MulticastDNSService;
import com.lanvenex.mdns.MulticastDNSServiceInfo;
import com.lanvenex.transmissionsdk.api.callback.IStartServerListenerAidl;
import com.lanvenex.transmissionsdk.api.model.TransmissionServerInfo;
import com.lanvenex.transmissionsdk.monitor.NetworkMonitorManager;

import java.net.InetAddress;

/**
 * The TV side of transmission: it makes the TV findable by phones on the local network by
 * announcing its transmission service with mDNS (type "_ktcp._tcp.local.", the server name, the
 * port, and the guid and qua as properties).
 */
public class TransmissionProxy {
    public static final String SERVICE_TYPE = "_ktcp._tcp.local.";
    private final MulticastDNSService mdns = new MulticastDNSService();

    public void init() {
        NetworkMonitorManager.getInstance().init();
    }

    public void startServer(TransmissionServerInfo serverInfo, IStartServerListenerAidl listener, int port) {
        MulticastDNSServiceInfo info = new MulticastDNSServiceInfo();
        String ip = NetworkMonitorManager.getInstance().getLocalAddress();
        info.ip = ip == null || ip.isEmpty() ? InetAddress.getLoopbackAddress().getHostAddress() : ip;
        info.type = SERVICE_TYPE;
        info.name = serverInfo.serverName;
        info.port = port;
        info.props.put("guid", serverInfo.guid);
        info.props.put("qua", serverInfo.qua);
        boolean started = mdns.start(info);
        ICLog.i("TransmissionProxy", "startServer " + info.name + ":" + port + " " + started);
        if (listener != null) {
            listener.done(started ? 0 : -1, started ? "ok" : "mdns register failed");
        }
    }

}

/*
 * Advertises one service over multicast DNS using JmDNS. start binds a JmDNS instance to the
 * address in the caller's info object and registers a ServiceInfo built from its type, name, port
 * and properties, keeping both in fields. stop unregisters everything and closes that instance.
 * Calling start while running stops the previous instance first, so each object has at most one
 * live advertisement.
 */
package com.lanvenex.mdns;

import com.lanvenex.icbase.log.ICLog;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class MulticastDNSService {
    public static final String TAG = "mDnsService";
    public JmDNS mJmDNS;
    public ServiceInfo mServiceInfo;

    public boolean start(MulticastDNSServiceInfo serviceInfo) {
        if (null == serviceInfo) {
            return false;
        }

        if (null != mJmDNS) {
            stop();
        }

        try {
            // InetAddress.getByName parses or resolves the ip string, and an unknown host surfaces
            // as an IOException that is caught here.
            mJmDNS = JmDNS.create(InetAddress.getByName(serviceInfo.ip));
        } catch (IOException e) {
            ICLog.e(TAG, "create mDnsService fail:" + e.getMessage());
            return false;
        }

        mServiceInfo = ServiceInfo.create(serviceInfo.type, serviceInfo.name, serviceInfo.port,
            0, 100, serviceInfo.props);
        try {
            mJmDNS.registerService(mServiceInfo);
        } catch (IOException e) {
            ICLog.e(TAG, "registerService fail:" + e.getMessage());
            // Closes the instance just created, so a failed registration returns the object to the
            // stopped state.
            stop();
            return false;
        }
        ICLog.i(TAG, "service:\tdomain: " + mServiceInfo.getDomain() +
                " key: " + mServiceInfo.getKey() + " name: " + mServiceInfo.getName()
                + " type: " + mServiceInfo.getType() + " protocol: " + mServiceInfo.getProtocol()
        );
        return true;
    }

    public boolean stop() {
        if (null != mJmDNS) {
            try {
                mJmDNS.unregisterAllServices();
                mJmDNS.close();
                mJmDNS = null;
                mServiceInfo = null;
                ICLog.i(TAG, "service stop");
            } catch (Exception e) {
                ICLog.e(TAG, "stop fail:" + e.getMessage());
                return false;
            }
        } else {
            ICLog.e(TAG, "mJmDNS not started");
        }
        return true;
    }
}

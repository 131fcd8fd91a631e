/*
 * Keeps one NetworkMonitor for the whole process and passes its connectivity callbacks on to every
 * registered OnMonitorListener. init creates the monitor, registers this manager as its listener
 * and asks NetworkConfigManager for the gateway IP. destroy unregisters the monitor and drops it.
 * getLocalAddress returns an empty string unless init has run and destroy has not. Listeners are
 * kept in a copy-on-write list, so they can be added or removed while a callback is being sent
 * out. An IP change also triggers a new gateway request.
 */
package com.lanvenex.transmissionsdk.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.icbase.ICAppContext;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.transmissionsdk.network.NetworkConfigManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitorManager implements NetworkMonitor.OnNetworkListener {

    private static final String TAG = "MonitorManager";

    private volatile static NetworkMonitorManager sInstance;

    /**
     * Double-checked locking. sInstance is volatile, so a thread that sees it as non-null also
     * sees a fully built instance.
     */
    public static NetworkMonitorManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkMonitorManager.class) {
                if (sInstance == null)
                    sInstance = new NetworkMonitorManager();
            }
        }
        return sInstance;
    }

    /**
     * Adds no methods of its own. It only narrows registration to this type.
     */
    public interface OnMonitorListener extends NetworkMonitor.OnNetworkListener {

    }

    private CopyOnWriteArrayList<OnMonitorListener> mOnMonitorListener = new CopyOnWriteArrayList();
    private NetworkMonitor mNetworkMonitor;

    /**
     * Shares the class lock with destroy. Repeat calls do nothing while a monitor exists, so the
     * receiver is registered and the gateway is requested once per init/destroy cycle.
     */
    public synchronized void init(){
        ICLog.i(TAG, "init～～");
        if (mNetworkMonitor == null){
            mNetworkMonitor = new NetworkMonitor();
            mNetworkMonitor.registerNetWorkChange(this);
            NetworkConfigManager.getInstance().requestGatewayIP();
        }
    }

    public synchronized void destroy(){
        ICLog.i(TAG, "destroy～～");
        if (mNetworkMonitor != null){
            mNetworkMonitor.unregisterNetWorkChange();
            mNetworkMonitor = null;
        }
    }

    /**
     * Duplicates are compared by identity. A listener passed twice stays in the list once and is
     * notified once per event.
     */
    public void registerMonitorListener(OnMonitorListener listener){
        if (listener != null){
            for (OnMonitorListener existListener : mOnMonitorListener){
                if (existListener == listener){
                    ICLog.i(TAG, "this is same listener");
                    return;
                }
            }
            mOnMonitorListener.add(listener);
        }
    }

    public void unregisterMonitorListener(OnMonitorListener listener){
        if (listener != null){
            mOnMonitorListener.remove(listener);
        }
    }

    @Override
    public void onNetworkChange(String oldIp, String newIp) {
        ICLog.i(TAG, "onNetworkChange " + oldIp + " " + newIp);
        // Every listener hears about the change before the gateway request goes out.
        for (OnMonitorListener listener : mOnMonitorListener)
            listener.onNetworkChange(oldIp, newIp);
        if (!TextUtils.equals(oldIp, newIp)){
            NetworkConfigManager.getInstance().requestGatewayIP();
        }
    }

    @Override
    public void onNetworkConnected() {
        for (OnMonitorListener listener : mOnMonitorListener)
            listener.onNetworkConnected();
    }

    @Override
    public void onNetworkDisconnected() {
        ICLog.i(TAG, "onNetworkDisconnected");
        for (OnMonitorListener listener : mOnMonitorListener)
            listener.onNetworkDisconnected();
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network. The
     * boxed result is never null.
     */
    public Boolean isNetworkConnected(Context context) {
        Boolean isNetworkConnected = false;
        if (context == null) {
            return isNetworkConnected;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return isNetworkConnected;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return isNetworkConnected;
        }
        if (networkInfo.isConnected()) {
            isNetworkConnected = true;
        }
        return isNetworkConnected;
    }

    public String getLocalAddress() {
        // Reads the field into a local once. A destroy on another thread can then null the field
        // without breaking this call.
        NetworkMonitor networkMonitor = mNetworkMonitor;
        if (networkMonitor == null) {
            return "";
        }
        String ip = "";
        // Only Wi-Fi and Ethernet are resolved. Any other network type, or none, gives the empty
        // string.
        switch (NetworkUtils.getActiveNetworkType(ICAppContext.getMainContext())) {
            case ConnectivityManager.TYPE_WIFI:
                ip = networkMonitor.getWifiIp();
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                ip = networkMonitor.getEthernetIp();
                break;
            default:
                break;
        }
        return ip;
    }
}

/*
 * Listens for an app broadcast that carries a projection UUID and hands the string to each
 * registered IUUIDMonitorInterface. The holder idiom builds the single instance on the first
 * getInstance call. The constructor registers the receiver with the main application context at
 * that moment, so broadcasts sent before first access are not seen. The listener list is
 * copy-on-write, so listeners may register or unregister during delivery.
 */
package com.lanvenex.transmissionsdk.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvenex.icbase.ICAppContext;
import com.lanvenex.icbase.log.ICLog;
import com.tencent.common.util.BroadcastUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class UUIDMonitor {
    private static final String TAG = "UUIDMonitor";

    private static final String BROADCAST_UUID_KEY = "projection_uuid";
    private static final String BROADCAST_UUID_ACTION = "com.lanvenex.projection.uuid";

    public interface IUUIDMonitorInterface {
        void onChanged(String uuid);
    }

    /**
     * The class loader initializes the holder lazily and thread-safely the first time getInstance
     * touches it.
     */
    private static class ProjectionUUIDHolder {
        private static final UUIDMonitor INSTANCE = new UUIDMonitor();
    }

    public static UUIDMonitor getInstance() {
        return ProjectionUUIDHolder.INSTANCE;
    }

    private UUIDMonitor() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_UUID_ACTION);
        // Java runs field initializers before the constructor body, wherever they appear in the
        // source. So mMyBroadcastReceiver is already non-null when it is registered here.
        BroadcastUtils.registerReceiver(ICAppContext.getMainContext(), mMyBroadcastReceiver, filter);
    }

    private CopyOnWriteArrayList<IUUIDMonitorInterface> mUUIDMonitorInterfaces = new CopyOnWriteArrayList<>();

    /**
     * contains uses equals. An equal listener already in the list is not added a second time.
     */
    public void registerMonitor(IUUIDMonitorInterface uuidMonitorInterface) {
        if (!mUUIDMonitorInterfaces.contains(uuidMonitorInterface)) {
            mUUIDMonitorInterfaces.add(uuidMonitorInterface);
        }
    }

    public void unregisterMonitor(IUUIDMonitorInterface uuidMonitorInterface) {
        mUUIDMonitorInterfaces.remove(uuidMonitorInterface);
    }

    private MyBroadcastReceiver mMyBroadcastReceiver = new MyBroadcastReceiver();

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, uuid is null and listeners receive null unchanged.
            String uuid = intent.getStringExtra(BROADCAST_UUID_KEY);
            for (IUUIDMonitorInterface listener : mUUIDMonitorInterfaces) {
                ICLog.i(TAG, "onReceive uuid:" + uuid + " notify " + listener);
                listener.onChanged(uuid);
            }
        }
    }
}

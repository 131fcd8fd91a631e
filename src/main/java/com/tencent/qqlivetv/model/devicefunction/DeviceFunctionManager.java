package com.tencent.qqlivetv.model.devicefunction;

import com.tencent.qqlivetv.model.prefs.SharedPrefs;

/** The device's functions that the server may switch off; loaded from the settings. */
public class DeviceFunctionManager {
    private static final DeviceFunctionManager INSTANCE = new DeviceFunctionManager();
    private boolean inited;
    private long lastRequestTime;

    public static DeviceFunctionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        inited = true;
        lastRequestTime = SharedPrefs.getLong("device_function_request_time", 0);
    }

    /** Notes when the functions were asked for; there is no device-function server to ask. */
    public synchronized void requestDeviceFunction() {
        lastRequestTime = System.currentTimeMillis();
        SharedPrefs.putLong("device_function_request_time", lastRequestTime);
    }
}

package com.tencent.qqlivetv.model.device;

import android.os.Build;
import android.text.TextUtils;

/** The name this TV shows to phones: its maker and model. */
public class DeviceNameProvider {

    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        if (TextUtils.isEmpty(maker) || model.toLowerCase().startsWith(maker.toLowerCase())) {
            return model;
        }
        return maker + " " + model;
    }
}

/*
 * Shows the app's version name and code, the manufacturer and model, the Android release and the
 * device GUID from DeviceHelper as one multi-line text.
 */
package com.lanvenex.video.activity.self;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.AppUtils;
import com.tencent.qqlivetv.activity.TvBaseActivity;

/**
 * The about page's software information: the app's version and the device it runs on.
 */
public class SoftwareInfoActivity extends TvBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_info);
        TextView info = findViewById(R.id.software_info_text);
        // The text is built once in onCreate and never refreshed; only the first label comes from
        // a string resource, the rest are inline.
        info.setText(getString(R.string.about_us_version) + "：" + AppUtils.getAppVersionName(this)
                + " (" + AppUtils.getAppVersionCode() + ")"
                + "\n设备型号：" + Build.MANUFACTURER + " " + Build.MODEL
                + "\n系统版本：Android " + Build.VERSION.RELEASE
                + "\n设备标识：" + DeviceHelper.getGUID());
    }
}

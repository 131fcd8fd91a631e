package com.lanvenex.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import com.lanvenex.video.activity.self.UserSettingActivity;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverServiceTest {

    @Test
    public void theSettingStartsTheServiceWhichKeepsTheScreenOnWhileItCountsDown() {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = Robolectric.buildActivity(UserSettingActivity.class).setup().get();

        shadowOf(app).clearStartedServices(); // the start asked for the push service
        ScreenSaverManager.getInstance(app).reloadConfig();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenSaverService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(ScreenSaverService.class, new Intent(started).putExtra("is_start", true))
                .create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue((top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}

package com.lanvenex.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanvenex.video.R;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.video.activity.self.UserSettingActivity;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.model.provider.AppEventBus;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverServiceTest {

    @Before
    public void noPlayerOfAnEarlierTest() throws Exception {
        NoPlayerLeft.drop();
    }

    @After
    public void dropTheSettings() {
        MmkvUtils.getMultiMmkv("server_config").removeValueForKey("is_screen_saver_support");
        MmkvUtils.remove("screen_saver_ads_key");
    }

    @Test
    public void theSettingArmsTheScreenSaverWhichAsksForAnAdAfterTheIdleTimeAndArmsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvUtils.getMultiMmkv("server_config").encode("is_screen_saver_support", "1");
        UserSettingActivity top = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        ViewGroup row = top.findViewById(R.id.user_setting_screen_saver_row);

        // "5分钟": saved, and the service is started with its countdown armed.
        shadowOf(app).clearStartedServices(); // the start asked for the push service
        row.getChildAt(1).performClick();
        assertEquals(5, DeviceHelper.getIntegerForKey("screen_saver_ads_key", 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenSaverService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ScreenSaverService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue((top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ShadowLooper timer = shadowOf(AppEventBus.getHandler().getLooper());
        assertEquals(Duration.ofMinutes(5), timer.getNextScheduledTaskTime().minus(Duration.ofMillis(SystemClock.uptimeMillis())));
        // After five idle minutes it checks again five seconds later, then asks for an ad; with no
        // ad the countdown starts over and no screen saver page opens.
        timer.idleFor(Duration.ofMinutes(5));
        assertEquals(Duration.ofSeconds(5), timer.getNextScheduledTaskTime().minus(Duration.ofMillis(SystemClock.uptimeMillis())));
        timer.idleFor(Duration.ofSeconds(5));
        assertEquals(Duration.ofMinutes(5), timer.getNextScheduledTaskTime().minus(Duration.ofMillis(SystemClock.uptimeMillis())));
        assertNull(shadowOf(app).getNextStartedActivity());

        // "从不" turns it off: the service is stopped.
        row.getChildAt(4).performClick();
        assertEquals(0, DeviceHelper.getIntegerForKey("screen_saver_ads_key", -1));
        assertEquals(ScreenSaverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}

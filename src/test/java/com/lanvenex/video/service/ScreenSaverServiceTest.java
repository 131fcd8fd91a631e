/*
 * Follows the screen saver service through the settings page, application start and page changes,
 * driving its timers on the looper of AppEventBus's handler. The first test takes the server's
 * default idle time, picks five minutes on the settings page and runs the started service. It
 * checks that each five idle minutes plus a five-second recheck ends in an ad request, that with
 * no ad the countdown starts over without opening the saver page, that a key restarts it, and that
 * "从不" stops the service. The other tests start the service from a stored choice at application
 * start, and let the countdown end over a page forbidding the saver. Results are read from the
 * service's log lines through ShadowLog.
 */
package com.lanvenex.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanvenex.video.R;
import com.lanvenex.testing.MainLooper;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.testing.Remote;
import com.lanvenex.testing.ScreenPng;
import com.lanvenex.testing.ServedConfig;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.activity.ScreenSaverActivity;
import com.lanvenex.video.activity.self.UserSettingActivity;
import com.lanvenex.video.applicationagent.AppAgent;
import com.lanvenex.video.applicationagent.MainApplicationAgent;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.activity.TvBaseActivity;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class ScreenSaverServiceTest {

    @Before
    public void noPlayerOfAnEarlierTest() throws Exception {
        NoPlayerLeft.drop();
    }

    @After
    public void dropTheSettings() {
        MmkvUtils.remove("screen_saver_ads_key");
    }

    @Test
    public void onTheHomeWithNothingPlayingTheIdleTimeChosenInTheSettingsReachesTheAdRequestAndArmsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start stores the server's screen saver list (5, 10, never) and its default entry, 1: 10 minutes.
        ServedConfig.load("is_screen_saver_support", "screen_save_config", "screen_save_default_config");
        // −2 as the default means "not written yet", so the loop waits until the start has stored
        // the server's default.
        MainLooper.runUntil("the server's default", () -> DeviceHelper.getIntegerForKey("screen_saver_ads_key", -2) != -2);
        assertEquals(10, DeviceHelper.getIntegerForKey("screen_saver_ads_key", -2));
        MediaPlayerLifecycleManager.getInstance(); // this application's, as the start's TaskVideo makes it
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // the settings page over the home: its screen saver row shows on this low-level device; "5分钟" is
        // saved, and the service is started with its countdown armed
        assertTrue(AndroidNDKSyncHelper.getDevLevel() > 0);
        home.pause();
        ActivityController<UserSettingActivity> settings = Robolectric.buildActivity(UserSettingActivity.class).setup();
        ViewGroup row = settings.get().findViewById(R.id.user_setting_screen_saver_row);
        assertEquals(View.VISIBLE, row.getVisibility());
        // Scrolls the row into view so the screenshot shows it.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        ShadowLooper.idleMainLooper();
        ScreenPng.save(settings.get(), "target/user-settings.png");
        shadowOf(app).clearStartedServices(); // the start asked for the push service
        // Child 1 is "5分钟", child 0 being the label; the click is expected to store 5 and start
        // the service.
        row.getChildAt(1).performClick();
        assertEquals(5, DeviceHelper.getIntegerForKey("screen_saver_ads_key", 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenSaverService.class.getName(), started.getComponent().getClassName());
        // The settings page is destroyed and the home resumed so the countdown runs over the home.
        settings.pause().stop().destroy();
        home.resume();
        // Robolectric only records started services, so the recorded intent is fed to a service
        // built here.
        Robolectric.buildService(ScreenSaverService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // The home window is expected to carry FLAG_KEEP_SCREEN_ON once the service runs.
        assertTrue((home.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // After five idle minutes it checks again five seconds later, then asks for an ad; with no
        // ad the countdown starts over, and no screen saver page opens.
        ShadowLooper timer = shadowOf(AppEventBus.getHandler().getLooper());
        for (int round = 0; round < 2; round++) {
            ShadowLog.clear();
            // Each round is 300 + 5 = 305 s: the idle period, then the five-second recheck before
            // the ad request; a second round shows the countdown was armed again after "onNonAd".
            timer.idleFor(Duration.ofMinutes(5).plusSeconds(5));
            assertTrue(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("onNonAd")));
        }
        // Drains every recorded activity start and fails if any is the screen saver page.
        for (Intent page; (page = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(page.toString(), page.getComponent().getClassName().endsWith("ScreenSaverActivity"));
        }
        // The page that an ad would open is declared.
        app.getPackageManager().getActivityInfo(new ComponentName(app, ScreenSaverActivity.class), 0);

        // A key on the home starts the countdown over: three idle minutes, DOWN, then five minutes to the next check.
        timer.idleFor(Duration.ofMinutes(3));
        Remote.press(home.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        ShadowLog.clear();
        // 4 min 59 s after the key is one second short of five minutes, so no check is logged yet;
        // the next 6 s reach 5 min 5 s, past both the check and the recheck.
        timer.idleFor(Duration.ofMinutes(4).plusSeconds(59));
        assertFalse(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("checkScreenSaverCondition")));
        timer.idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("onNonAd")));

        // "从不" turns it off: the service is stopped.
        row.getChildAt(4).performClick();
        // "从不" is stored as 0.
        assertEquals(0, DeviceHelper.getIntegerForKey("screen_saver_ads_key", -1));
        assertEquals(ScreenSaverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        home.pause().stop().destroy();
    }

    @Test
    public void aLaterStartWithFiveMinutesStoredArmsTheCountdownAndChecksAfterFiveIdleMinutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 5分钟 chosen in an earlier start; the program starts again
        MmkvUtils.setInt("screen_saver_ads_key", 5);
        // Clears starts recorded earlier so the search below sees only what this start asks for.
        shadowOf(app).clearStartedServices();
        AppAgent main = new MainApplicationAgent();
        main.attachBaseContext(app);
        main.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        // Skips other services started by onCreate until the screen saver's intent; if none is
        // found, started is null and the next line throws.
        while (started != null && !ScreenSaverService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The start must ask for the service with is_start set to true.
        assertTrue(started.getBooleanExtra("is_start", false));
        MediaPlayerLifecycleManager.getInstance();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Robolectric.buildService(ScreenSaverService.class, started).create().startCommand(0, 1);
        ShadowLog.clear();
        // Exactly five idle minutes must reach the check, without the five-second recheck.
        shadowOf(AppEventBus.getHandler().getLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("checkScreenSaverCondition")));
        home.pause().stop().destroy();
    }

    /** A page that keeps the screen saver away. */
    public static class NoScreenSaverPage extends TvBaseActivity {
        @Override
        public boolean isCanShowScreenSaver() {
            return false;
        }
    }

    @Test
    public void aCountdownThatEndsOverAPageForbiddingTheScreenSaverAsksForNoAd() throws Exception {
        MmkvUtils.setInt("screen_saver_ads_key", 5);
        MediaPlayerLifecycleManager.getInstance();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Starts the service with the same is_start extra that the application start sends.
        Robolectric.buildService(ScreenSaverService.class, new Intent().putExtra("is_start", true)).create().startCommand(0, 1);
        // the countdown armed on the home runs out over the page
        home.pause();
        ActivityController<NoScreenSaverPage> page = Robolectric.buildActivity(NoScreenSaverPage.class).setup();
        ShadowLog.clear();
        // After 305 s the check is expected to log canShowScreenSaver=false for the page on top,
        // and no saver start.
        shadowOf(AppEventBus.getHandler().getLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(5));
        assertTrue(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("canShowScreenSaver=false")));
        assertFalse(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("start app screen saver")));
        page.pause().stop().destroy();
        // The home was already paused when the page opened, so it is only stopped and destroyed.
        home.stop().destroy();
    }
}

/*
 * Saves server config keys through VideoConfigSetting and reads them back from MMKV, and shows
 * that a screen-saver list lacking the stored interval stores the list's default and starts
 * ScreenSaverService with it. The second test then drives the service's timer on the AppEventBus
 * looper and watches its log.
 */
package com.tencent.qqlivetv.model.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvenex.video.service.ScreenSaverService;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.model.provider.AppEventBus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Server config values that VideoConfigSetting handles are saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class VideoConfigSettingTest {

    @Test
    public void savesConfigValuesAndReadsThemBack() {
        VideoConfigSetting setting = new VideoConfigSetting();
        // init runs before any loadConfigEnding call, so the handlers that store the keys are in
        // place.
        setting.init();
        setting.loadConfigEnding("is_support_sp", "1");
        assertEquals("1", MmkvUtils.getString("is_support_sp", ""));

        // A value the handler can not parse is only logged; the next key is still applied.
        setting.loadConfigEnding("p2p_max_memory", "not json");
        // The same key reloaded with "0" must overwrite the "1" stored above, so the assert proves
        // the load went on past the unparseable value.
        setting.loadConfigEnding("is_support_sp", "0");
        assertEquals("0", MmkvUtils.getString("is_support_sp", ""));
    }

    @Test
    public void aServedListWithoutTheStoredNeverStoresItsDefaultAndArmsTheScreenSaverWithIt() {
        Application app = RuntimeEnvironment.getApplication();
        // 从不 stored; this start's served list (5, 10, 30, default entry 1) no longer offers it
        MmkvUtils.setInt("screen_saver_ads_key", 0);
        // The default entry 1 points at the second served value, 10, which is what the stored
        // interval must become.
        MmkvUtils.getMultiMmkv("server_config").encode("screen_save_default_config", "1");
        // Clearing the queue first makes the next started service the one this load starts.
        shadowOf(app).clearStartedServices();
        new VideoConfigSetting().loadConfigEnding("screen_save_config", "[{\"value\":5},{\"value\":10},{\"value\":30}]");
        assertEquals(10, MmkvUtils.getInt("screen_saver_ads_key", 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenSaverService.class.getName(), started.getComponent().getClassName());
        // The service only arms its timer once its start command runs, so creating it is not
        // enough.
        Robolectric.buildService(ScreenSaverService.class, started).create().startCommand(0, 1);
        ShadowLooper timer = shadowOf(AppEventBus.getHandler().getLooper());
        // Logs from earlier steps are dropped, so only a check made while the timer runs can
        // match.
        ShadowLog.clear();
        // Nine minutes fifty-nine seconds is one second short of the stored 10, read as minutes,
        // so no check may have run yet.
        timer.idleFor(Duration.ofMinutes(10).minusSeconds(1));
        assertFalse(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("checkScreenSaverCondition")));
        // The last second reaches ten minutes, and the first condition check must log.
        timer.idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag("ScreenSaverService").stream().anyMatch(log -> log.msg.contains("checkScreenSaverCondition")));
        // The stored interval is removed so later tests do not start with it.
        MmkvUtils.remove("screen_saver_ads_key");
    }
}

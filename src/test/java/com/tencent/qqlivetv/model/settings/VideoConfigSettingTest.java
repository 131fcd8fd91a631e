package com.tencent.qqlivetv.model.settings;

import static org.junit.Assert.assertEquals;

import com.lanvenex.video.util.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server config values that VideoConfigSetting handles are saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class VideoConfigSettingTest {

    @Test
    public void savesConfigValuesAndReadsThemBack() {
        VideoConfigSetting setting = new VideoConfigSetting();
        setting.init();
        setting.loadConfigEnding("is_support_sp", "1");
        assertEquals("1", MmkvUtils.getString("is_support_sp", ""));

        // A value the handler can not parse is only logged; the next key is still applied.
        setting.loadConfigEnding("p2p_max_memory", "not json");
        setting.loadConfigEnding("is_support_sp", "0");
        assertEquals("0", MmkvUtils.getString("is_support_sp", ""));
    }
}

package com.tencent.qqlivetv.model.settings;

import com.lanvenex.video.logic.config.BaseConfigSetting;

/** The app's own server config keys; the config manager loads them with the others. */
public class AppConfigSetting extends BaseConfigSetting {
}

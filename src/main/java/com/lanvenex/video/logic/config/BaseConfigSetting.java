package com.lanvenex.video.logic.config;

import com.lanvenex.video.logic.config.parser.JsonConfigParser;
import com.lanvenex.video.logic.config.verify.JsonConfigVerify;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group of server config keys: init registers the keys (with the parser and verifier of a
 * JSON value, if any) and loadConfigEnding applies each value that arrives.
 */
public class BaseConfigSetting {
    private final Map<String, ConfigItem> mItems = new LinkedHashMap<>();

    public void init() {
        mItems.clear();
    }

    public BaseConfigSetting appendConfig(String key) {
        mItems.put(key, new ConfigItem(key, null, null));
        return this;
    }

    public BaseConfigSetting appendConfig(String key, Class<? extends JsonConfigParser> parser,
                                          Class<? extends JsonConfigVerify> verify) {
        mItems.put(key, new ConfigItem(key, parser, verify));
        return this;
    }

    /** Called once the value of one of this setting's keys has been stored. */
    public void loadConfigEnding(String key, String value) {
    }

    Map<String, ConfigItem> getItems() {
        return mItems;
    }

    static class ConfigItem {
        final String key;
        final Class<? extends JsonConfigParser> parser;
        final Class<? extends JsonConfigVerify> verify;

        ConfigItem(String key, Class<? extends JsonConfigParser> parser, Class<? extends JsonConfigVerify> verify) {
            this.key = key;
            this.parser = parser;
            this.verify = verify;
        }
    }
}

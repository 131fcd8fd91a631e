// Stand-in (stubs/): the player SDK's settings, each with its default (the server's are not fetched).
package com.tencent.qqlive.tvkplayer.tools.config;

public final class TVKMediaPlayerConfig {
    private TVKMediaPlayerConfig() {
    }

    /** One setting: its value, which may be changed at run time. */
    public static class ConfigItem<T> {
        private volatile T value;

        public ConfigItem(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public static final class PlayerConfig {
        private PlayerConfig() {
        }

        public static final ConfigItem<Boolean> enable_play_profiler = new ConfigItem<>(true);
        /** ms between performance checks. */
        public static final ConfigItem<Long> play_profiler_check_period = new ConfigItem<>(5000L);
        /** ms between performance records. */
        public static final ConfigItem<Long> play_profiler_record_period = new ConfigItem<>(10000L);
    }
}

// Stand-in (stubs/): one event for the event-reporting SDK: code, kind, app key and parameters.
package com.tencent.tvkbeacon.event.open;

import java.util.HashMap;
import java.util.Map;

public class BeaconEvent {
    private final String code;
    private final EventType type;
    private final String appKey;
    private final Map<String, String> params;

    private BeaconEvent(Builder b) {
        code = b.code;
        type = b.type;
        appKey = b.appKey;
        params = b.params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCode() {
        return code;
    }

    public EventType getType() {
        return type;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private String code;
        private EventType type = EventType.NORMAL;
        private String appKey;
        private Map<String, String> params = new HashMap<>();

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            this.params = params == null ? new HashMap<>() : new HashMap<>(params);
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(this);
        }
    }
}

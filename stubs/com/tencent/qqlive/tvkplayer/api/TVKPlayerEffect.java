// Stand-in (stubs/): a picture effect the player SDK applies (here a colour-blindness filter); the
// stand-in player only keeps the last one.
package com.tencent.qqlive.tvkplayer.api;

public class TVKPlayerEffect {
    public static class TVKColorBlindnessParam {
        private final String type;

        public TVKColorBlindnessParam(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private final int effectType;
    private Object effectParam;

    public TVKPlayerEffect(int effectType) {
        this.effectType = effectType;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectParam(Object effectParam) {
        this.effectParam = effectParam;
    }

    public Object getEffectParam() {
        return effectParam;
    }
}

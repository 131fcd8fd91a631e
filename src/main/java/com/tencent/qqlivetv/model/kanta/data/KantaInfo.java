package com.tencent.qqlivetv.model.kanta.data;

/** A video's "watch only him/her" (kanta) info: the mode (0 a single star) and its tips. */
public class KantaInfo {
    private final int mode;
    private final String tips;

    public KantaInfo(int mode, String tips) {
        this.mode = mode;
        this.tips = tips;
    }

    public int getMode() {
        return mode;
    }

}

package com.tencent.qqlivetv.soundoff;

/**
 * Whether the play's sound is turned off, and the kind of tips ("pay" or another) shown about it
 * until the tips finish.
 */
public class SoundOffManager {
    private static final SoundOffManager INSTANCE = new SoundOffManager();

    private boolean soundOff;
    private String tipsType = "";

    public static SoundOffManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isSoundOff() {
        return soundOff;
    }

    public synchronized void setSoundOff(boolean soundOff, String tipsType) {
        this.soundOff = soundOff;
        this.tipsType = tipsType == null ? "" : tipsType;
    }

    public synchronized String getTipsType() {
        return tipsType;
    }

    public synchronized void onTipsFinished() {
        tipsType = "";
    }
}

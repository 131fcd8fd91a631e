package com.tencent.qqlivetv.model.kanta;

/**
 * "Watch only him/her" (kanta) needs the player SDK's star tracks, which the player stand-in
 * does not have: no video supports it, and its tips are the plain mode texts.
 */
public class KantaHelper {
    private static final KantaHelper INSTANCE = new KantaHelper();

    public static KantaHelper getInstance() {
        return INSTANCE;
    }

    public boolean isKantaSupported(Object mediaPlayer) {
        return false;
    }

    public static String getTips(Object mediaPlayerManager) {
        return "只看TA";
    }

    public static String getTrialTips(Object mediaPlayerManager) {
        return "只看TA 试看中";
    }
}

package com.tencent.qqlivetv.start;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.MmkvUtils;

/**
 * Records how the app was last started (the scene) and whether it came from the background.
 */
public class StartSceneRecorder {
    public static void record(String scene, boolean fromBackground) {
        MmkvUtils.setString("last_start_scene", scene);
        MmkvUtils.setBoolean("last_start_from_bg", fromBackground);
        TVCommonLog.i("StartSceneRecorder", "scene " + scene + " fromBg=" + fromBackground);
    }
}

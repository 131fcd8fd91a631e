package com.lanvenex.video.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How the app spreads over its processes, shared by them: the server's merge config (a JSON
 * object of feature to 1 when the feature runs in the main process), the strategy each feature
 * uses, the pid of the living main process and the count of video crashes.
 */
public class ProcessStrategy {
    private static final String KEY_CONFIG = "process_merge_config";
    private static final String KEY_LIVING = "living_process";
    private static final String KEY_VIDEO_CRASH = "video_crash_count";

    private static MMKV store() {
        return MmkvUtils.getMultiMmkv("process_config_sp");
    }

    /** Stores the merge config; true when it changed, so the processes must restart. */
    public static boolean saveConfig(String config) {
        String old = store().decodeString(KEY_CONFIG, "");
        if (TextUtils.equals(old, config)) {
            return false;
        }
        store().encode(KEY_CONFIG, config);
        return true;
    }

    public static boolean isConfigMerge(String feature) {
        String config = store().decodeString(KEY_CONFIG, "");
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            return new JSONObject(config).optInt(feature, 0) == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void setStrategyInUse(String feature, int strategy) {
        store().encode("strategy_" + feature, strategy);
    }

    public static void recordLivingProcess(int pid) {
        store().encode(KEY_LIVING, pid);
    }

    /** The pid last recorded as living, 0 if none. */
    public static int getLivingProcess() {
        return store().decodeInt(KEY_LIVING, 0);
    }

    public static void clearVideoCrash() {
        store().removeValueForKey(KEY_VIDEO_CRASH);
    }
}

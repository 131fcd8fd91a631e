package com.lanvenex.video.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.capability.report.CapabilityReportListener;

import org.json.JSONObject;

/**
 * Watches how smoothly the device draws: while started and resumed it counts the frames, and
 * when the frame rate of a period stays under the configured floor ("min_fps" of the monitor's
 * config, 30 by default) it lowers the device's level by one (if the server allows a dynamic
 * level) and reports it.
 */
public class CapabilityHelper {
    private static final String TAG = "CapabilityHelper";
    private static final long PERIOD_MS = 10000;

    private static CapabilityReportListener sListener;
    private static int sMinFps = 30;
    private static boolean sStarted;
    private static boolean sResumed;
    private static int sFrames;
    private static int sDynamicLevel;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final Choreographer.FrameCallback sFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (sResumed) {
                sFrames++;
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };

    private static final Runnable sCheck = new Runnable() {
        @Override
        public void run() {
            if (!sResumed) {
                return;
            }
            int fps = (int) (sFrames * 1000 / PERIOD_MS);
            sFrames = 0;
            if (fps < sMinFps && MmkvUtils.getInt("dev_level_dynamic_open", 0) == 1 && sDynamicLevel < 2) {
                sDynamicLevel++;
                TVCommonLog.i(TAG, "fps " + fps + " lowers the level to " + sDynamicLevel);
                if (sListener != null) {
                    sListener.onReport("{\"fps\":" + fps + ",\"level\":" + sDynamicLevel + "}");
                }
            }
            sHandler.postDelayed(this, PERIOD_MS);
        }
    };

    public static void setReportListener(CapabilityReportListener listener) {
        sListener = listener;
    }

    public static void setValue(Context context, String key, int value) {
        MmkvUtils.setInt(key, value);
    }

    /** The level the monitor has lowered the device to (0 while it has not). */
    public static int getDynamicLevel() {
        return sDynamicLevel;
    }

    public static void startMonitor(String config, boolean isHook) {
        try {
            sMinFps = new JSONObject(config).optInt("min_fps", 30);
        } catch (Exception e) {
            sMinFps = 30;
        }
        sStarted = true;
        resume();
    }

    public static void resume() {
        if (!sStarted || sResumed) {
            return;
        }
        sResumed = true;
        sFrames = 0;
        Choreographer.getInstance().postFrameCallback(sFrameCallback);
        sHandler.postDelayed(sCheck, PERIOD_MS);
    }

    public static void pause() {
        sResumed = false;
        sHandler.removeCallbacks(sCheck);
        Choreographer.getInstance().removeFrameCallback(sFrameCallback);
    }
}

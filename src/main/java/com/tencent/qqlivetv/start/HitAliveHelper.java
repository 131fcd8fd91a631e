/*
 * Measures how long the process stays alive within a fixed window, by default 24 hours, even
 * across restarts. `start` schedules `recordLiveTime` 5 s later, and it then repeats every 10 s on
 * a shared handler. Each heartbeat persists the window start, the last heartbeat, total live time
 * and background live time in the MMKV store "process_config_sp". Gaps too large to be heartbeats
 * are not counted. When the window has passed, the totals are reported and the record restarts.
 * `reportLiveHit` separately reports whether this process has the pid recorded by an earlier run,
 * then records the current pid.
 */
package com.tencent.qqlivetv.start;

import android.os.Handler;
import android.os.Process;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ProcessStrategy;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;

import java.text.DecimalFormat;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class HitAliveHelper {

    private volatile static HitAliveHelper instance;

    private static final String TAG = "HitAliveHelper";
    /**
     * 标志是否在后台
     */
    private static volatile boolean isInBackground = false;

    /**
     * Background state seen at the previous heartbeat; a gap counts as background time only when
     * both ends of it were in the background.
     */
    private static volatile boolean wasInBackground = false;

    /**
     * 启动时间戳
     */
    private static final String KEY_RECORD_START = "key_record_start";
    /**
     * 上次心跳时间戳
     */
    private static final String KEY_LAST_LIVE_TIME = "key_last_live_time";
    /**
     * 累计存活时长
     */
    private static final String KEY_LIVE_TIME_TOTAL = "key_live_time_total";

    private static final String KEY_LIVE_TIME_BG = "key_live_time_bg";

    /**
     * Window length in seconds, 86,400 by default; `setRecordHours` can replace it.
     */
    private static long recordTimeSeconds = 24 * 60 * 60;
    private volatile boolean hasScheduled = false;
    private Handler handler;
    /**
     * Each run records first, then reposts itself 10 s later. The repost removes any pending copy
     * first, so at most one stays queued.
     */
    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            recordLiveTime();
            if (handler != null) {
                handler.removeCallbacks(recordRunnable);
                // 10秒之后再次记录
                handler.postDelayed(recordRunnable, 10 * 1000);
            }
        }
    };

    /**
     * `hit_living` is "1" when the current pid equals the pid stored earlier. The current pid is
     * stored only 3 s after the report, so the comparison uses the earlier value.
     */
    public static void reportLiveHit(String scene, boolean isFromBackground) {
        String isHitLive = "0";
        String isFromBg = "0";
        if (Process.myPid() == ProcessStrategy.getLivingProcess()) {
            isHitLive = "1";
        }
        if (isFromBackground) {
            isFromBg = "1";
        }
        Properties p = new NullableProperties();
        // 启动场景
        p.setProperty("app_scene", scene);
        // 是否命中保活
        p.setProperty("hit_living", isHitLive);
        // 是否从后台激活
        p.setProperty("from_bg", isFromBg);

        UniformStatData data = StatHelper.getInitedStatData();
        data.setElementData(PathRecorder.getInstance().getPath(), null, null, null, null, null, "app_proc_livehit_info");
        StatUtil.setUniformStatData(data, p, null, "show", null);
        StatUtil.reportUAStream(data);
        ThreadPoolUtils.excuteWithDelay(HitAliveHelper::recordCurrentProcess, 3000, TimeUnit.MILLISECONDS);

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "app_proc_livehit_info, scene:" + scene + " ,hit_live:" + isHitLive + " ,from_bg:" + isFromBg);
        }

    }

    private static void recordCurrentProcess() {
        ProcessStrategy.recordLivingProcess(Process.myPid());
    }

    public static HitAliveHelper getInstance() {
        if (instance == null) {
            synchronized (AppInitHelper.class) {
                if (instance == null) {
                    instance = new HitAliveHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized and guarded by `hasScheduled`, so repeated calls schedule the heartbeat only
     * once.
     */
    public synchronized void start() {
        if (hasScheduled) {
            return;
        }
        if (handler == null) {
            handler = ThreadPoolUtils.getComputationThreadPublicHandler();
        }
        handler.removeCallbacks(recordRunnable);
        // 5秒之后记录
        handler.postDelayed(recordRunnable, 5 * 1000);
        hasScheduled = true;
    }

    public static void setInBackground(boolean inBackGround) {
        isInBackground = inBackGround;
    }

    /**
     * 上报存活时长
     * @param liveTime 实际存活时长
     * @param liveTimeBg 后台存活时长
     * @param liveInterval 记录存活时长
     */
    public static void reportLiveTime(long liveTime, long liveTimeBg, long liveInterval) {
        Properties p = new NullableProperties();
        //实际存活时长
        p.setProperty("live_time", liveTime + "");
        if (liveTime > liveInterval) {
            liveTime = liveInterval;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String liveTimePercent = decimalFormat.format((float) liveTime/liveInterval);
        //存活时长占比
        p.setProperty("live_percentage", liveTimePercent);

        p.setProperty("live_interval", liveInterval + "");
        p.setProperty("live_time_bg", liveTimeBg + "");

        UniformStatData data = StatHelper.getInitedStatData();
        data.setElementData(PathRecorder.getInstance().getPath(), null, null, null, null, null, "app_proc_livetime_info");
        StatUtil.setUniformStatData(data, p, null, "click", null);
        StatUtil.reportUAStream(data);

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "app_proc_livetime_info, live_time:" + liveTime + "，live_percentage：" + liveTimePercent);
        }
    }


    public static synchronized void recordLiveTime() {
        // Aligned clock in whole seconds, so every stored stamp and gap is in seconds.
        long currentTime = TimeAlignManager.getInstance().getCurrentTimeSync() / 1000;
        // 记录的起始值
        long startTime = getLong(KEY_RECORD_START);
        // 上一次心跳
        long lastTime = getLong(KEY_LAST_LIVE_TIME);
        // The previous state is read before it is overwritten with the current foreground state.
        boolean lastIsInBackground = wasInBackground;
        wasInBackground = !FrameManager.getInstance().isAppForeground();
        // 保活存活，继续记录
        if (startTime > 0 && currentTime >= startTime && currentTime >= lastTime && lastTime >= startTime) {
            // 检查是否达到记录时长
            long timeGap = currentTime - startTime;
            // For example, start 1,000 and now 87,400 gives 86,400 s, which meets the default
            // window.
            if (timeGap >= recordTimeSeconds) {
                // 达到记录的最大时间间隔
                long liveTotal = getLong(KEY_LIVE_TIME_TOTAL);
                long liveTotalBg = getLong(KEY_LIVE_TIME_BG);
                long gap = currentTime - lastTime;
                // 容错20s以内
                if (gap < 20) {
                    liveTotal += gap;
                }
                if (wasInBackground && lastIsInBackground && gap < 20) {
                    liveTotalBg += gap;
                }

                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "record report, live_time = " + liveTotal + " bgTime = " + liveTotalBg);
                }
                reportLiveTime(liveTotal, liveTotalBg, timeGap);
                // `clearRecord` leaves the background total in place. The next heartbeat then sees
                // start 0 and takes the restart branch, which zeroes it.
                clearRecord();
                return;
            } else {
                // The last heartbeat is moved to now even when the gap is rejected. For example,
                // last 1,000 and now 1,045 gives a gap of 45, which is not added, and counting
                // resumes from 1,045 while the window start is kept.
                putLong(KEY_LAST_LIVE_TIME, currentTime);
                // 累积存活时长
                long gap = currentTime - lastTime;
                // 容错30s以内
                if (gap <= 30) {
                    long liveTotal = getLong(KEY_LIVE_TIME_TOTAL);
                    long liveTotalBg = getLong(KEY_LIVE_TIME_BG);
                    liveTotal += gap;
                    if (wasInBackground && lastIsInBackground) {
                        liveTotalBg += gap;
                    }
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d(TAG, "record add, live_time = " + liveTotal + " bgTime = " + liveTotalBg);
                    }
                    putLong(KEY_LIVE_TIME_TOTAL, liveTotal);
                    putLong(KEY_LIVE_TIME_BG, liveTotalBg);
                } else {
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d(TAG, "record died, restart current = " + currentTime);
                    }
                }
                return;
            }
        }else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "record start, current = " + currentTime);
            }
            // 重新开始记录
            putLong(KEY_RECORD_START, currentTime);
            putLong(KEY_LAST_LIVE_TIME, currentTime);
            putLong(KEY_LIVE_TIME_TOTAL, 0);
            putLong(KEY_LIVE_TIME_BG, 0);
        }
    }

    public static void setRecordHours(int hours) {
        if (hours != 0) {
            // Multiplies in long, so 12 hours gives 43,200 s; 0 keeps the current window.
            recordTimeSeconds = hours * 60L * 60L;
        }
        if(TVCommonLog.isDebug()){
            TVCommonLog.d(TAG,"set record_time = " + recordTimeSeconds);
        }
    }

    private static void clearRecord() {
        // 上一次心跳清空
        putLong(KEY_LAST_LIVE_TIME, 0);
        // 记录的起始值清空
        putLong(KEY_RECORD_START, 0);
        // 累计存活时归零
        putLong(KEY_LIVE_TIME_TOTAL, 0);
    }

    private static void putLong(String key, long value) {
        // Multi-process MMKV store; `apply` writes asynchronously.
        MmkvUtils.getMultiMmkv("process_config_sp").putLong(key, value).apply();
    }

    private static long getLong(String key) {
        // Missing keys read as 0, which fails the `startTime > 0` check and forces a restart.
        return MmkvUtils.getMultiMmkv("process_config_sp").getLong(key, 0);
    }


}

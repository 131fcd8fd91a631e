/*
 * Collects start-up timing details for one playback in three stages (open, start and render) and
 * sends them as a single stat event. Each public report method reads a timestamp and media values
 * on the calling thread. It then hands the rest to the IO pool, where a write method records that
 * stage once into its own JSON object. scheduleReport later merges the stage objects with device
 * and config details into report and sends it through StatUtil, at most once per instance. Locks
 * are always taken in the order openInfo, startInfo, renderInfo, report. Once the reported flag is
 * set, every later stage write is dropped.
 */
package com.tencent.qqlivetv.media;

import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.ProcessUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.load.LoadStrategy;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 起播耗时监控。
 */
public class PlaySpeedReporter {

    /**
     * Shared by all instances. MIN_VALUE means the count has not been read yet, and any negative
     * result makes getCpuCores query again.
     */
    private static int cachedCpuCores = Integer.MIN_VALUE;
    private static String cachedMaxCpuFreq = null;

    /**
     * reported is set once the event is built and sent, and after that every stage write and send
     * is skipped. Each of the three stage flags lets its stage record only its first call.
     */
    private volatile boolean reported = false;
    private volatile boolean openReported = false;
    private volatile boolean startReported = false;
    private volatile boolean renderReported = false;

    /**
     * Each stage object is also the lock for that stage, and report guards the final merge.
     */
    private final JSONObject report = new JSONObject();
    private final JSONObject openInfo = new JSONObject();
    private final JSONObject startInfo = new JSONObject();
    private final JSONObject renderInfo = new JSONObject();

    /**
     * 无前景播放器时的打开上报，使用默认加载策略
     *
     * @param mediaData 当前播放的媒体信息
     * @see #scheduleOpenReport(MediaData, MediaData, OverallState, LoadStrategy)
     */
    public void reportOpen(MediaData mediaData) {
        // With null foreground data, no "foreground" block is written for this open.
        scheduleOpenReport(mediaData, null, null, LoadStrategy.getDefault());
    }

    /**
     * 打开上报
     *
     * @param mediaData    当前播放的媒体信息
     * @param prevData     前景播放器的播放信息
     * @param state        前景播放器的播放状态
     * @param loadStrategy 加载策略
     */
    public void scheduleOpenReport(MediaData mediaData, MediaData prevData, OverallState state, LoadStrategy loadStrategy) {
        // This unlocked check keeps repeat calls from queuing IO tasks. writeOpenInfo checks again
        // under the lock because another queued task may have won.
        if (openReported || reported) {
            return;
        }

        // Values are read here on the caller's thread, so the timestamp marks the call and not the
        // moment the IO task runs.
        final long ts = SystemClock.uptimeMillis();
        final String vid = mediaData.getVid();
        final String prevVid = prevData == null ? null : prevData.getVid();
        final long prevVDuration = prevData == null ? 0 : prevData.getDuration();
        final long prevPos = prevData == null ? 0 : prevData.getPosition();
        final float prevPercent = prevData == null ? 0 : prevData.getBufferPercent();
        // -1 when there is no foreground player, 1 for a system player, 0 otherwise.
        final int prevPlayerType = prevData == null ? -1 : prevData.isSystemPlayer() ? 1 : 0;
        ThreadPoolUtils.execIo(() -> writeOpenInfo(ts, vid, loadStrategy, prevData, state, prevVid, prevVDuration, prevPos, prevPercent, prevPlayerType));
    }

    private void writeOpenInfo(long ts, String vid, LoadStrategy loadStrategy, MediaData prevData, OverallState state,
            String prevVid, long prevDuration, long prevPos, float prevPercent, int prevPlayerType) {
        // Memory is sampled before any lock is taken, so this query never holds up other stages or
        // the send.
        int memory = getMemoryUsage();
        synchronized (openInfo) {
            if (openReported || reported) {
                return;
            }
            // Holding report stops sendReport from merging while this stage is half written. The
            // reported recheck drops data that arrives after the send.
            synchronized (report) {
                if (reported) {
                    return;
                }
                openReported = true;
                ParamHelper.put(openInfo, "memory", memory);
                ParamHelper.put(openInfo, "timestamp", ts);
                ParamHelper.put(openInfo, "vid", vid);
                ParamHelper.put(openInfo, "load_strategy", loadStrategy.type);

                // The state and the captured foreground values are written only when foreground
                // data was passed in.
                if (prevData != null) {
                    JSONObject prevInfo = new JSONObject();
                    ParamHelper.put(openInfo, "foreground", prevInfo);
                    ParamHelper.put(prevInfo, "overall_state", state);
                    ParamHelper.put(prevInfo, "vid", prevVid);
                    ParamHelper.put(prevInfo, "duration", prevDuration);
                    ParamHelper.put(prevInfo, "position", prevPos);
                    ParamHelper.put(prevInfo, "buffer_percent", prevPercent);
                    ParamHelper.put(prevInfo, "player_type", prevPlayerType);
                }
            }
        }
    }

    /**
     * 开始播放上报
     *
     * @param from        播放场景
     * @param mediaData   当前播放的媒体信息
     * @param prevContext 前景播放器信息
     */
    public void reportStart(String from, MediaData mediaData, MediaData prevContext) {
        if (startReported || reported) {
            return;
        }

        final long ts = SystemClock.uptimeMillis();
        final float percent = mediaData.getBufferPercent();
        final long duration = mediaData.getDuration();
        final int playerType = mediaData.isSystemPlayer() ? 1 : 0;
        // Defaults to 0 without a foreground context. In that case it is never written, because
        // the foreground block is skipped.
        final int droppedCount = prevContext == null ? 0 : prevContext.getDropFrames();
        ThreadPoolUtils.execIo(() -> writeStartInfo(ts, percent, duration, playerType, from, prevContext, droppedCount));
    }

    private void writeStartInfo(long ts, float bufferPercent, long duration, int playerType, String from, MediaData context, int droppedCount) {
        int memory = getMemoryUsage();
        synchronized (startInfo) {
            if (startReported || reported) {
                return;
            }
            synchronized (report) {
                if (reported) {
                    return;
                }
                startReported = true;
                ParamHelper.put(startInfo, "memory", memory);
                ParamHelper.put(startInfo, "timestamp", ts);
                ParamHelper.put(startInfo, "buffer_percent", bufferPercent);
                ParamHelper.put(startInfo, "duration", duration);
                ParamHelper.put(startInfo, "player_type", playerType);
                ParamHelper.put(startInfo, "player_scene", from);

                if (context != null) {
                    JSONObject dropInfo = new JSONObject();
                    ParamHelper.put(startInfo, "foreground", dropInfo);
                    ParamHelper.put(dropInfo, "drop_frames", droppedCount);
                }
            }
        }
    }

    /**
     * 渲染上报
     */
    public void reportRender(MediaData mediaData) {
        if (renderReported || reported) {
            return;
        }

        final long ts = SystemClock.uptimeMillis();
        final float bufferPercent = mediaData.getBufferPercent();
        // The render stage records only the time, memory and buffer percent.
        ThreadPoolUtils.execIo(() -> writeRenderInfo(ts, bufferPercent));
    }

    private void writeRenderInfo(long ts, float bufferPercent) {
        int memory = getMemoryUsage();
        synchronized (renderInfo) {
            if (renderReported || reported) {
                return;
            }
            synchronized (report) {
                if (reported) {
                    return;
                }
                renderReported = true;
                ParamHelper.put(renderInfo, "timestamp", ts);
                ParamHelper.put(renderInfo, "memory", memory);
                ParamHelper.put(renderInfo, "buffer_percent", bufferPercent);
            }
        }
    }

    /**
     * 正式开始上报
     */
    public void scheduleReport() {
        if (reported) {
            return;
        }
        // Only open and start are required. If either is missing, sendReport returns without
        // setting reported, so a later scheduleReport call can try again.
        ThreadPoolUtils.execIo(this::sendReport);
    }

    private void sendReport() {
        if (reported) {
            return;
        }
        synchronized (openInfo) {
            if (reported) {
                return;
            }
            synchronized (startInfo) {
                // Checked while holding openInfo and startInfo, so the open stage cannot change
                // until the send finishes.
                if (!openReported) {
                    return;
                }
                synchronized (renderInfo) {
                    // Render is optional; if it never arrived, renderInfo goes out as an empty
                    // object.
                    if (!startReported) {
                        return;
                    }
                    synchronized (report) {
                        // Set before building, so a writer that gets the report lock afterwards
                        // sees it and skips.
                        reported = true;
                        ParamHelper.put(report, "open", openInfo);
                        ParamHelper.put(report, "start", startInfo);
                        ParamHelper.put(report, "render", renderInfo);
                        ParamHelper.put(report, "total_memory", ProcessUtils.getTotalMemory());
                        ParamHelper.put(report, "cpu_cores", getCpuCores());
                        ParamHelper.put(report, "cpu_max_freq", getMaxCpuFreq());
                        ParamHelper.put(report, "player_choice", getPlayerChoice());
                        ParamHelper.put(report, "codec_info", DetailGroupPresenter.getCodecInfo());
                        // The stored string is embedded as JSON when it parses. Otherwise, for
                        // example the empty default, it is sent as a raw string.
                        String cfg = PreloadConfig.getPlayerPreloadConfig();
                        try {
                            ParamHelper.put(report, "player_preload_config", new JSONObject(cfg));
                        } catch (JSONException e) {
                            ParamHelper.put(report, "player_preload_config", cfg);
                        }
                        String data = report.toString();
                        if (TVCommonLog.isDebug()) {
                            TVCommonLog.i("PlaySpeedReportInfo", "report: " + data);
                        }
                        // The whole merged report travels as one string property, duration_detail,
                        // on an event whose element data is start_player_duration.
                        Properties properties = new NullableProperties();
                        properties.put("duration_detail", data);
                        UniformStatData uniformStatData = StatUtil.getInitedStatData();
                        uniformStatData.setElementData("", "", "", "", "", "", "start_player_duration");
                        StatUtil.setUniformStatData(uniformStatData, properties, PathRecorder.getInstance().getPath(), "", "");
                        StatUtil.reportUAStream(uniformStatData);
                    }
                }
            }
        }
    }

    private int getCpuCores() {
        // Threads that race here only repeat the query, since the cache is a single int write.
        int cores = cachedCpuCores;
        if (cores < 0) {
            cores = ProcessUtils.getCPUNumCores();
            cachedCpuCores = cores;
        }
        return cores;
    }

    /**
     * Returns the cached value when it is non-empty; otherwise it reads the value from
     * ProcessUtils on each call.
     */
    private String getMaxCpuFreq() {
        String maxCpuFreq = cachedMaxCpuFreq;
        if (TextUtils.isEmpty(maxCpuFreq)) {
            maxCpuFreq = ProcessUtils.getMaxCpuFreq();
        }
        return maxCpuFreq;
    }

    private int getMemoryUsage() {
        // Total PSS of this process, in kilobytes as Debug.MemoryInfo reports it.
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        return memoryInfo.getTotalPss();
    }

    private static String getPlayerChoice() {
        // A forced type of 1 maps to "system", 2 maps to "self", and any other value maps to
        // "auto".
        int value = PlayerManager.getInstance().getPlayerForceType();
        switch (value) {
            case 1:
                return "system";
            case 2:
                return "self";
            default:
                return "auto";
        }
    }
}

/*
 * Collects playback performance and diagnostic data from player plugin events, and saves it when a
 * play ends. onEvent looks up a handler by event code and runs it on the shared scheduled
 * executor. Handlers build one PlaySession per play, split into PlayInfo sections that restart on
 * every definition switch, while two periodic tasks sample CPU and memory and file sustained spans
 * into per-name RecordBatch builders that are merged into a section when it closes. init must run
 * first to set the context and the ReportEnvelope; that envelope is saved with the first play
 * record after init and then dropped.
 */
package com.tencent.qqlive.tvkplayer.profiler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.plugin.PluginEventListener;
import com.tencent.qqlive.tvkplayer.plugin.event.CgiEndParam;
import com.tencent.qqlive.tvkplayer.plugin.event.PerfSampleParam;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayErrorParam;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayStartParam;
import com.tencent.qqlive.tvkplayer.plugin.event.PlayerTypeParam;
import com.tencent.qqlive.tvkplayer.metrics.PlayEventProto.PlayEvent;
import com.tencent.qqlive.tvkplayer.metrics.DiagnosticProtos.DiagnosticRecord;
import com.tencent.qqlive.tvkplayer.metrics.LoginInfoProto.LoginInfo;
import com.tencent.qqlive.tvkplayer.metrics.PerfProto.PerfRecord;
import com.tencent.qqlive.tvkplayer.metrics.PerfProto.RecordBatch;
import com.tencent.qqlive.tvkplayer.metrics.PlaySessionProtos.PlaySession;
import com.tencent.qqlive.tvkplayer.metrics.PlayStatsProto.PlayInfo;
import com.tencent.qqlive.tvkplayer.metrics.ReportProtos.AppRecord;
import com.tencent.qqlive.tvkplayer.metrics.ReportProtos.DeviceRecord;
import com.tencent.qqlive.tvkplayer.metrics.ReportProtos.ReportEnvelope;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.DeviceUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.LogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.ThreadPoolUtil;
import com.tencent.qqlive.tvkplayer.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 播放数据收集
 */
public class PlayProfiler implements PluginEventListener {

    /**
     * Common signature for every registered handler, so the event table can hold them in one map;
     * onEvent passes the arguments through unchanged.
     */
    interface EventHandler {
        void execute(int event, int arg1, int arg2, String extra, Object obj);
    }

    /**
     * Context supplied by the public update methods rather than by events. onPlayRecordEnd copies
     * the title, path and page into the session, and onPlaySectionEnd copies cgiName into each
     * section; fromUser is only stored.
     */
    private static class SceneInfo {
        String videoTitle;
        String scenePath;
        String scenePage;
        boolean fromUser;
        String cgiName;
    }

    /**
     * volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile PlayProfiler instance; // 单例

    /**
     * Filled once by the constructor and only read afterwards, by onEvent.
     */
    private final Map<Integer, EventHandler> eventHandlers = new HashMap<>(); // 事件处理回调

    private final PlayStatsSaver reporter = new PlayStatsSaver(); // 数据上报

    /**
     * Started for each section, sampled periodically and queried by the CPU and memory checks; it
     * receives external samples and writes its records into the section when checks end.
     */
    private final PlayPerfChecker monitor = new PlayPerfChecker();

    /**
     * Non-null from play start until onPlayRecordEnd; a new play start closes any session still
     * open.
     */
    private PlaySession.PlaySessionBuilder playRecord; // 播放阶段数据

    /**
     * Non-null only while a section is open; most handlers ignore their event when it is null, so
     * events between sections are dropped.
     */
    private PlayInfo.Builder sectionRecord; // 小阶段性能数据，以清晰度切换为小阶段划分单位

    /**
     * Keyed by record name such as "HighCpuUsage" or "RetryPlayer". Guarded by synchronized(this)
     * because the periodic check task and event handlers add to it while onPlaySectionEnd drains
     * it.
     */
    private final Map<String, RecordBatch.Builder> sectionStats = new HashMap<>(); // 小阶段事件性能数据

    /**
     * Holds only one ad at a time: a new ad CGI start or mid-ad start replaces it, and it joins
     * the session only at ad play end.
     */
    private PlayEvent.AdRecordBuilder adRecord; // 广告播放性能数据

    /**
     * Open buffering span; null when the player is not buffering.
     */
    private PerfRecord.Builder bufferRecord; // 缓冲性能数据

    /**
     * Open high-CPU span, extended on each overloaded check and filed once a check finds the CPU
     * normal again.
     */
    private PerfRecord.Builder cpuRecord; // 高CPU占有率数据

    /**
     * Open low-memory span, handled exactly like cpuRecord.
     */
    private PerfRecord.Builder memoryRecord; // 低内存数据

    private PerfRecord.Builder retryRecord; // 切换播放器

    private PerfRecord.Builder backgroundRecord; // 后台占用数据

    /**
     * Only set and cleared inside onPlayError.
     */
    private DiagnosticRecord.DiagnosticRecordBuilder errorRecord; // 播放错误数据

    /**
     * Built by initReport, saved by the first onPlayRecordEnd after it and then nulled, so later
     * plays save no envelope until init runs again.
     */
    private ReportEnvelope.ReportEnvelopeBuilder reportBuilder;

    /**
     * Handle of the periodic CPU and memory check; cancelled in endPerformanceCheck.
     */
    private ScheduledFuture<?> checkFuture;

    /**
     * Handle of the periodic monitor recording task; cancelled together with checkFuture.
     */
    private ScheduledFuture<?> recordFuture;

    /**
     * Last recorded speed. It is reset to 1.0 for each play, so the first change away from normal
     * speed is always recorded.
     */
    private float playSpeed = 1.0f;

    /**
     * Pending device request and response from updateDeviceFunction; the next initReport copies
     * them into the device record and clears them.
     */
    private String deviceRequest = "";

    private String deviceResponse = "";

    private Context appContext;

    private final SceneInfo sceneInfo = new SceneInfo();

    /**
     * Optional; while it is null resolveHostIp returns "" and no IP is recorded.
     */
    private TVKSDKMgr.DnsResolver dnsResolver;

    /**
     * Registration happens here, so the table is complete before any onEvent call can reach it.
     */
    private PlayProfiler() {
        registerEventHandlers();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads from both creating an instance.
     */
    public static PlayProfiler getInstance() {
        if (instance == null) {
            synchronized (PlayProfiler.class) {
                if (instance == null) {
                    instance = new PlayProfiler();
                }
            }
        }
        return instance;
    }

    /**
     * appContext is stored even when the profiler is disabled. Any Throwable from initReport is
     * caught and passed to logInitFailure, which disables the profiler instead of failing the
     * caller.
     */
    public void init(Context context, PlayerInfo playerInfo) {
        appContext = context.getApplicationContext();
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.getValue()) {
            return;
        }
        try {
            initReport(context, playerInfo);
        } catch (Throwable tr) {
            logInitFailure(tr);
        }
    }

    /**
     * Turning the config flag off makes onEvent and the public update methods return early from
     * then on.
     */
    private void logInitFailure(Throwable tr) {
        LogUtil.error("[TVKPlayStats]TVKPlayProfiler", "init profiler failed with exception: " + tr.getMessage());
        TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.setValue(false);
    }

    /**
     * The cheap fields come straight from playerInfo. The device request and response are consumed
     * and reset, so each pair reaches only one envelope. The slower hardware queries are handed to
     * the executor.
     */
    private void initReport(Context context, PlayerInfo playerInfo) {
        final DeviceRecord.DeviceRecordBuilder deviceRecord = DeviceRecord.newBuilder();
        deviceRecord.setModel(emptyIfNull(playerInfo.model));
        deviceRecord.setBoard(emptyIfNull(playerInfo.board));
        deviceRecord.setDevice(emptyIfNull(playerInfo.device));
        deviceRecord.setExtend(emptyIfNull(playerInfo.extend));
        deviceRecord.setSi(playerInfo.si);
        deviceRecord.setGuid(emptyIfNull(playerInfo.guid));
        deviceRecord.setDevReq(emptyIfNull(deviceRequest));
        deviceRecord.setDevFunc(emptyIfNull(deviceResponse));
        deviceRequest = "";
        deviceResponse = "";
        // fillDeviceInfo writes into the same builder the envelope holds, so its fields are
        // present only if it finishes before the envelope is built. It also replaces the Si value
        // set from playerInfo above.
        ThreadPoolUtil.getScheduledExecutor().execute(() -> fillDeviceInfo(deviceRecord, context));

        AppRecord.AppRecordBuilder appRecord = AppRecord.newBuilder();
        appRecord.setPr(emptyIfNull(playerInfo.pr));
        appRecord.setPt(emptyIfNull(playerInfo.pt));
        appRecord.setChid(emptyIfNull(playerInfo.chid));
        appRecord.setVersionName(emptyIfNull(playerInfo.versionName));
        appRecord.setVersionBuild(emptyIfNull(playerInfo.versionBuild));
        // versionCode is stored as its decimal text.
        appRecord.setVersionCode(String.valueOf(playerInfo.versionCode));

        reportBuilder = ReportEnvelope.newBuilder();
        reportBuilder.setDevRecord(deviceRecord);
        reportBuilder.setAppRecord(appRecord);
    }

    /**
     * Runs on the executor thread and fills hardware details through DeviceUtil; context is needed
     * for the storage size and CPU architecture.
     */
    private void fillDeviceInfo(DeviceRecord.DeviceRecordBuilder deviceRecord, Context context) {
        deviceRecord.setCpuModel(emptyIfNull(DeviceUtil.getCpuModel()));
        deviceRecord.setCpuNums(DeviceUtil.getCpuCoreCount());
        deviceRecord.setSi(DeviceUtil.getSystemInfo());
        deviceRecord.setCpuMaxFreq(DeviceUtil.getCpuMaxFreq());
        // Formatter.formatFileSize turns the byte count into a human-readable, locale-formatted
        // size string.
        deviceRecord.setTotalStorage(Formatter.formatFileSize(context, DeviceUtil.getTotalStorageSize(context)));
        deviceRecord.setCpuArc(DeviceUtil.getCpuArch(context));
    }

    /**
     * Values are only held here and reach a report when the next init builds a device record.
     */
    public void updateDeviceFunction(String request, String response) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.getValue()) {
            return;
        }
        LogUtil.debug("[TVKPlayStats]TVKPlayProfiler", "update device function request: " + request + ", " + "response: " + response);
        deviceRequest = request;
        deviceResponse = response;
    }

    public void setDnsResolver(TVKSDKMgr.DnsResolver dnsResolver) {
        this.dnsResolver = dnsResolver;
    }

    /**
     * Both tasks start at once (delay 0) and then repeat at periods read from config, in
     * milliseconds. For example, a period of 1000 runs at 0, 1000 and 2000 ms. Each call
     * overwrites both futures, so callers end the previous checks first, as onPlaySectionStart
     * does.
     */
    private void startPerformanceCheck() {
        LogUtil.debug("[TVKPlayStats]TVKPlayProfiler", "startPerformanceCheck");
        checkFuture = ThreadPoolUtil.getScheduledExecutor().scheduleAtFixedRate(this::checkPerformance, 0,
                TVKMediaPlayerConfig.PlayerConfig.play_profiler_check_period.getValue(), TimeUnit.MILLISECONDS);
        monitor.start();
        recordFuture = ThreadPoolUtil.getScheduledExecutor().scheduleAtFixedRate(this::collectMonitorData, 0,
                TVKMediaPlayerConfig.PlayerConfig.play_profiler_record_period.getValue(), TimeUnit.MILLISECONDS);
    }

    /**
     * Periodic task; the monitor needs the application context to take its measurement.
     */
    private void collectMonitorData() {
        monitor.recordPerf(appContext);
    }

    /**
     * cancel(false) lets a run already in progress finish but stops later runs. The monitor then
     * writes its records into the current section, which may be null when no section is open.
     */
    private void endPerformanceCheck() {
        LogUtil.debug("[TVKPlayStats]TVKPlayProfiler", "endPerformanceCheck");
        if (checkFuture != null) {
            checkFuture.cancel(false);
        }

        if (recordFuture != null) {
            recordFuture.cancel(false);
        }

        monitor.reportRecords(sectionRecord);
    }

    /**
     * Skipped while no section is open, so spans are never tied to a missing section. One
     * timestamp serves both checks, so their spans line up.
     */
    private void checkPerformance() {
        if (sectionRecord == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        checkHighCpuUsage(time);
        checkLowMemory(time);
    }

    /**
     * A small state machine. The first overloaded tick opens a record. Each later overloaded tick
     * moves its end time and duration. The first normal tick files it and clears it. Example:
     * overloaded at 1000, 2000 and 3000 and normal at 4000 gives start 1000, end 3000 and duration
     * 2000. A single overloaded tick files a record with only a start time.
     */
    private void checkHighCpuUsage(long time) {
        boolean highCpu = monitor.isCpuOverloaded();
        LogUtil.debug("[TVKPlayStats]TVKPlayProfiler", "checkHighCpuUsage: " + highCpu);
        if (highCpu) {
            if (cpuRecord != null) {
                cpuRecord.setEndTime(time);
                cpuRecord.setDuration(time - cpuRecord.getStartTime());
                return;
            }
            cpuRecord = PerfRecord.newBuilder();
            cpuRecord.setName("HighCpuUsage");
            cpuRecord.setStartTime(time);
            return;
        }
        if (cpuRecord != null) {
            reportRecord("HighCpuUsage", cpuRecord);
            cpuRecord = null;
        }
    }

    /**
     * Same open, extend and file pattern as checkHighCpuUsage, but skipped without appContext
     * because the memory query needs it.
     */
    private void checkLowMemory(long time) {
        if (appContext == null) {
            return;
        }
        boolean lowMemory = monitor.isMemoryLow(appContext);
        LogUtil.debug("[TVKPlayStats]TVKPlayProfiler", "checkLowMemory: " + lowMemory);
        if (lowMemory) {
            if (memoryRecord != null) {
                memoryRecord.setEndTime(time);
                memoryRecord.setDuration(time - memoryRecord.getStartTime());
                return;
            }
            memoryRecord = PerfRecord.newBuilder();
            memoryRecord.setName("LowMemory");
            memoryRecord.setStartTime(time);
            return;
        }
        if (memoryRecord != null) {
            reportRecord("LowMemory", memoryRecord);
            memoryRecord = null;
        }
    }

    /**
     * Records are dropped when no section is open. Otherwise the lock protects sectionStats, and a
     * batch is created the first time a name appears. Callers null their own field after filing,
     * so a filed builder is not changed again.
     */
    private void reportRecord(String name, PerfRecord.Builder perfRecord) {
        if (sectionRecord == null) {
            return;
        }
        synchronized (this) {
            RecordBatch.Builder builder = sectionStats.get(name);
            if (builder == null) {
                builder = RecordBatch.newBuilder();
                sectionStats.put(name, builder);
            }
            builder.addRecord(perfRecord);
        }
    }

    /**
     * The flag is checked on the caller's thread. Unknown codes are ignored, and the handler runs
     * later on the scheduled executor, so the caller is never blocked by profiling work.
     */
    @Override
    public void onEvent(int event, int arg1, int arg2, String extra, Object obj) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.getValue()) {
            return;
        }
        EventHandler handler = eventHandlers.get(event);
        if (handler != null) {
            ThreadPoolUtil.getScheduledExecutor().execute(() -> dispatchEvent(handler, event, arg1, arg2, extra, obj));
        }
    }

    /**
     * Runs on the executor thread with the arguments the lambda in onEvent captured.
     */
    private static void dispatchEvent(EventHandler handler, int event, int arg1, int arg2, String extra, Object obj) {
        handler.execute(event, arg1, arg2, extra, obj);
    }

    /**
     * Each event code maps to exactly one handler. The user-initiated and automatic
     * definition-switch codes share startSwitchDef and endSwitchDef and differ only in the flag.
     * One code maps to a static method that only logs.
     */
    private void registerEventHandlers() {
        this.eventHandlers.put(10005, (event, arg1, arg2, extra, obj) -> onPlayStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10300, (event, arg1, arg2, extra, obj) -> onAdCgiStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10302, (event, arg1, arg2, extra, obj) -> onAdCgiEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10502, (event, arg1, arg2, extra, obj) -> onAdPlayStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10503, (event, arg1, arg2, extra, obj) -> onAdPlayEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15303, (event, arg1, arg2, extra, obj) -> onMidAdStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15304, (event, arg1, arg2, extra, obj) -> onMidAdEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10200, (event, arg1, arg2, extra, obj) -> onCgiStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10201, (event, arg1, arg2, extra, obj) -> onCgiEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15501, (event, arg1, arg2, extra, obj) -> onPlayUrlUpdateEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10107, (event, arg1, arg2, extra, obj) -> onPlayStopEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10108, (event, arg1, arg2, extra, obj) -> onPlayErrorEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10113, PlayProfiler::onPlayEndEvent);
        this.eventHandlers.put(10900, (event, arg1, arg2, extra, obj) -> onEnterBackgroundEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10901, (event, arg1, arg2, extra, obj) -> onLeaveBackgroundEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10111, (event, arg1, arg2, extra, obj) -> onStartBufferingEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10112, (event, arg1, arg2, extra, obj) -> onEndBufferingEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10800, (event, arg1, arg2, extra, obj) -> onUserSwitchDefStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10802, (event, arg1, arg2, extra, obj) -> onUserSwitchDefEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10101, (event, arg1, arg2, extra, obj) -> onPlayerTypeEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10100, (event, arg1, arg2, extra, obj) -> onPreparingEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(10102, (event, arg1, arg2, extra, obj) -> onPreparedEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15701, (event, arg1, arg2, extra, obj) -> onSwitchPlayerStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15702, (event, arg1, arg2, extra, obj) -> onSwitchPlayerEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15711, (event, arg1, arg2, extra, obj) -> onSwitchDefStartEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15712, (event, arg1, arg2, extra, obj) -> onSwitchDefEndEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(13003, (event, arg1, arg2, extra, obj) -> onVideoSizeChangeEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(14000, (event, arg1, arg2, extra, obj) -> onPlaySpeedChangeEvent(event, arg1, arg2, extra, obj));
        this.eventHandlers.put(15505, (event, arg1, arg2, extra, obj) -> onMonitorEvent(event, arg1, arg2, extra, obj));
    }

    /**
     * Like the adapters below, it casts obj to the payload type its handler expects; any other
     * type throws ClassCastException on the executor thread.
     */
    private void onPlayStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPlayStart((PlayStartParam) obj);
    }

    private void onAdCgiStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onAdCgiStart();
    }

    private void onAdCgiEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onAdCgiEnd();
    }

    private void onAdPlayStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onAdPlayStart();
    }

    private void onAdPlayEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onAdPlayEnd();
    }

    private void onMidAdStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onMidAdStart();
    }

    private void onMidAdEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onMidAdEnd();
    }

    private void onCgiStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onCgiStart();
    }

    private void onCgiEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onCgiEnd((CgiEndParam) obj);
    }

    private void onPlayUrlUpdateEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPlayUrlUpdate((String) obj);
    }

    private void onPlayStopEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPlayStop();
    }

    private void onPlayErrorEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPlayError((PlayErrorParam) obj);
    }

    private static void onPlayEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "play end");
    }

    private void onEnterBackgroundEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onEnterBackground();
    }

    private void onLeaveBackgroundEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onLeaveBackground();
    }

    private void onStartBufferingEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onStartBuffering();
    }

    private void onEndBufferingEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onEndBuffering();
    }

    private void onUserSwitchDefStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        startSwitchDef(true);
    }

    private void onUserSwitchDefEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        endSwitchDef(true);
    }

    private void onPlayerTypeEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPlayerType((PlayerTypeParam) obj);
    }

    private void onPreparingEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPreparing();
    }

    private void onPreparedEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onPrepared();
    }

    private void onSwitchPlayerStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onSwitchPlayerStart();
    }

    private void onSwitchPlayerEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onSwitchPlayerEnd();
    }

    private void onSwitchDefStartEvent(int event, int arg1, int arg2, String extra, Object obj) {
        startSwitchDef(false);
    }

    private void onSwitchDefEndEvent(int event, int arg1, int arg2, String extra, Object obj) {
        endSwitchDef(false);
    }

    private void onVideoSizeChangeEvent(int event, int arg1, int arg2, String extra, Object obj) {
        // Reads the size from arg1 and arg2 as width and height; obj is unused.
        onVideoSizeChange(arg1, arg2);
    }

    private void onPlaySpeedChangeEvent(int event, int arg1, int arg2, String extra, Object obj) {
        // obj is unboxed from Float.
        onPlaySpeedChange((Float) obj);
    }

    private void onMonitorEvent(int event, int arg1, int arg2, String extra, Object obj) {
        onMonitorData((PerfSampleParam) obj);
    }

    /**
     * An open session is closed first with an explanatory reason, so its data is saved before the
     * builder is replaced. The first section then starts at the same timestamp as the session.
     */
    private void onPlayStart(PlayStartParam param) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlayStart " + param.playId);
        long time = System.currentTimeMillis();
        if (playRecord != null) {
            onPlayRecordEnd(time, "unknown reason, new play start");
        }

        playRecord = PlaySession.newBuilder();
        playRecord.setStartTime(time);
        playRecord.setPlayId(emptyIfNull(param.playId));

        TVKPlayerVideoInfo videoInfo = param.videoInfo;
        if (videoInfo != null) {
            playRecord.setCid(emptyIfNull(videoInfo.getCid()));
            playRecord.setVid(emptyIfNull(videoInfo.getVid()));
        }

        TVKUserInfo userInfo = param.userInfo;
        if (userInfo != null) {
            LoginInfo.Builder loginInfo = LoginInfo.newBuilder();
            loginInfo.setVUserId(emptyIfNull(userInfo.getVUserId()));
            loginInfo.setOpenId(emptyIfNull(userInfo.getOpenId()));
            // Only the two listed login types get a text value; any other type leaves the login
            // type unset.
            switch (userInfo.getLoginType()) {
                case LOGIN_WX:
                    loginInfo.setLoginType("wx");
                    break;
                case LOGIN_QQ:
                    loginInfo.setLoginType("qq");
                    break;
                default:
                    break;
            }
            playRecord.setLoginInfo(loginInfo);
        }

        onPlaySectionStart(time);
    }

    /**
     * Order matters. The session is stamped first, then the open section is closed so its PlayInfo
     * is included before build, then the session and the one-time envelope are saved, and finally
     * the per-play state is reset. Example: a start of 10000 and an end of 25000 give a duration
     * of 15000.
     */
    private void onPlayRecordEnd(long time, String reason) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlayRecordEnd " + reason);
        if (playRecord == null) {
            return;
        }

        playRecord.setEndReason(emptyIfNull(reason));
        playRecord.setEndTime(time);
        playRecord.setDuration(time - playRecord.getStartTime());
        playRecord.setVideoTitle(emptyIfNull(sceneInfo.videoTitle));
        playRecord.setScenePage(emptyIfNull(sceneInfo.scenePage));
        playRecord.setScenePath(emptyIfNull(sceneInfo.scenePath));
        if (sectionRecord != null) {
            onPlaySectionEnd(time);
        }
        reporter.savePlayRecord(appContext, playRecord.build());
        playRecord = null;
        if (reportBuilder != null) {
            reporter.saveClientRecord(appContext, reportBuilder.build());
            reportBuilder = null;
        }
        // Clears the spans still open so they cannot carry into the next play; retryRecord,
        // backgroundRecord and sceneInfo keep their values.
        resetState();
    }

    /**
     * Also restores playSpeed to 1.0 so speed changes in the next play compare against normal
     * speed.
     */
    private void resetState() {
        adRecord = null;
        cpuRecord = null;
        memoryRecord = null;
        bufferRecord = null;
        errorRecord = null;
        playSpeed = 1.0f;
    }

    /**
     * Any open section is ended first, which also stops the old periodic checks. New checks start
     * before the builder exists, so the first immediate check may find no section and return.
     */
    private void onPlaySectionStart(long time) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlaySectionStart");
        if (sectionRecord != null) {
            onPlaySectionEnd(time);
        }
        startPerformanceCheck();
        sectionRecord = PlayInfo.newBuilder();
        sectionRecord.setStartTime(time);
    }

    /**
     * Checks are stopped even when nothing is closed. A section is discarded when no session is
     * open, for example one started by a definition switch outside a play.
     */
    private void onPlaySectionEnd(long time) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlaySectionEnd");
        endPerformanceCheck();
        if (playRecord == null || sectionRecord == null) {
            return;
        }
        // Records 1 for a Wi-Fi connection and 0 for anything else.
        int type = DeviceUtil.isWifiNetwork(appContext) ? 1 : 0;
        sectionRecord.setEndTime(time);
        sectionRecord.setNetworkType(type);
        sectionRecord.setDuration(time - sectionRecord.getStartTime());
        sectionRecord.setCgiName(emptyIfNull(sceneInfo.cgiName));
        sectionRecord.setCgiIp(resolveHostIp(sceneInfo.cgiName));

        // Drains every named batch into the section under the same lock reportRecord uses;
        // clearing the map starts the next section empty.
        synchronized (this) {
            for (Map.Entry<String, RecordBatch.Builder> entry: sectionStats.entrySet()) {
                sectionRecord.putPerfRecords(entry.getKey(), entry.getValue().build());
            }
            sectionStats.clear();
        }

        // 没有记录到准备开始时间时，以小阶段开始时间代替
        if (sectionRecord.getPreparingTime() == 0) {
            sectionRecord.setPreparingTime(sectionRecord.getStartTime());
        }

        // After the section is appended it is nulled, so section-level events are ignored until
        // the next section opens.
        playRecord.addPlayInfo(sectionRecord);
        sectionRecord = null;
    }

    /**
     * Starts a new pre-roll ad record, replacing any earlier ad; it enters the session only in
     * onAdPlayEnd.
     */
    private void onAdCgiStart() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onAdCgiStart");
        adRecord = PlayEvent.newBuilder();
        adRecord.setCgiStartTime(System.currentTimeMillis());
        adRecord.setAdType("PreAd");
    }

    /**
     * CGI duration is the end time minus the start time set in onAdCgiStart; it is ignored when no
     * ad record exists.
     */
    private void onAdCgiEnd() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onAdCgiEnd");
        if (adRecord != null) {
            long time = System.currentTimeMillis();
            adRecord.setCgiEndTime(time);
            adRecord.setCgiDuration(time - adRecord.getCgiStartTime());
        }
    }

    private void onAdPlayStart() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onAdPlayStart");
        if (adRecord != null) {
            adRecord.setPlayStartTime(System.currentTimeMillis());
        }
    }

    /**
     * The play end time is always stamped, but the ad is attached only when a session is open.
     */
    private void onAdPlayEnd() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onAdPlayEnd");
        if (adRecord != null) {
            adRecord.setPlayEndTime(System.currentTimeMillis());
            if (playRecord != null) {
                playRecord.addAdRecord(adRecord);
            }
        }
    }

    /**
     * Mid-roll ads have no CGI phase, so the record starts directly with the play start time.
     */
    private void onMidAdStart() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onMidAdStart");
        adRecord = PlayEvent.newBuilder();
        adRecord.setPlayStartTime(System.currentTimeMillis());
        adRecord.setAdType("MidAd");
    }

    private void onMidAdEnd() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onMidAdEnd");
        if (adRecord != null) {
            adRecord.setPlayEndTime(System.currentTimeMillis());
            if (playRecord != null) {
                playRecord.addAdRecord(adRecord);
            }
        }
    }

    private void onCgiStart() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onCgiStart");
        if (sectionRecord != null) {
            sectionRecord.setCgiStartTime(System.currentTimeMillis());
        }
    }

    /**
     * Bitrate is file size divided by duration, skipped when the duration is 0. Example: 60000000
     * / 600 gives 100000. The WAN IP fills both wanIp and userIp.
     */
    private void onCgiEnd(CgiEndParam param) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onCgiEnd");
        if (sectionRecord == null) {
            return;
        }
        sectionRecord.setCgiEndTime(System.currentTimeMillis());

        if (param != null && param.netVideoInfo != null) {
            TVKNetVideoInfo videoInfo = param.netVideoInfo;
            sectionRecord.setWanIp(emptyIfNull(videoInfo.getWanIP()));
            if (videoInfo.getCurDefinition() != null) {
                TVKNetVideoInfo.DefnInfo defn = videoInfo.getCurDefinition();
                sectionRecord.setDefinition(emptyIfNull(defn.getDefn()));
                sectionRecord.setDefinitionId(defn.getDefnId());
                if (videoInfo.getDuration() != 0) {
                    sectionRecord.setBitrate(defn.getFileSize() / videoInfo.getDuration());
                }
            }
            // The play URL is read according to the concrete info class; other types leave it
            // empty.
            String playUrl = "";
            if (videoInfo instanceof TVKVideoInfo) {
                playUrl = ((TVKVideoInfo) videoInfo).getPlayUrl();
            } else if (videoInfo instanceof TVKLiveVideoInfo) {
                playUrl = ((TVKLiveVideoInfo) videoInfo).t();
            }
            sectionRecord.setPlayUrlIp(resolveHostIp(playUrl));
            sectionRecord.setUserIp(emptyIfNull(videoInfo.getWanIP()));
        }
    }

    /**
     * Only stored here; onPlaySectionEnd writes it and its resolved IP into the section being
     * closed.
     */
    public void onCgiUpdate(String name) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.getValue()) {
            return;
        }
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onCgiUpdate: " + name);
        sceneInfo.cgiName = name;
    }

    /**
     * Resolves the host of the URL through the injected resolver and returns the first address. It
     * returns "" when there is no resolver, no addresses or any exception.
     */
    private String resolveHostIp(String playUrl) {
        if (dnsResolver == null) {
            return "";
        }
        try {
            Uri uri = Uri.parse(playUrl);
            List<InetAddress> addresses = dnsResolver.lookup(uri.getHost());
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stored on the current section only, so each section keeps the URL it actually played.
     */
    private void onPlayUrlUpdate(String url) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "play url update:" + url);
        if (sectionRecord != null) {
            sectionRecord.setPlayUrl(emptyIfNull(url));
        }
    }

    /**
     * Ends the whole session with the reason "play stop".
     */
    private void onPlayStop() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlayStop");
        long time = System.currentTimeMillis();
        onPlayRecordEnd(time, "play stop");
    }

    /**
     * The player type is stored as its string form.
     */
    private void onPlayerType(PlayerTypeParam param) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "player Type");
        if (param != null && sectionRecord != null) {
            sectionRecord.setPlayerType(String.valueOf(param.playerType));
        }
    }

    /**
     * A repeated start while a span is open is ignored, keeping the earliest start time.
     */
    private void onStartBuffering() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "start buffering");
        if (bufferRecord != null) {
            return;
        }
        bufferRecord = PerfRecord.newBuilder();
        bufferRecord.setName("SecondaryBuffer");
        bufferRecord.setStartTime(System.currentTimeMillis());
    }

    /**
     * The span goes into the section's buffer list, not into sectionStats. It is cleared even when
     * no section exists to receive it. Example: start 5000 and end 5800 give a duration of 800.
     */
    private void onEndBuffering() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "end buffering");
        if (bufferRecord != null) {
            long time = System.currentTimeMillis();
            long duration = time - bufferRecord.getStartTime();
            bufferRecord.setEndTime(time);
            bufferRecord.setDuration(duration);
            if (sectionRecord != null) {
                sectionRecord.addBufferRecord(bufferRecord);
            }
            bufferRecord = null;
        }
    }

    /**
     * Error info prefers a non-empty detail and otherwise falls back to extra cast to String. The
     * record is attached to the open section, and the whole session is then ended. param.code must
     * be numeric text for Long.parseLong.
     */
    private void onPlayError(PlayErrorParam param) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlayError");
        if (param == null) {
            LogUtil.error("[TVKPlayStats]TVKPlayProfiler", "onPlayError, playErrorParam == null");
            return;
        } else {
            errorRecord = DiagnosticRecord.newBuilder();
            errorRecord.setErrorModel(param.model);
            errorRecord.setErrorCode(Long.parseLong(param.code));
            if (TextUtils.isEmpty(param.detail)) {
                if (param.extra != null) {
                    errorRecord.setErrorInfo((String) param.extra);
                }
            } else {
                errorRecord.setErrorInfo(emptyIfNull(param.detail));
            }
        }
        if (sectionRecord != null) {
            sectionRecord.addErrorRecord(errorRecord);
        }
        errorRecord = null;

        // Example reason: model 1, code "100" and detail "x" give "error(1,100), x".
        onPlayRecordEnd(System.currentTimeMillis(), "error(" + param.model + "," + param.code + "), " + param.detail);
    }

    /**
     * Closes the current section and opens the next one at the same timestamp, so sections are
     * contiguous; isFromUser is only logged.
     */
    private void startSwitchDef(boolean isFromUser) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "switch def start: " + isFromUser);
        long time = System.currentTimeMillis();
        onPlaySectionEnd(time);
        onPlaySectionStart(time);
    }

    /**
     * Only logs; the new section was already opened by startSwitchDef.
     */
    private void endSwitchDef(boolean isFromUser) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "switch def end, fromUser: " + isFromUser);
    }

    /**
     * Overwritten on each call; when never called, onPlaySectionEnd substitutes the section start
     * time.
     */
    private void onPreparing() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPreparing");
        if (sectionRecord != null) {
            sectionRecord.setPreparingTime(System.currentTimeMillis());
        }
    }

    private void onPrepared() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPrepared");
        if (sectionRecord != null) {
            sectionRecord.setPreparedTime(System.currentTimeMillis());
        }
    }

    /**
     * A span still open is filed first, so overlapping starts produce separate records rather than
     * one merged record.
     */
    private void onSwitchPlayerStart() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onSwitchPlayerStart");
        if (retryRecord != null) {
            onSwitchPlayerEnd();
        }
        retryRecord = PerfRecord.newBuilder();
        retryRecord.setName("RetryPlayer");
        retryRecord.setStartTime(System.currentTimeMillis());
    }

    private void onSwitchPlayerEnd() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onSwitchPlayerEnd");
        if (retryRecord != null) {
            long time = System.currentTimeMillis();
            long duration = time - retryRecord.getStartTime();
            retryRecord.setEndTime(time);
            retryRecord.setDuration(duration);
            reportRecord("RetryPlayer", retryRecord);
            retryRecord = null;
        }
    }

    /**
     * Repeated enter events are ignored, keeping the first start time.
     */
    private void onEnterBackground() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "enter back ground");
        if (backgroundRecord != null) {
            return;
        }
        backgroundRecord = PerfRecord.newBuilder();
        backgroundRecord.setName("EnterBackground");
        backgroundRecord.setStartTime(System.currentTimeMillis());
    }

    /**
     * The span is filed through reportRecord, so it is dropped when no section is open.
     */
    private void onLeaveBackground() {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "leave back ground");
        if (backgroundRecord != null) {
            long time = System.currentTimeMillis();
            long duration = time - backgroundRecord.getStartTime();
            backgroundRecord.setEndTime(time);
            backgroundRecord.setDuration(duration);
            reportRecord("EnterBackground", backgroundRecord);
            backgroundRecord = null;
        }
    }

    private void onVideoSizeChange(int width, int height) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onVideoSizeChange width: " + width + ", height: " + height);
        if (sectionRecord != null) {
            sectionRecord.setWidth(width);
            sectionRecord.setHeight(height);
        }
    }

    /**
     * Speeds within 0.01 of the last one are ignored. For example, 1.0 to 1.005 is skipped, while
     * 1.0 to 1.5 records the value "1.5". playSpeed updates even without a section, so a change
     * made between sections is never recorded later.
     */
    private void onPlaySpeedChange(float speed) {
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "onPlaySpeedChange speed: " + speed);
        if (Math.abs(playSpeed - speed) < 0.01) return; // 同样的值不上报

        playSpeed = speed;
        if (sectionRecord != null) {
            PerfRecord.Builder record = PerfRecord.newBuilder();
            record.setName("PlaySpeedChange");
            record.setStartTime(System.currentTimeMillis());
            record.setValue(String.valueOf(speed));
            sectionRecord.addSpeedRecord(record);
        }
    }

    /**
     * Kept until onPlayRecordEnd copies it into the session being closed.
     */
    public void updatePlayScene(String path, String page) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.getValue()) {
            return;
        }
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "updatePlayScene path: " + path + ", page: " + page);
        sceneInfo.scenePath = path;
        sceneInfo.scenePage = page;
    }

    public void updateVideoTitle(String title) {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_play_profiler.getValue()) {
            return;
        }
        LogUtil.info("[TVKPlayStats]TVKPlayProfiler", "updateVideoTitle title: " + title);
        sceneInfo.videoTitle = title;
    }

    /**
     * Unlike the other setters, it does not check the enable flag.
     */
    public void setFromUser(boolean fromUser) {
        sceneInfo.fromUser = fromUser;
    }

    /**
     * Forwards the external sample to the monitor, where it is included in later checks and
     * records.
     */
    private void onMonitorData(PerfSampleParam param) {
        monitor.addSample(param.sample);
    }

    /**
     * Gives every string field sent to a builder a non-null value.
     */
    private String emptyIfNull(String string) {
        return string == null ? "" : string;
    }
}

/*
 * Sets up and runs the TV side of screen projection. A JSON config string is parsed once into
 * static switches. The agent environment, logging, stats and common config are initialised, and a
 * config WSS channel is connected. A transmission server and the projection plugin start after the
 * agent's lifecycle callbacks fire. startProjection is the entry point: on first use it runs
 * initProjection and queues the agent start once the performer has loaded, and later calls queue
 * the start directly. The initState bits, the initialized and performerInitialized flags and the
 * parsed config fields are static state shared by every path. The remaining methods parse intent
 * extras, map play status codes to action names and pass bind, unbind and play-bridge calls to the
 * loaded performer.
 */
package com.lanvenex.video.projection;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.TvTicketTool.TvTicketTool;
import com.google.gson.Gson;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.icbase.config.ICAgentConfig;
import com.lanvenex.icbase.data.PhoneInfo;
import com.lanvenex.icbase.data.TvInfo;
import com.lanvenex.icbase.data.UserInfo;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.icbase.log.OnICLogListener;
import com.lanvenex.icbase.stat.ICStatInterface;
import com.lanvenex.icsdk.ICAgentManager;
import com.lanvenex.icsdk.impl.TransmissionProxy;
import com.lanvenex.icsdk.listener.ICAgentLifecycleListener;
import com.lanvenex.projection.common.entity.ProjectionPlayControl;
import com.lanvenex.projection.common.plugin.IPlayInterfaceBridge;
import com.lanvenex.projection.common.plugin.ProjectionBindPhoneBridge;
import com.lanvenex.transmissionsdk.api.ConfigWssChannel;
import com.lanvenex.transmissionsdk.api.TransmissionServerProxy;
import com.lanvenex.transmissionsdk.api.callback.IStartServerListenerAidl;
import com.lanvenex.transmissionsdk.api.model.ProjectionParam;
import com.lanvenex.transmissionsdk.api.model.TransmissionServerInfo;
import com.lanvenex.transmissionsdk.config.ICommonConfigInterface;
import com.lanvenex.transmissionsdk.config.IStartActivityCaller;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;
import com.lanvenex.utils.common.SSLUtils;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.activity.OpenJumpProxyActivity;
import com.lanvenex.video.activity.PluginLaunchActivity;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.DomainHelper;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.hippy.intent.HippyRequestCodePaser;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.ProcessStrategy;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.projection.ProjectionManager;
import com.tencent.qqlivetv.projection.ProjectionPerformer;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.danmaku.DanmakuSettingManager;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.device.DeviceNameProvider;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.plugincenter.perform.IPerformer;
import com.tencent.qqlivetv.plugincenter.perform.IProjectionPerformer;

import java.util.HashMap;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields and methods are static, so every caller in the process shares one set of init flags
 * and one parsed copy of the projection config.
 */
public class ProjectionHelper {
    private static final String CONFIG_PROJECTION = "config_projection";
    private static final Object lock = new Object();
    private static final String[] urlPrefixes = {"http://", "https://", "/checktime"};
    /**
     * Marks a config key as absent. The is...Enabled checks only test for nonzero, so an absent
     * key counts as enabled; for example, a config without "daemon" leaves daemonConfig at 0xffff
     * and isDaemonEnabled returns true. isServiceModeEnabled alone treats this value as a separate
     * case.
     */
    private static final int DEFAULT_CONFIG = 0xffff;
    private static int serviceModeConfig = DEFAULT_CONFIG;
    private static int daemonConfig = DEFAULT_CONFIG;
    private static int skipAdConfig = DEFAULT_CONFIG;
    private static int saveHistoryConfig = DEFAULT_CONFIG;
    private static int wssConfig = DEFAULT_CONFIG;
    private static int projectionConfig = DEFAULT_CONFIG;
    /**
     * Stays true unless the config contains "always_connect", so shouldAutoStart allows a
     * background connection by default.
     */
    private static boolean alwaysConnect = true;
    /**
     * Set only when the config's "mirror" value is exactly 1; any other value or a missing key
     * leaves it false.
     */
    private static boolean mirrorSupported = false;
    /**
     * Volatile so the unlocked fast check in parseProjectionConfig sees the write made inside the
     * lock.
     */
    private static volatile boolean configParsed = false;
    /**
     * Set at the end of the first initProjection, whether or not that call loaded the performer.
     */
    private static volatile boolean initialized = false;
    /**
     * Set once the app-start receiver is registered and the performer load is requested, which
     * only happens when initProjection runs outside WSS-only mode.
     */
    private static volatile boolean performerInitialized = false;
    /**
     * Set right after connect is called and cleared by stopConfigWssChannel, so it tracks
     * requests, not a confirmed socket state.
     */
    private static volatile boolean configWssRunning = false;
    /**
     * Bit 1 is set after onInitialize and bit 2 after onPluginInitialize. Whichever callback
     * arrives second sees the other bit and starts the plugin module, so the plugin starts only
     * after both have fired.
     */
    private static int initState = 0;
    /**
     * Created lazily by registerGuidReceiverNow and kept, so the receiver is registered only once.
     */
    private static GuidChangeReceiver guidReceiver;
    private static final IStartActivityCaller activityStarter = new ActivityStarter();
    private static final OnICLogListener logListener = new LogListener();
    private static final LogInterface logInterface = new LogBridge();
    private static ICStatInterface statInterface = new StatReporter();
    private static final BroadcastReceiver appStartReceiver = new AppStartReceiver();
    private static ICAgentLifecycleListener lifecycleListener = new ICAgentLifecycleListener() {
        @Override
        public void onInitialize() {
            TVCommonLog.i("ProjectionHelper", "ICAgentLifecycleListener onInitialize");
            // The transmission server starts on every onInitialize, before and regardless of the
            // plugin check below.
            startTransmissionServer();
            // Example: onPluginInitialize arrives first and sets initState to 2. onInitialize then
            // sees bit 2, starts the plugin and ORs in 1, giving 3.
            if ((initState & 2) != 0) {
                TVCommonLog.i("ProjectionHelper", "ICAgentLifecycleListener plugin waiting,start it");
                ProjectionHelper.startPluginModule();
            }
            initState |= 1;
        }

        @Override
        public void onPluginInitialize() {
            TVCommonLog.i("ProjectionHelper", "ICAgentLifecycleListener onPluginInitialize");
            if ((initState & 1) != 0) {
                TVCommonLog.i("ProjectionHelper", "ICAgentLifecycleListener Initialize,start it");
                ProjectionHelper.startPluginModule();
            }
            initState |= 2;
        }

        @Override
        public void onRelease() {
            // Clears both bits, so after a re-init the plugin again waits for both callbacks.
            initState = 0;
            // The daemon switch is on when "daemon" is nonzero or absent from the config; the
            // restart goes through the normal startProjection entry.
            if (isDaemonEnabled()) {
                //如果允许插件daemon,则重新启动
                ProjectionHelper.startProjection();
            }
        }
    };
    /**
     * A single shared instance, so removeCallbacks can drop a pending start before a new post; at
     * most one agent start is queued at a time.
     */
    private static Runnable projectionStartTask = () -> {

        ProjectionHelper.initAgent();
    };

    /**
     * 多屏控制播放
     */
    @SuppressLint("StaticFieldLeak")
    private static final ImagePlayControlBridge imageBridge = new ImagePlayControlBridge();

    //多屏 配置回调，
    private static ICommonConfigInterface commonConfig = new ICommonConfigInterface() {

        @Override
        public String getTvSKey() {
            return TvTicketTool.getTVSKey(QQLiveApplication.getAppContext());
        }

        @Override
        public String getUUID() {
            return DeviceHelper.getUUID();
        }

        @Override
        public SSLSocketFactory getSocketFactory() {
            return SSLUtils.getSslSocketFactory();
        }

        @Override
        public IStartActivityCaller getStartActivityCaller() {
            return activityStarter;
        }
    };

    //初始化多屏插件
    //需要有guid

    private static void initAgent() {
        // A GUID is required: with an empty one the agent is not initialised and only an error is
        // logged, so a later startProjection must retry.
        String guid = DeviceHelper.getGUID();
        if (!TextUtils.isEmpty(guid)) {
            ICAgentConfig config;
            // Service mode chooses the remote run model, otherwise the agent runs locally; both
            // configs carry this app's package name.
            if (isServiceModeEnabled()) {
                config = new ICAgentConfig.Builder().packageName(QQLiveApplication.getAppContext().getPackageName()).runModel(ICAgentConfig.RunModel.Plugin_Remote).create();
                TVCommonLog.i("ProjectionHelper", "ICAgent run remote model");
            } else {
                config = new ICAgentConfig.Builder().packageName(QQLiveApplication.getAppContext().getPackageName()).runModel(ICAgentConfig.RunModel.Plugin_Local).create();
                TVCommonLog.i("ProjectionHelper", "ICAgent run local model");
            }

            // Registers lifecycleListener, whose callbacks then drive initState and the server and
            // plugin starts.
            ICAgentManager.getInstance().initAgent(config, lifecycleListener);
        } else {
            TVCommonLog.e("ProjectionHelper", "ProjectionReceive  Can't get guid");
        }
    }

    /**
     * Both the agent base logger and the agent manager logger go through the static bridge
     * instances held in this class.
     */
    private static void initLogging() {
        ALog.setLogInterfaceImpl(logInterface);
        ICAgentManager.getInstance().setLogImpl(logListener);
    }

    /**
     * Safe to call repeatedly. Example: in child mode the first call (initWssOnly true) sets up
     * the environment, the GUID receiver and the WSS channel, but loads no performer. A later call
     * outside child mode passes the guard because performerInitialized is false, skips the
     * first-init work and only registers the app-start receiver and loads the performer.
     */
    private static void initProjection(boolean initWssOnly, PerformerLoadCallback callback) {
        if (initialized && (initWssOnly || performerInitialized)) {
            return;
        }
        // Captured before initialized is set at the end, so the environment setup and the WSS
        // connect run only on the very first call.
        boolean firstInit = !initialized;
        TVCommonLog.i("ProjectionHelper", "init called: initConfigWssChannelOnly: " + initWssOnly);
        if (firstInit) {
            initLogging();
            registerStatImpl();

            // 初始化环境
            ICAgentManager.getInstance().initEnv(QQLiveApplication.getAppContext());

            registerCommonConfig();
        }

        if (!initWssOnly) {
            // 注册广播接收器
            registerAppStartReceiver();
            // Set before the performer load is requested, so a second non-child call returns at
            // the guard instead of registering the receiver again.
            performerInitialized = true;
        }

        //监听guid变化
        registerGuidReceiver();

        // The callback fires when the performer loads. It first notifies the performer via
        // onPluginLoaded, then runs the caller's deferred start if one was given.
        if (!initWssOnly) {
            // 多屏模块加载监听
            ProjectionManager.loadPerformer(new ProjectionManager.PerformerLoadListener() {
                @Override
                public void onLoad(IPerformer performer) {
                    // Assumes the loaded performer implements IProjectionPerformer; any other type
                    // fails with a ClassCastException.
                    loadProjectionPerformer((IProjectionPerformer) performer);
                }

                public void loadProjectionPerformer(IProjectionPerformer pluginPerformer) {
                    TVCommonLog.e("ProjectionHelper", "ProjectionPerformer onLoad");
                    ProjectionManager.getPerformer().onPluginLoaded();
                    if (callback != null) {
                        callback.onLoad();
                    }
                }
            });
        }

        // Connected only on the first init, so moving from child mode to full mode does not
        // reconnect the channel.
        if (firstInit) {
            startConfigWssChannel();
        }
        initialized = true;
        TVCommonLog.i("ProjectionHelper", "ICAgentHelper init end");

    }

    /**
     * Lets startProjection run its auto-start check only after the performer has loaded.
     */
    private interface PerformerLoadCallback {
        public void onLoad();
    }

    /**
     * The transmission server proxy gets its TV ticket, UUID, SSL socket factory and activity
     * starter from commonConfig.
     */
    private static void registerCommonConfig() {
        //配置多屏
        TransmissionServerProxy.getInstance().setCommonInterface(commonConfig);
    }

    private static void registerStatImpl() {
        ICAgentManager.getInstance().setStatImpl(statInterface);
    }

    //启动配置通道,优先启动
    public static void startConfigWssChannel() {
        // Skipped entirely when "config_wss" is 0; with no GUID it only logs, and configWssRunning
        // stays unchanged.
        if (isWssConfigEnabled()) {
            String guid = DeviceHelper.getGUID();
            if (!TextUtils.isEmpty(guid)) {
                // An empty UserInfo is sent; the TV is identified by GUID, device name and UUID,
                // and the account cookie goes in extra.
                ConnectParam connectParam = new ConnectParam();

                //wss
                connectParam.wssHost = getWssHost();
                connectParam.userInfo = new UserInfo();

                connectParam.tvInfo = new TvInfo();
                connectParam.tvInfo.guid = DeviceHelper.getGUID();
                // Uses the same naming rule as the transmission server, so phones see one name for
                // this TV.
                connectParam.tvInfo.name = buildDeviceName(guid);
                connectParam.tvInfo.qua = DeviceHelper.getTvAppQua(false);
                // Connect timeout in milliseconds.
                connectParam.connectTimeOut = 5000L;
                connectParam.uuid = DeviceHelper.getUUID();

                connectParam.extra = new HashMap<>();
                connectParam.extra.put("cookie", UserAccountInfoServer.getInstance().getAccountInfo().getCookie());

                ConfigWssChannel.getInstance().connect(connectParam);
                configWssRunning = true;
            } else {
                TVCommonLog.e("ProjectionHelper", "startConfigWssChannel,ca't find guid");
            }
        }
    }

    /** Whether the config WSS channel was connected and not stopped since. */
    public static boolean isConfigWssRunning() {
        return configWssRunning;
    }

    //停止wss连接
    public static boolean stopConfigWssChannel() {
        // Before any initProjection there is nothing to disconnect, so it returns false without
        // touching the channel or the flag.
        if (initialized) {
            ConfigWssChannel.getInstance().disConnect();
            configWssRunning = false;
            return true;
        }
        TVCommonLog.i("ProjectionHelper", "stopConfigWssChannel,init first");
        return false;
    }

    //如果未做初始化，则初始化并启动
    //如果已经初始化，则只启动
    //入口
    public synchronized static void startProjection() {

        // Child mode limits initialisation to the config WSS channel; the projection agent is not
        // started in that mode.
        boolean initConfigWssChannelOnly = ChildModeHelper.isChildMode();

        TVCommonLog.i("ProjectionHelper", "startProjection called: initWssChannelOnly" + initConfigWssChannelOnly);

        // The first branch runs when nothing is initialised yet, or when the performer is still
        // missing and this call is outside child mode; the deferred start then waits for the
        // performer load.
        if (!initialized || (!initConfigWssChannelOnly && !performerInitialized)) {
            // The deferred start runs from the performer-load callback. In child mode
            // initProjection never loads the performer, so nothing auto-starts. A later call
            // outside child mode completes the remaining initialisation here.
            initProjection(initConfigWssChannelOnly, () -> startProjectionDeferred(initConfigWssChannelOnly));
        } else if (!initConfigWssChannelOnly && shouldAutoStart()) {
            // The start is posted to the event bus handler rather than run inline, and any
            // still-pending start is removed first.
            AppEventBus.getHandler().removeCallbacks(projectionStartTask);
            AppEventBus.getHandler().post(projectionStartTask);
        } else {
            TVCommonLog.i("ProjectionHelper", "startProjection cancel");
        }
    }

    /**
     * Re-checks child mode and shouldAutoStart at performer-load time, using the mode captured
     * when startProjection was called.
     */
    private static void startProjectionDeferred(boolean initConfigWssChannelOnly) {
        if (!initConfigWssChannelOnly && shouldAutoStart()) {
            AppEventBus.getHandler().removeCallbacks(projectionStartTask);
            AppEventBus.getHandler().post(projectionStartTask);
        } else {
            TVCommonLog.i("ProjectionHelper", "startProjection cancel");
        }
    }

    /**
     * Stops only the projection proxy; the WSS channel and transmission server are left running.
     * Without a proxy it just logs a warning.
     */
    public synchronized static void stopProjection() {
        TVCommonLog.i("ProjectionHelper", "stopProjection called");
        if (ICAgentManager.getInstance().getProjectionProxy() != null) {
            ICAgentManager.getInstance().getProjectionProxy().stop();
            TVCommonLog.i("ProjectionHelper", "stopProjection success");
        } else {
            TVCommonLog.w("ProjectionHelper", "stopProjection getProjectionProxy() == null");
        }
    }

    /**
     * Skips the initState checks; startPluginModule still applies the projection switch, the
     * config and shouldAutoStart on the handler thread.
     */
    public synchronized static void startProjectionCast() {
        TVCommonLog.i("ProjectionHelper", "startProjectionCast called");
        startPluginModule();
    }

    //根据用户设置配置投屏开关
    public synchronized static boolean isOpenMirror() {
        //用户设置
        boolean isOpenMirrorByUserSetting = DeviceHelper.getBoolForKey("projection_mirror_switch_key", true);

        //产品是否支持
        boolean isEnableMirror = isSupportMirror();
        // The user setting defaults to true when never saved, so mirroring follows product support
        // unless the user has turned it off.
        TVCommonLog.i("ProjectionHelper", "isOpenMirror setting:" + isOpenMirrorByUserSetting + " support:" + isEnableMirror);
        return isOpenMirrorByUserSetting && isEnableMirror;
    }

    public synchronized static boolean isSupportMirror() {
        // Both the config "mirror" flag and the performer's own support must be true.
        boolean avc = ProjectionManager.getPerformer().isSupportMirror();
        TVCommonLog.i("ProjectionHelper", "isSupportMirror mIsSupportMirror:" + mirrorSupported + " avc:" + avc);
        return mirrorSupported && avc;
    }

    public synchronized static void startMirror() {
        TVCommonLog.i("ProjectionHelper", "start mirror called");
        openMirror(true);
    }

    public synchronized static void stopMirror() {
        TVCommonLog.i("ProjectionHelper", "stop mirror called");
        openMirror(false);
    }

    /**
     * Needs the projection proxy; without it the request is dropped and an error is logged. The
     * value 24 is passed through unchanged.
     */
    private static void openMirror(boolean open) {
        TVCommonLog.i("ProjectionHelper", "openMirror, open=" + open);
        if (ICAgentManager.getInstance().getProjectionProxy() != null) {
            ICAgentManager.getInstance().getProjectionProxy().controlMirror(open, 24);
        } else {
            TVCommonLog.e("ProjectionHelper", "openMirror error, open=" + open);
        }
    }

    /**
     * Example: GUID "ABCDEF123456" gives the device name followed by "(3456)". An empty GUID, or
     * one of four characters or fewer, gives the plain device name.
     */
    private static String buildDeviceName(String guid) {
        String name;
        if (TextUtils.isEmpty(guid) || guid.length() <= 4) {
            name = DeviceNameProvider.getDeviceName();
        } else {
            name = DeviceNameProvider.getDeviceName() + "(" + guid.substring(guid.length() - 4) + ")";
        }
        return name;
    }

    //启动投屏，传输
    private static void startTransmissionServer() {
        // Called from onInitialize; with no transmission proxy yet it logs and starts nothing.
        TransmissionProxy pluginBridge = ICAgentManager.getInstance().getTransmissionProxy();
        if (pluginBridge != null) {
            // The proxy is initialised before startServer below.
            pluginBridge.init();

            TransmissionServerInfo serverInfo = new TransmissionServerInfo();
            serverInfo.guid = DeviceHelper.getGUID();
            serverInfo.serverName = buildDeviceName(serverInfo.guid);
            // Passes true here, while the config WSS channel passes false for its QUA.
            serverInfo.qua = DeviceHelper.getTvAppQua(true);
            serverInfo.vvHost = getVvHost();

            IStartServerListenerAidl.Stub listener = new IStartServerListenerAidl.Stub() {
                @Override
                public void done(int errcode, String errmsg) {
                    TVCommonLog.i("ProjectionHelper", "server start done errcode=" + errcode + ", errmsg=" + errmsg);
                }
            };

            // The remote-control proxy is started, when present, before the transmission server.
            if (ICAgentManager.getInstance().getRemoteControlProxy() != null) {
                ICAgentManager.getInstance().getRemoteControlProxy().start();
            }

            //启动传输服务
            int port = 20000;

            // The port is fixed at 20000; the outcome reaches the listener and is only logged.
            pluginBridge.startServer(serverInfo, listener, port);

        } else {
            TVCommonLog.i("ProjectionHelper", "TransmissionProxy is null");
        }
    }

    //启动投屏
    private static void startPluginModule() {
        // Posted to the event bus handler, so the lifecycle callbacks return at once and every
        // switch is read when the runnable runs.
        AppEventBus.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The product switch defaults to true when the key was never set.
                boolean supportProjection = DeviceHelper.getBoolForKey("projection_switch_key", true);   //产品定制，是否支持投屏
                TVCommonLog.i("ProjectionHelper", "startPluginModule,isAllowOpen " + supportProjection);
                //投屏是否能启动
                if (supportProjection && isProjectionEnabled() && shouldAutoStart()) {
                    //接收项目是否支持
                    if (isProjectionEnabled()) {
                        // The proxy can still be null here, in which case the start is only
                        // logged.
                        if (ICAgentManager.getInstance().getProjectionProxy() != null) {
                            //插件与安卓端通信参数实例化
                            ProjectionParam projectionParam = new ProjectionParam();
                            //1 wss
                            projectionParam.wssHost = getWssHost();
                            //2 CGI
                            projectionParam.httpsHost = getCgiHost();
                            //3 扩展信息
                            projectionParam.extraInfo = buildExtraInfo();
                            //4 业务配置域名
                            projectionParam.configHost = HttpHelper.getAPPRequestType() + GlobalCompileConfig.getVideoDomain();
                            //设备类型
                            projectionParam.deviceType = 7;
                            // Example: with mirroring on, deviceType becomes 7 | 0x18 = 0x1F (31);
                            // otherwise it stays 7.
                            if (isOpenMirror()) {
                                projectionParam.deviceType |= 0x18;
                            } else {
                                ICLog.i("ProjectionHelper", "mirror don't open");
                            }

                            TVCommonLog.i("ProjectionHelper", "startPluginModule:" + projectionParam.toString());
                            ICAgentManager.getInstance().getProjectionProxy().start(projectionParam);
                        } else {
                                    TVCommonLog.i("ProjectionHelper", "startPluginModule,ProjectionProxy is null");
                        }
                    } else {
                                TVCommonLog.i("ProjectionHelper", "startPluginModule,close projection business");
                    }
                }
            }
        });
    }

    //获取扩展信息
    private static String buildExtraInfo() {
        //产品参数扩展(如果有)
        String info = CommonCfgUtils.getProjectionConnectConfig();
        // Starts from the same config string that parseProjectionConfig reads. For example,
        // {"daemon":1} goes out as
        // {"daemon":1,"player_class_name":...,"openJumpClass":...,"danmu_support":...}.
        try {
            JSONObject extraJson;
            if (TextUtils.isEmpty(info)) {
                extraJson = new JSONObject();
            } else {
                extraJson = new JSONObject(info);
            }

            //1 播放类名
            extraJson.put("player_class_name", "com.lanvenex.video.activity.TVPlayerActivity");
            extraJson.put("openJumpClass", "com.lanvenex.video.activity.OpenJumpActivity");
            //2 弹幕是否支持
            extraJson.put("danmu_support", DanmakuSettingManager.getInstance().isDanmakuSupported());

            // Reached only when every put succeeds. On any exception info keeps the raw config
            // string, which may be empty or null.
            info = extraJson.toString();
            ICLog.i("ProjectionHelper", "extraInfo:" + info);
        } catch (JSONException e) {
                    TVCommonLog.e("ProjectionHelper", "projection extra info json exception :" + e.getMessage());
        } catch (Exception e) {
                    TVCommonLog.e("ProjectionHelper", "projection extra info exception :" + e.getMessage());
        }

        return info;
    }

    /**
     * Order of precedence: built-in default, then the "PROJECTION_LONGPOLL" config value, then
     * domain mapping; the test server environment replaces all of these.
     */
    private static String getWssHost() {
        String wssHost = "connect.play.ott.vendor-a.example";
        wssHost = ConfigManager.getInstance().getConfig("PROJECTION_LONGPOLL", wssHost);
        wssHost = DomainHelper.getHttpConfigDomain(wssHost);

        // Checked last, so in the test environment neither the config nor the domain mapping takes
        // effect.
        if (GlobalCompileConfig.mSverEnv == DeviceHelper.ServerEnv.SERVER_ENV_TEST.ordinal()) {
            wssHost = "testconnect.play.partner-b.example";
        }
        TVCommonLog.i("ProjectionHelper", "wss_host:" + wssHost + ";GlobalCompileConfig.mSverEnv: " + GlobalCompileConfig.mSverEnv);
        return wssHost;
    }

    /**
     * Same precedence as getWssHost, using the "PROJECTION_CGI" config key and its own test host.
     */
    private static String getCgiHost() {
        String cgiHost = "api.poll.vendor-a.example";
        cgiHost = ConfigManager.getInstance().getConfig("PROJECTION_CGI", cgiHost);
        cgiHost = DomainHelper.getHttpConfigDomain(cgiHost);

        if (GlobalCompileConfig.mSverEnv == DeviceHelper.ServerEnv.SERVER_ENV_TEST.ordinal()) {
            cgiHost = "test.tv.vendor-a.example";
        }
        TVCommonLog.i("ProjectionHelper", "cgi_host:" + cgiHost + ";GlobalCompileConfig.mSverEnv: " + GlobalCompileConfig.mSverEnv);
        return cgiHost;
    }

    /**
     * The license tag is matched case-insensitively to pick a default, and any other tag falls
     * through to the last host. No config key overrides this host; only the domain mapping is
     * applied.
     */
    private static String getVvHost() {
        String defaultVvDomain;
        String licenseTag = GlobalCompileConfig.getLicenseTag();
        if ("snm".equalsIgnoreCase(licenseTag)) {
            defaultVvDomain = "vv.play.partner-b.example";
        } else if ("icntv".equalsIgnoreCase(licenseTag)) {
            defaultVvDomain = "vv.play.partner-c.example";
        } else if ("cibntv".equalsIgnoreCase(licenseTag)) {
            defaultVvDomain = "vv.play.partner-d.example";
        } else if ("cnr".equalsIgnoreCase(licenseTag)) {
            defaultVvDomain = "vv.play.partner-e.example";
        } else {
            defaultVvDomain = "vv.play.ott.vendor-a.example";
        }
        defaultVvDomain = DomainHelper.getHttpConfigDomain(defaultVvDomain);
        TVCommonLog.i("ProjectionHelper", "### getVvHost:" + defaultVvDomain);
        return defaultVvDomain;
    }

    /**
     * In merge mode it always returns false and records strategy 0. Otherwise an explicit
     * "servicemode" value decides: nonzero means remote. An absent key is decided by device level,
     * and only in that case is the choice recorded.
     */
    public static boolean isServiceModeEnabled() {
        boolean mergeMode = ProcessStrategy.isConfigMerge(CONFIG_PROJECTION);
        if (!mergeMode) {
            parseProjectionConfig();
            int service;
            if (serviceModeConfig == DEFAULT_CONFIG) {
                // Example: device level 2 gives 0 (local run model); any other level gives 1
                // (remote).
                service = AndroidNDKSyncHelper.getDevLevel() == 2 ? 0 : 1;
                ProcessStrategy.setStrategyInUse("current_projection", service);
            } else {
                service = serviceModeConfig != 0 ? 1 : 0;
            }
            return service != 0;
        } else {
            ProcessStrategy.setStrategyInUse("current_projection", 0);
            return false;
        }
    }

    /**
     * Audio mode always blocks. Otherwise it returns true if the personal-center menu lists
     * "MultiScreen" and the multi-screen config is on, or else if alwaysConnect is true; with the
     * defaults the result is true.
     */
    public static boolean shouldAutoStart() {
        boolean isOpen = false;

        //音频模式下，不允许自动开启
        if (com.lanvenex.partner.audio.AudioModeManager.getInstance().isAudioMode()) {
            TVCommonLog.i("ProjectionHelper", "isStartProjection \uff0caudio mode , do nothing");
            return false;
        }

        // Needed here so alwaysConnect reflects the config rather than its initial true.
        parseProjectionConfig();
        //后台开启
        boolean alwaysFlag = alwaysConnect;

        //个人中心菜单包含多屏时，由多屏配置开关决定
        String perCenterMenu = TvBaseHelper.getPerCenterMenu();
        // The menu string must not be null, since contains is called on it directly.
        if (perCenterMenu.contains("MultiScreen")) {
            isOpen = CommonCfgUtils.isMultiScreenEnabled();
        }

        if (isOpen) {
            TVCommonLog.i("ProjectionHelper", "isSupportMultiScreen true");
            return true;
        }

        // 未开启多屏，但允许后台常连
        if (alwaysFlag) {
            TVCommonLog.i("ProjectionHelper", "isSupportMultiScreen false,but,has AlwaysConnect");
            return true;
        }

        return false;
    }

    /**
     * Like the switches below, an absent key (0xffff) counts as enabled; only an explicit 0 turns
     * it off.
     */
    private static boolean isWssConfigEnabled() {
        parseProjectionConfig();
        return wssConfig != 0;
    }

    public static boolean isSkipAdEnabled() {
        parseProjectionConfig();
        return skipAdConfig != 0;
    }

    public static boolean isSaveHistoryEnabled() {
        parseProjectionConfig();
        return saveHistoryConfig != 0;
    }

    private static boolean isDaemonEnabled() {
        parseProjectionConfig();
        return daemonConfig != 0;
    }

    public static boolean isProjectionEnabled() {
        parseProjectionConfig();
        return projectionConfig != 0;
    }

    /**
     * Uses double-checked locking: the config is read and parsed at most once per process.
     * configParsed is set even for an empty or malformed string, so the defaults then stay for the
     * process's lifetime.
     */
    private static void parseProjectionConfig() {
        if (configParsed) {
            return;
        }
        synchronized (lock) {
            if (!configParsed) {
                String info = CommonCfgUtils.getProjectionConnectConfig();
                TVCommonLog.i("ProjectionHelper", "parseProjectionConfig:" + info);
                if (!TextUtils.isEmpty(info)) {
                    try {
                        JSONObject object = new JSONObject(info);
                        daemonConfig = object.optInt("daemon", DEFAULT_CONFIG);
                        saveHistoryConfig = object.optInt("save_history", DEFAULT_CONFIG);
                        skipAdConfig = object.optInt("skip_ad", DEFAULT_CONFIG);
                        wssConfig = object.optInt("config_wss", DEFAULT_CONFIG);
                        serviceModeConfig = object.optInt("servicemode", DEFAULT_CONFIG);
                        projectionConfig = object.optInt("projection", DEFAULT_CONFIG);
                        // optBoolean returns false when the value is not a boolean or boolean-like
                        // string, which would then turn off the background connection.
                        if (object.has("always_connect")) {
                            alwaysConnect = object.optBoolean("always_connect");
                        }
                        mirrorSupported = object.optInt("mirror", 0) == 1;
                    } catch (JSONException e) {
                            // Only the JSONObject constructor can throw here, since the opt calls
                            // return defaults, so a malformed string leaves every field at its
                            // default.
                            TVCommonLog.e("ProjectionHelper", "parseProjectionConfig Exception:" + e.getMessage());
                    }
                }
                configParsed = true;
            }
        }
    }

    /**
     * The intent must not be null, since it is read outside the try. A missing, empty or
     * unparsable "control" extra returns null.
     */
    public static ProjectionPlayControl parsePlayControl(Intent intent) {
        String controlJson = intent.getStringExtra("control");
        ProjectionPlayControl ppc = null;
        try {
            if (!TextUtils.isEmpty(controlJson)) {
                TVCommonLog.i("ProjectionHelper", "getProjectionPlayControlFromIntent ppc=" + controlJson);
                ppc = (new Gson()).fromJson(controlJson, ProjectionPlayControl.class);
            }
        } catch (Exception e) {
            TVCommonLog.e("ProjectionHelper", "PlayerIntent Exception:" + e.getMessage());
        }
        return ppc;
    }

    /**
     * Reads the phone info from the "token" extra. It returns null when the extra is missing,
     * empty or unparsable, and the intent itself must not be null.
     */
    public static PhoneInfo parsePhoneInfo(Intent intent) {
        String phoneJson = intent.getStringExtra("token");
        PhoneInfo phoneInfo = null;
        try {
            if (!TextUtils.isEmpty(phoneJson)) {
                phoneInfo = (new Gson()).fromJson(phoneJson, PhoneInfo.class);
            }
        } catch (Exception e) {
            TVCommonLog.e("ProjectionHelper", "PlayerIntent Exception:" + e.getMessage());
        }
        return phoneInfo;
    }

    /**
     * Listens for the app-start action with the static appStartReceiver; it is called only once
     * per process because performerInitialized guards it.
     */
    private static void registerAppStartReceiver() {
        TVCommonLog.i("ProjectionHelper", "registerAppStart  Plugin.voicePerformer   ProjectionPerformer~~~");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvenex.video.APPSTART");
        BroadcastUtils.registerReceiver(ApplicationConfig.getAppContext(), appStartReceiver, intentFilter);
    }

    public static boolean isImageControl(ProjectionPlayControl ppc) {
        return ppc != null && TextUtils.equals(ppc.mediaType, "image");
    }

    /**
     * The image bridge is added to the performer before the browser starts, so a later "stop"
     * control can close it. The application context is stored, not the activity, so the bridge
     * does not hold the activity.
     */
    public static void pullUpImageBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            ICLog.e("ProjectionHelper", "pullUpImageBrowser ,Wrong parameter");
            return;
        }
        ICLog.i("ProjectionHelper", "pullUpImageBrowser url=" + url);
        imageBridge.setContext(context.getApplicationContext());
        addPlayBridge(imageBridge);
        Intent intent = new Intent(context, PluginLaunchActivity.class);
        intent.putExtra("plugin_name", "projection");
        intent.putExtra("activity_name", "com.lanvenex.icagent.ui.view.ImageBrowserActivity");
        intent.putExtra("package_name", "com.lanvenex.projection");
        intent.putExtra("imageUrl", url);

        //如果是开放平台，需要用startActivityForResult去启动
        if (context instanceof OpenJumpProxyActivity) {
            // For this proxy activity the browser is started for a result with the open-main
            // return code, and its result goes back to the proxy activity.
            FrameManager.getInstance().startTvActivityForResult((OpenJumpProxyActivity) context, intent, HippyRequestCodePaser.OPEN_MAIN_RETURN_CODE);
        } else {
            FrameManager.getInstance().startActivity(context, intent);
        }
    }

    /**
     * Removes the shared image bridge; a later pullUpImageBrowser adds it again.
     */
    public static void removeImageBridge() {
        ProjectionManager.getPerformer().removeInterface(imageBridge);
    }


    /**
     * Each bridge method here forwards straight to the performer that ProjectionManager currently
     * holds.
     */
    public static void addPlayBridge(IPlayInterfaceBridge icb) {
        ProjectionManager.getPerformer().addInterface(icb);
    }

    public static void removePlayBridge(IPlayInterfaceBridge icb) {
        ProjectionManager.getPerformer().removeInterface(icb);
    }

    /**
     * Unbinding and the phone list are delegated to the performer, and results arrive only through
     * the listener.
     */
    public static void unbindAllPhones(ProjectionBindPhoneBridge.ControlBindPhoneListener listener) {
        ProjectionManager.getPerformer().doUnbindAllPhone(listener);
    }

    public static void unbindPhone(PhoneInfo info, ProjectionBindPhoneBridge.ControlBindPhoneListener listener) {
        ProjectionManager.getPerformer().doUnbind(info, listener);
    }

    public static void requestPhoneList(ProjectionBindPhoneBridge.PhoneListListener phoneListListener) {
        ProjectionManager.getPerformer().requestPhoneList(phoneListListener);
    }

    /**
     * Registration is posted to the event bus handler, so callers on any thread return at once.
     */
    public static void registerGuidReceiver() {
        AppEventBus.getHandler().post(() -> registerGuidReceiverNow());
    }

    private static void registerGuidReceiverNow() {
        // The null check makes repeated initProjection calls register the GUID receiver only once.
        if (guidReceiver == null) {
            guidReceiver = new GuidChangeReceiver();
            BroadcastUtils.registerReceiver(QQLiveApplication.getAppContext(), guidReceiver, new IntentFilter("com.tencent.guid"));
        }
    }

    // 播放状态码转换为投屏播放动作
    public static String toPlayAction(int playstatus) {
        // Examples: 0 and 4 map to "start_buffer", 102 to "stop", 1002 to "ad_play", and an
        // unlisted code such as 7 to "unknown".
        String playAction;
        switch (playstatus) {
            case 0:
            case 4:
                playAction = "start_buffer";
                break;
            case 1:
            case 2:
                playAction = "play";
                break;
            case 5:
            case 102:
                playAction = "stop";
                break;
            case 1001:
            case 1002:
            case 1003:
                playAction = "ad_play";
                break;
            case 3:
                playAction = "pause";
                break;
            default:
                playAction = "unknown";
                break;
        }
        return playAction;
    }


    /** Tells the phones the projected video's play status, as toPlayAction names it, over the projection channel. */
    public static void reportPlayStatus(ProjectionPlayControl video, int playStatus) {
        // A fresh object carries only the action, media type and URL, so no other control fields
        // from the incoming video are echoed back.
        ProjectionPlayControl state = new ProjectionPlayControl();
        state.playAction = toPlayAction(playStatus);
        state.mediaType = video.mediaType;
        state.playUrl = video.playUrl;
        // Serialised with Gson and sent through the config WSS channel's client under the
        // projection performer's category; the video must not be null.
        ConfigWssChannel.getInstance().getClient().send(ProjectionPerformer.CATEGORY, new Gson().toJson(state), null);
    }

    /**
     * Lets projected play controls close the image browser opened by pullUpImageBrowser.
     */
    private static class ImagePlayControlBridge implements IPlayInterfaceBridge {

        private Context appContext;

        public void setContext(Context context) {
            appContext = context;
        }

        @Override
        public void onPlayControl(ProjectionPlayControl pc) {
            if (pc != null) {
                TVCommonLog.i("ProjectionHelper", "onPlayControl playAction=" + pc.playAction);
                // Only "stop" is handled, and only after a context was set. The broadcast asks the
                // image browser to stop, then the bridge removes itself so later controls no
                // longer reach it.
                if ("stop".equals(pc.playAction) && appContext != null) {
                    Intent intent = new Intent("com.lanvenex.icagent.ui.image.ACTION_STOP_PLAY");
                    BroadcastUtils.sendBroadcast(appContext, intent);
                    ProjectionManager.getPerformer().removeInterface(imageBridge);
                }
            }
        }
    }
}

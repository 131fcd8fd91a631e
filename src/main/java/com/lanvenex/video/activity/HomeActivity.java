/*
 * Runs the TV home screen. At creation it decides whether a login guide, a splash ad or the
 * loading view comes first. It then builds the content in steps (content view, then status bar,
 * then logic init), driven by delayed messages on HomeHandler. The splash and guide fragments
 * report back through listener callbacks. The splash-end message posts SplashEndEvent and calls
 * showContent, which schedules logicInit. Home-ready work fires only once the home data has loaded
 * and any splash that started has ended. Mode changes swap the one fragment tagged
 * "home_mode_fragment" between channel, child and elder layouts and rebind the shared views to it.
 */
package com.lanvenex.video.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.xiri.Feedback;
import com.iflytek.xiri.scene.Scene;
import com.lanvenex.msg.lib.client.MsgServiceClient;
import com.lanvenex.utils.helper.OpenGLHelper;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.h5.H5Helper;
import com.lanvenex.video.helper.CapabilityHelper;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.hippy.intent.HippyRequestCodePaser;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.preload.PreloadManager;
import com.lanvenex.video.receiver.PushMsgReceiver;
import com.lanvenex.video.util.MainThreadUtils;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.NetworkUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.voice.VoiceHandlerFactory;
import com.lanvenex.video.voice.exit.VoiceExitChecker;
import com.lanvenex.video.voice.feedback.VoiceFeedbackHelper;
import com.lanvenex.video.voice.feedback.VoiceFeedbackSender;
import com.lanvenex.video.voice.listener.IVoiceSceneListener;
import com.lanvenex.video.voice.scene.VoiceSceneState;
import com.lanvenex.video.voice.util.VoiceConfig;
import com.lanvenex.video.voice.util.VoiceSceneAdbDebugger;
import com.lanvenex.video.widget.BaseHomeModeFragment;
import com.lanvenex.video.widget.ChildHomeFragment;
import com.lanvenex.video.widget.ElderHomeFragment;
import com.lanvenex.video.widget.HomeChannelFragment;
import com.lanvenex.video.widget.HomeModePage;
import com.lanvenex.video.widget.HomePageHelper;
import com.lanvenex.video.widget.LoginExpiredGuideFragment;
import com.lanvenex.video.widget.LoginGuideFragment;
import com.lanvenex.video.widget.SplashAdFragment;
import com.lanvenex.video.widget.component.RecyclerView;
import com.lanvenex.video.widget.multi.FocusMoveHelper;
import com.lanvenex.video.widget.multi.MultiPager;
import com.lanvenex.voice.feedback.VoiceFeedBack;
import com.lanvenex.voice.scene.VoiceScene;
import com.lanvenex.voice.utils.VoiceJsonUtil;
import com.ktkid.video.R;
import com.scene.query.SceneQueryBuilder;
import com.tencent.push.receiver.ReceiverRegistry;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.AppStartTracker;
import com.tencent.qqlive.utils.key.RemoteKeyHandler;
import com.tencent.qqlivetv.accountcenter.AccountCenter;
import com.tencent.qqlivetv.arch.MultiModeView;
import com.tencent.qqlivetv.arch.chosenad.ChosenAdViewModel;
import com.tencent.qqlivetv.arch.home.dataserver.NavigationTipsManager;
import com.tencent.qqlivetv.arch.home.idle.HomeIdleMonitor;
import com.tencent.qqlivetv.arch.util.ChannelUiHelper;
import com.tencent.qqlivetv.arch.util.ForegroundStyleUtils;
import com.tencent.qqlivetv.arch.util.HomeActivityHelper;
import com.tencent.qqlivetv.arch.util.VoiceCommandHelper;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ChangeMultiModeEvent;
import com.tencent.qqlivetv.arch.viewmodels.events.ChannelJumpEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.CloseMultiModeChooserEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.DestroySplashWindowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.DetailTabInfoUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HideNavigationTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HideVoiceGuideFloatLayerEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HideVoiceTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeDataErrorEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeLoadFinishedEvent;
import com.tencent.qqlivetv.arch.viewmodels.events.HomeModeChangedEvent;
import com.tencent.qqlivetv.arch.viewmodels.events.HomeReadyDoneEvent;
import com.tencent.qqlivetv.arch.viewmodels.events.HomeReadyEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LogicInitEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LoginGuideEndEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.MovieRankGuideShowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowChosenAdEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowMultiModeSelectEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowNavigationTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowVoiceGuideFloatLayerEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowVoiceTipsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowWindowEvent;
import com.tencent.qqlivetv.arch.viewmodels.events.SplashEndEvent;
import com.tencent.qqlivetv.arch.yjview.FocusAdPlayerComponent;
import com.tencent.qqlivetv.arch.yjview.ScreenMaskComponent;
import com.tencent.qqlivetv.arch.yjview.ScreenMaskData;
import com.tencent.qqlivetv.capability.report.CapabilityReportListener;
import com.tencent.qqlivetv.channel.ChannelStateManager;
import com.tencent.qqlivetv.datong.DtReportHelper;
import com.tencent.qqlivetv.detail.event.ChangeModeEvent;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.hippy.HippyPerformerLoader;
import com.tencent.qqlivetv.homestate.HomeStateHost;
import com.tencent.qqlivetv.homestate.HomeStateListener;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.monitor.LaunchStepMonitor;
import com.tencent.qqlivetv.menu.MenuDialogManager;
import com.tencent.qqlivetv.menu.voice.MenuVoiceHelper;
import com.tencent.qqlivetv.model.advertisement.ADProxy;
import com.tencent.qqlivetv.model.guide.GuideHelper;
import com.tencent.qqlivetv.model.guide.HomeGuideEvent;
import com.tencent.qqlivetv.model.multimodel.MultiModelSelections;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.permission.PermissionHelper;
import com.tencent.qqlivetv.model.popup.PopupManager;
import com.tencent.qqlivetv.model.provider.ProviderThread;
import com.tencent.qqlivetv.model.redrot.RedDotManager;
import com.tencent.qqlivetv.model.sports.SportsAccountHelper;
import com.tencent.qqlivetv.model.startup.StartupTaskManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.stopservice.StopServiceManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.model.voice.VoiceContextManager;
import com.tencent.qqlivetv.plugincenter.load.PluginLoader;
import com.tencent.qqlivetv.plugincenter.perform.IHippyPerformer;
import com.tencent.qqlivetv.privacy.PrivacyAgreementUtils;
import com.tencent.qqlivetv.projection.ProjectionHelper;
import com.tencent.qqlivetv.rankguide.RankGuideState;
import com.tencent.qqlivetv.report.HomeReportHelper;
import com.tencent.qqlivetv.resource.ResourceUrlConfig;
import com.tencent.qqlivetv.start.AppInitHelper;
import com.tencent.qqlivetv.start.StartSceneRecorder;
import com.tencent.qqlivetv.statusbar.base.StatusBar;
import com.tencent.qqlivetv.statusbar.base.StatusBarFactory;
import com.tencent.qqlivetv.statusbar.base.StatusBarLayout;
import com.tencent.qqlivetv.statusbarmanager.StatusbarHelper;
import com.tencent.qqlivetv.trace.HomeLaunchTracer;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleRegistry;
import com.tencent.qqlivetv.uikit.widget.OnHomePageScrollListener;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TvBaseFragment;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.utils.AccountVipHelper;
import com.tencent.qqlivetv.utils.AndroidUtils;
import com.tencent.qqlivetv.utils.ConnectivityHelper;
import com.tencent.qqlivetv.utils.HomeResumeHelper;
import com.tencent.qqlivetv.utils.LicenseHelper;
import com.tencent.qqlivetv.utils.LoginGuideHelper;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.qqlivetv.voiceguide.VoiceGuideChildTips;
import com.tencent.qqlivetv.voiceguide.VoiceGuideFloatLayer;
import com.tencent.qqlivetv.widget.HorizontalScrollGridView;
import com.tencent.qqlivetv.widget.ModeChangeDialog;
import com.tencent.qqlivetv.widget.autolayout.AutoConstraintLayout;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.base.WindowPlayerSwitchListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home activity that hosts the window player, the status bar, the multi-mode chooser, the splash
 * and login-guide fragments and the voice scenes. It implements their callback interfaces so each
 * of them reports straight back here.
 */
public class HomeActivity extends BasePlayerActivity<BasePlayerModel>
        implements IVoiceSceneListener, LoginExpiredGuideFragment.Listener, LoginGuideFragment.Listener, SplashAdFragment.Listener,
        MultiModeView.Callback, HomeStateHost, MultiModelSelections.ChangeModeCallback, OnHomePageScrollListener,
        TvBaseFragment.OnChangeBackgroundListener, WindowPlayerSwitchListener {
    private static final String TAG = "HomeActivity";

    /**
     * Key read from the launch ActionValueMap to decide whether the splash ad should be requested.
     * It is only consulted when that map is present; without it the ad stays required.
     */
    public static final String HOME_ARGS_REQUESTAD = "need_request_splash_ad";

    // the delay time to show the popup, after the channel changed
    public static final int SHOW_POPUP_DELAY = 1500;
    /**
     * Class used by other code as the home activity class. It is resolved once in the static block
     * below.
     */
    public static final Class CLASS;

    static {
        // CLASS becomes the class found for the lookup name, if any. When that name is empty or
        // the class cannot be loaded, cls stays null and CLASS falls back to HomeActivity itself.
        Class<?> cls = null;
        if (!TextUtils.isEmpty("")) {
            try {
                cls = Class.forName("");
            } catch (ClassNotFoundException e) {
                cls = null;
            }
        }
        CLASS = cls == null ? HomeActivity.class : cls;

        // Loads the native library when the class is loaded, so it is in place before any instance
        // runs onCreate.
        PluginLoader.loadLibrary("qqlivetv", "libqqlivetv.so");
    }

    /**
     * Records whether the home menu mask should be visible while a player window covers the
     * screen. onPlayerLayerAttached and onStatusBarFullyHidden set it, and onPlayerLayerDetached
     * applies it back to the mask.
     */
    private boolean maskWasVisible = false;
    /**
     * Set once the chosen ad view is shown and cleared when the ad finishes. While it is set, a
     * "splash_end" callback gives the ad focus and marks SplashEndEvent as ad-focused.
     */
    private boolean adFocusPending = false;

    /**
     * Runnable posted on the provider thread from logicInit. When the "capability_switch" config
     * turns the feature on, it installs a report listener and starts the capability monitor.
     */
    private static class CapabilityMonitorTask implements Runnable {
        /**
         * Static, so it is shared by every HomeActivity instance in the process. It becomes true
         * only after startMonitor returns, and onStart, onStop and logicInit check it to resume,
         * pause or skip starting the monitor.
         */
        private static AtomicBoolean started = new AtomicBoolean(false);

        @Override
        public void run() {
            // Device level 2 skips the monitor entirely, and started stays false.
            if (AndroidNDKSyncHelper.getDevLevelStatic() == 2) {
                return;
            }
            try {
                String capabilityConfig = ConfigManager.getInstance().getConfig("capability_switch");
                // A missing or malformed config throws here. The catch below logs it, and started
                // stays false, so the next logicInit schedules the task again.
                JSONObject capability_switch_json = new JSONObject(capabilityConfig);
                String switchStr = capability_switch_json.optString("switch");
                // Only the exact lowercase value "on" enables the monitor. Any other value,
                // including an absent key (optString gives ""), leaves it off.
                if (TextUtils.equals(switchStr, "on")) {
                    CapabilityHelper.setReportListener(new CapabilityReportListener() {
                        @Override
                        public void onReport(String events) {
                            // Each report wraps the events in brackets, so events "a,b" become
                            // "[a,b]". The result goes into the "capability_events" property.
                            String content = "[" + events + "]";
                            Properties prop = new NullableProperties();
                            prop.put("capability_events", content);

                            // The same event id and properties are sent twice: once as a UA stream
                            // record tagged with the current page path, and once as a custom
                            // event.
                            String eid = "capability_change_level";
                            UniformStatData data = StatUtil.getInitedStatData();
                            data.setElementData(PathRecorder.getInstance().getCurrentPath(), null, null, eid, null, null);
                            StatUtil.setUniformStatData(data, prop, PathRecorder.getInstance().getCurrentPath(), null, null);
                            StatUtil.reportUAStream(data);

                            StatUtil.reportCustomEvent(eid, prop);
                        }
                    });

                    String ishookStr = capability_switch_json.optString("ishook");
                    // Boolean.valueOf is true only for "true" in any letter case. "TRUE" gives
                    // true, while "1" or a missing key (empty string) gives false.
                    boolean isHook = Boolean.valueOf(ishookStr);
                    String jsonString = ConfigManager.getInstance().getConfig("capability_config");
                    CapabilityHelper.startMonitor(jsonString, isHook);
                    // Set only after startMonitor has returned without throwing, so a failure
                    // above leaves the task eligible to run again.
                    started.set(true);
                }
            } catch (Exception e) {
                // Catches JSON and config failures alike. Nothing is retried here; retrying
                // depends on started staying false.
                TVCommonLog.e("HomeActivity", "startMonitor error=" + e.getMessage());
            }
        }
    }

    /**
     * Static flag, true from onResume until onPause or onStop, so code outside this activity can
     * tell whether the home screen is in front.
     */
    public static boolean sResuming = false;

    /**
     * Static, so the push receiver is registered at most once per process, on the application
     * context, even when the activity is recreated. It is never unregistered in onDestroy.
     */
    private static boolean pushReceiverRegistered = false;

    private MultiModeView multiModeView;

    private SplashAdFragment splashAdFragment;

    private LoginGuideFragment loginGuideFragment;
    private LoginExpiredGuideFragment loginGuideFragmentAlt;

    /**
     * Holds the channel fragment while mode 0 is attached. attachModeFragment sets it to null for
     * the child and elder layouts.
     */
    private HomeModePage modeFragment = null;
    /**
     * Content build stage: 0 means nothing is built, 1 means the content view is built, 2 means
     * the status bar is built. showContent switches on it so that each stage runs at most once.
     */
    private int initStep = 0;
    private HomeActivity.HomeHandler homeHandler;
    /**
     * Back strategy parsed from "back_strategy". It is passed to a new channel fragment or a
     * ChannelJumpEvent, then reset to 0 once used.
     */
    private int jumpStrategy;

    /**
     * Launch arguments from the creating intent's "actionArgs" extra. They are null when the extra
     * is absent or not an ActionValueMap.
     */
    private ActionValueMap actionValueMap = null;
    /**
     * True once showContent has built the content view and status bar. Back key handling, intent
     * jumps and mode reconciliation in onResume all wait for it, and onDestroy sets it back to
     * false.
     */
    private boolean contentInited = false;
    /**
     * Channel to open when the channel fragment is created. It comes from launch args, intents or
     * a switch back from child mode, and is cleared once attachModeFragment binds the channel
     * fragment.
     */
    private String pendingChannelId = "";

    /**
     * True while a new intent is being handled. onResume clears it, so isNewIntent is only true
     * between onNewIntent and the next resume.
     */
    private boolean newIntentFlag = false;
    private String currentChannelId = "";
    /**
     * Mode currently shown. -1 means no mode has been applied yet, and changeMode uses that to
     * tell the first apply from a real switch.
     */
    private int currentMode = -1;
    /**
     * True until the first HomeLoadFinishedEvent. It also gates window-focus content init, so that
     * only happens during first startup.
     */
    private boolean firstLoad = false;

    /**
     * homeLoadFinished suppresses the loading view and is one of the gates for home ready.
     * homeReadyDispatched makes sure the home-ready message is scheduled only once.
     */
    private boolean homeLoadFinished = false;
    private boolean homeReadyDispatched = false;

    /**
     * Elapsed-realtime value taken in onStop. onStart uses it to measure time spent in the
     * background, and 0 means the activity has never been stopped.
     */
    private long stopTimestamp = 0L;

    /**
     * Once the red-dot manager reports that it is initialised, the VIP message pull is re-queued
     * on the provider thread.
     */
    private BroadcastReceiver redDotReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lanvenex.video.RED_DOT_MGR_INITED")) {
                // Removing any pending copy first means that repeated broadcasts leave a single
                // pull in the queue.
                ProviderThread.getHandler().removeCallbacks(pullVipMessageTask);
                ProviderThread.getHandler().post(pullVipMessageTask);
            }
        }
    };

    private FragmentManager fragmentManager;

    /**
     * One handler kept for the activity's lifetime. It receives every menu key event and is handed
     * to the menu dialog manager.
     */
    private RemoteKeyHandler remoteKeyHandler = new RemoteKeyHandler();

    private FrameLayout loadingView = null;

    /**
     * Set by a voice "0_exit" command just before onBackPressed. onBackPressed reads and clears it
     * to decide whether to show the exit-unsupported toast.
     */
    private boolean voiceExitPending;

    private ImageView navigationTipsView;

    private Scene xiriScene;
    private VoiceScene voiceScene;
    private VoiceSceneAdbDebugger voiceSceneDebugger;

    private HiveView hiveView;

    //log expose field start

    /**
     * activity resume state, be true between onResume and onPause
     */
    private volatile boolean activityResumed = false;
    private AutoConstraintLayout focusableLayout;
    //log expose field end

    private boolean backKeyVoiceFlag;
    private boolean multiModelInitSkipped = false;
    /**
     * Non-null once changeMode has posted initMultiModel, which stops it being posted again.
     * onDestroy removes the runnable and clears the field.
     */
    private Runnable initMultiModelTask;

    /**
     * Replaces the helper that initActivityHelper created. It must run before logicInit, which
     * registers and initialises whichever helper is set at that moment.
     */
    public void setActivityHelper(HomeActivityHelper mActivityHelper) {
        this.activityHelper = mActivityHelper;
    }

    public boolean isInited() {
        return contentInited;
    }

    public boolean isHomeLoadFinished() {
        return homeLoadFinished;
    }

    /**
     * Also set by onNewIntent, and cleared at the end of every onResume.
     */
    public void setIsNewIntent(boolean state) {
        newIntentFlag = state;
    }

    public boolean isNewIntent() {
        return newIntentFlag;
    }

    private StatusBarLayout statusBarLayout;
    private StatusBar statusBar;
    private MultiPager multiPager;
    private HorizontalScrollGridView horizontalGridView;
    private FrameLayout fragmentContainer;
    public TVCompatImageView mHomeMenuMaskBackground;
    private RecyclerView recyclerView;

    //voice tips start
    private VoiceGuideChildTips voiceGuideChildTips;
    private FrameLayout licenseLogoLayout;
    private FrameLayout loginGuideLayout = null;
    /**
     * True between onLoginGuideStart and onLoginGuideEnd. It guards onLoginGuideEnd so that its
     * teardown runs once even when both the guide and an activity result report the end.
     */
    private boolean loginGuideShowing = false;
    private TVCompatImageView rankGuideImage;

    //voice tips end

    //playerWindow states start
    private boolean playerWindowShown;
    //playerWindow states end
    private boolean splashStarted = false;
    private boolean splashEnded = false;
    private boolean windowFocused = false;

    private ChosenAdViewModel adViewModel;

    /**
     * Set on "splash_jump". While it is set, home load and splash removal leave the loading view
     * up, and hideLoadingAfterJump clears it once home data has loaded.
     */
    private boolean splashJumped = false;

    /**
     * One-shot observer added when the chosen ad view is created. On the first ON_HIDE it forwards
     * the event to the ad, rebinds the ad to the current lifecycle owner, then removes itself.
     */
    private TVLifecycleObserver tvLifecycleListener = new TVLifecycleObserver() {
        @Override
        public void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
            if (event.getType() == TVLifecycle.EventType.ON_HIDE) {
                if (adViewModel != null) {
                    adViewModel.onStateChanged(owner, event);
                    // The rebind happens after forwarding, so the ad handles the hide under its
                    // old owner before it follows the current one.
                    adViewModel.bindLifecycleOwner((TVLifecycleOwner) getTVLifecycleOwnerRef().get());
                }
                // Removing the observer makes it react to only one hide event. A new ad view adds
                // it again.
                getTVLifecycle().removeObserver(tvLifecycleListener);
            }
        }

        @Override
        public boolean isIgnoreAddingStates() {
            return false;
        }
    };

    /**
     * Reacts to the multi-mode view sliding the status bar in and out. It keeps the home menu
     * mask, the license logo and focus consistent with whether the bar is showing.
     */
    final MultiModeView.StatusBarListener statusBarListener = new MultiModeView.StatusBarListener() {
        @Override
        public void onStatusBarFullyShown() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onStatusBarFullyShown");
            }
            // The mask is managed only in channel mode (0). Child and elder layouts keep it gone
            // through attachModeFragment.
            if (MultiModelSelections.getInstance().getCurrentMode() == 0) {
                maskWasVisible = false;
                mHomeMenuMaskBackground.setVisibility(View.INVISIBLE);
            }
            if (statusBar != null) {
                statusBar.setHidden(false);
            }
            // When the bar becomes fully visible, focus goes back to the current home fragment if
            // that fragment does not already hold it.
            requestFragmentFocus();
            updateLicenseLogoVisibility(true);
            DtReportHelper.reportViewShow(statusBarLayout);
        }

        @Override
        public void onStatusBarFullyHidden() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onStatusBarFullyHidden");
            }
            if (MultiModelSelections.getInstance().getCurrentMode() == 0) {
                // While a player window is shown the mask is not made visible. Instead it is
                // recorded in maskWasVisible, and onPlayerLayerDetached shows it later.
                if (playerWindowShown) {
                    maskWasVisible = true;
                } else {
                    mHomeMenuMaskBackground.setVisibility(View.VISIBLE);
                }
            }
            if (statusBar != null) {
                statusBar.setHidden(true);
            }
            updateLicenseLogoVisibility(false);
        }

        @Override
        public void onStatusBarStartHide() {
            // Tells the mode selection model that hiding has begun, before the bar is fully
            // hidden.
            MultiModelSelections.getInstance().onStatusBarHiding();
        }

        @Override
        public void onStatusBarStartShow() {
            updateLicenseLogoVisibility(true);
        }
    };
    /**
     * Held in a field so onDestroy can remove it from the provider thread if it is still pending.
     */
    private HomeActivity.CapabilityMonitorTask capabilityStarter = new HomeActivity.CapabilityMonitorTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved support-fragment state stops the fragment manager from restoring old
        // fragments. The splash, guide and mode fragments are always rebuilt by the code below.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Marks first startup. onWindowFocusChanged and onHomeLoadFinishedEvent rely on it.
        firstLoad = true;
        // The handler is bound to the main looper, so every delayed init step runs on the UI
        // thread in the order it was scheduled.
        homeHandler = new HomeActivity.HomeHandler(this, Looper.getMainLooper());
        // The helper must exist before checkExitWhenJump or handleIntent can call it.
        initActivityHelper();
        setContentLayout(R.layout.activity_tv);
        setClipChildren(false);

        hiveView = findViewById(R.id.hive_view);
        ScreenMaskComponent screenMaskComponent = new ScreenMaskComponent();
        hiveView.bindComponent(screenMaskComponent, this);
        fragmentManager = getSupportFragmentManager();
        // Defaults to requesting the splash ad. Launch args can turn it off through
        // HOME_ARGS_REQUESTAD.
        boolean adRequired = true;
        Intent intent = getIntent();
        if (intent != null) {
            Object actionArgsExtra = intent.getSerializableExtra("actionArgs");
            if (actionArgsExtra instanceof ActionValueMap) {
                actionValueMap = (ActionValueMap) actionArgsExtra;
            }

            if (actionValueMap != null) {
                adRequired = actionValueMap.getBoolean(HOME_ARGS_REQUESTAD);
            }

        }
        // Start order: a login guide, if one is added, wins; otherwise the splash ad if it is
        // allowed and not yet shown; otherwise content is built right away behind the loading
        // view.
        if (!tryShowLoginGuide()) {
            AppStartTracker.getInstance().setShowLoginGuide(false);
            if (adRequired && isAdAllowed() && !InterfaceTools.appRun().hasShowSplash()) {
                // Any existing mode fragment is removed at once, so it cannot sit behind the
                // splash fragment.
                removeModeFragment();
                initSplashAd(true);
            } else {

                // do logic init
                TVCommonLog.i(TAG, "need_ad = " + adRequired + " ad_showed = " + InterfaceTools.appRun().hasShowSplash());
                // Without a splash, this marks the same init step that onLoginGuideStart marks, so
                // the launch monitor sees it on every path.
                LaunchStepMonitor.getInstance().markStep(InitStep.SPLASH_CREATE.ordinal());
                showLoading();
                // Builds the content view and status bar now and schedules logicInit 300 ms later.
                showContent();
            }
        } else {
            AppStartTracker.getInstance().setShowLoginGuide(true);
            // With the guide showing, the mode fragment is dropped. Content is built later, from
            // onLoginGuideStart or after the guide ends.
            removeModeFragment();
        }

        // Inflates the player window stub and sets up the player layer on every start path.
        initPlayerView();
        probeOpenGL();
        // Registers this class as the root activity for the frame manager.
        FrameManager.getInstance().setRootActivityClass(this.getClass());
        TVCommonLog.i(TAG, "[appstart] onCreate");
        HomeLaunchTracer.getInstance().onHomeCreate();

        //registe the broadcast which Receives red dots init state
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the red-dot manager's init broadcast. onDestroy unregisters it.
        intentFilter.addAction("com.lanvenex.video.RED_DOT_MGR_INITED");
        registerReceiver(redDotReceiver, intentFilter);
        // Starts the reporting page parameters with an empty map.
        DtReportHelper.setPageParams(this, new android.support.v4.util.ArrayMap<String, Object>());

        // Message-center actions are routed to a single PushMsgReceiver for the whole process.
        if (!pushReceiverRegistered) {
            //注册消息相关的receiver
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tencent.oma.push.ACTION_PUSH_MSG_RECEIVE");
            filter.addAction("com.tencent.guid");
            filter.addAction("com.lanvenex.message.center.permission.CHANGE_RED_DOT_STATE");
            filter.addAction("com.lanvenex.message.center.SHOW_VCOIN_UPDATE");
            filter.addAction("com.lanvenex.message.center.SET_COOKIE");
            filter.addAction("com.lanvenex.message.center.PULL_VIP_MESSAGE");
            filter.addAction("com.lanvenex.message.center.CLEAR_VIP_MESSAGE");
            filter.addAction("com.lanvenex.message.center.DELETE_VIP_MESSAGE");
            filter.addAction("com.lanvenex.message.center.UPDATE_MESSAGE_STATUS");
            filter.addAction("com.lanvenex.message.center.RECEIVABLE_MSG");
            filter.addAction("com.lanvenex.message.center.REJECTIVE_MSG");
            filter.addAction("com.lanvenex.message.center.SWITCH_ENV");
            // Registered on the application context, so the receiver outlives this activity.
            ReceiverRegistry.register(getApplicationContext(), new PushMsgReceiver(), filter);
            pushReceiverRegistered = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HomeLaunchTracer.getInstance().onHomeRestart();
    }

    //if use_ad is true return true
    protected boolean isAdAllowed() {
        // Child builds never show the splash ad. Subclasses may override this.
        return !ApplicationConfig.isChildApp();
    }

    /**
     * Brings content up to the status-bar stage, depending on initStep: from 0 it builds both the
     * content view and the bar, from 1 only the bar, and at 2 nothing. In every case it then
     * queues logicInit.
     */
    private void showContent() {
        TVCommonLog.i(TAG, "showContent");
        switch (initStep) {
            case 0:
                initContentView();
                showStatusBarView();
                contentInited = true;
                break;
            case 1:
                showStatusBarView();
                contentInited = true;
                break;
            default:
                break;
        }
        // Removing the pending message first collapses calls made within 300 ms of each other into
        // a single logicInit. Two calls 500 ms apart each run one.
        homeHandler.removeMessages(1048583);
        homeHandler.sendEmptyMessageDelayed(1048583, 300L);
    }

    @Override
    protected boolean needDtReport() {
        return true;
    }

    /**
     * Builds the multi-mode view, binds the shared layout views and applies the current mode. The
     * initStep guard makes it a no-op once it has run, whether it was reached through showContent
     * or the delayed 1048584 message.
     */
    private void initContentView() {
        if (initStep >= 1) {
            TVCommonLog.i(TAG, "initContentView return, step = " + initStep);
            return;
        }


        TVCommonLog.i(TAG, "initContentView");
        // The event bus is registered here rather than in onCreate, so events start arriving only
        // once the views they touch exist.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        ViewGroup parent = getContentView();
        multiModeView = new MultiModeView(parent);
        multiModeView.setStatusBarListener(statusBarListener);
        multiModeView.setCallback(this);

        if (getIntent() != null) {
            if (actionValueMap != null) {
                // A launch target from "channel_id", falling back to "tab_id", becomes the channel
                // the first channel fragment opens.
                pendingChannelId = actionValueMap.getString("channel_id");
                if (TextUtils.isEmpty(pendingChannelId)) {
                    pendingChannelId = actionValueMap.getString("tab_id");
                }
                parseJumpStrategy(actionValueMap.getString("back_strategy"));

                // A launch that asks to exit on back closes the app here through the helper.
                checkExitWhenJump();
            }
        }

        recyclerView = findViewById(R.id.multi_view_recycler);
        // Gives the recycler the highest layer tag value.
        recyclerView.setTag(R.id.tag_view_layer, Integer.valueOf(Integer.MAX_VALUE));
        fragmentContainer = findViewById(R.id.fragment_container);
        multiPager = findViewById(R.id.multi_pager);
        horizontalGridView = findViewById(R.id.channels_grid_view);
        mHomeMenuMaskBackground = findViewById(R.id.home_menu_mask_bg);
        voiceGuideFloatLayer = new VoiceGuideFloatLayer(this, (FrameLayout) findViewById(R.id.main_tips_layout));

        // The mode comes from the persisted selection. changeMode with fromInit true keeps the VIP
        // channel state untouched.
        int mode = MultiModelSelections.getInstance().getCurrentMode();
        changeMode(mode, true);
        if (mode != 0) {
            initMultiModel();
        }

        // Sets the default background if none has been applied yet.
        ensureBackgroundLoaded();
        jumpStrategy = 0;
        // From here on initContentView returns at once, and showContent skips to the status bar
        // stage.
        initStep = 1;
        showLicenseLogo();
    }

    /**
     * Exits the app, without the exit confirmation flag, when the launch args carry
     * "need_exit_back".
     */
    private void checkExitWhenJump() {
        if (actionValueMap == null) {
            return;
        }
        boolean needExit = actionValueMap.getBoolean("need_exit_back");
        TVCommonLog.i(TAG, "checkNeedExitWhenJump: " + needExit);
        if (needExit) {
            activityHelper.exitApp(false);
        }
    }

    /**
     * Only ICNTV-licensed builds show the logo. They load it as the background of the license
     * layout, and that layout stays null for every other build.
     */
    private void showLicenseLogo() {
        if (LicenseHelper.isIcntvLicense()) {
            licenseLogoLayout = findViewById(R.id.license_logo);
            GlideTV.into(licenseLogoLayout, GlideTV
                    .with(licenseLogoLayout)
                    .load(ResourceUrlConfig.getInstance().getUrl("license_logo_icntv"))
                    ,drawable -> setLicenseBackground(drawable));
        }
    }

    private void setLicenseBackground(Drawable drawable){
        ViewCompat.setBackground(licenseLogoLayout, drawable);
    }

    /**
     * Set when the privacy page returns with an OK result. The next onResume takes and clears it,
     * so it skips the privacy check exactly once.
     */
    private final AtomicBoolean jumpBackFromPrivacy = new AtomicBoolean();

    /**
     * Inflates the player window stub once. findViewById returns null for the stub after it has
     * been inflated, so repeat calls only re-run initPlayerLayer.
     */
    private void initPlayerView() {
        TVCommonLog.i(TAG, "initPlayerView");
        ViewStub playerLayerViewStubMeta = findViewById(R.id.home_player_main_window_meta);
        if (playerLayerViewStubMeta != null) {
            playerLayerViewStubMeta.inflate();
        }

        initPlayerLayer();
    }

    /**
     * 通过GLSurfaceView的模拟界面创建，探测OpenGL的能力
     */
    private void probeOpenGL() {
        // Probing is skipped on the app's first init and once an earlier run has stored OpenGL
        // info.
        if (AppRuntimeEnv.get().isAppFirstInit()) {
            return;
        }
        // 已经探测过一次了
        if (OpenGLHelper.getOpenGLInfo() != null) {
            return;
        }
        final GLSurfaceView glView = findViewById(R.id.gl_surface_view);

        if (glView == null) {
            return;
        }

        glView.setVisibility(View.VISIBLE);
        // A version 1 context is enough to read the renderer, vendor and version strings.
        glView.setEGLContextClientVersion(1);
        glView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // onSurfaceCreated runs on the GL thread. The strings are stored in OpenGLHelper,
                // so later launches return early above.
                if (gl != null) {
                    OpenGLHelper.OpenGLInfo openGLInfo = new OpenGLHelper.OpenGLInfo(
                            gl.glGetString(GL10.GL_RENDERER),
                            gl.glGetString(GL10.GL_VENDOR),
                            gl.glGetString(GL10.GL_VERSION));
                    TVCommonLog.i(TAG, "probe OpenGL when surface created: " + openGLInfo);
                    OpenGLHelper.setOpenGLInfo(openGLInfo);
                }
                // 结束之前，隐藏绘图界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must happen on the UI thread. The probe view is hidden and
                        // detached so it no longer draws.
                        glView.setVisibility(View.GONE);
                        AndroidUtils.removeFromParent(glView);
                    }
                });

            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {

            }
        });
    }

    /**
     * Builds the status bar for the home page and styles it for the current channel. It advances
     * initStep to 2 even when the bar layout is missing.
     */
    private void showStatusBarView() {
        TVCommonLog.i(TAG, "initStatusbarView");
        statusBarLayout = (StatusBarLayout) findViewById(R.id.tv_status_bar);
        if (statusBarLayout != null) {
            voiceGuideChildTips = new VoiceGuideChildTips(this, (FrameLayout) findViewById(R.id.main_tips_layout));
            statusBar = StatusBarFactory.create(HomeActivity.this, statusBarLayout, actionValueMap);
            StatusBarFactory.setPageName(statusBar, "HOMEPAGE");
            StatusBarFactory.setReportPage(statusBar, "HOMEPAGE");
            // On first build the channel id is usually still empty until a page is selected.
            // setCurrentChannel restyles the bar later through message 1048579.
            String currentChannelId = getCurChannelId();
            UiType uiType = ChannelUiHelper.getUiType(currentChannelId);
            statusBar.setStyle(currentChannelId, uiType, "", "");
            statusBarLayout.setVisibility(View.VISIBLE);
        }
        // Setting 2 here keeps showContent from building the bar twice.
        initStep = 2;
    }

    /**
     * Runs once the content exists, from the 1048583 message. It attaches the helper and guides,
     * checks the stop-service state, tries to schedule home ready and kicks off background tasks.
     */
    private void logicInit() {
        TVCommonLog.i(TAG, "logicInit");
        // The helper follows the TV lifecycle from this point on.
        getTVLifecycle().addObserver(activityHelper);
        GuideHelper.attach(this);
        activityHelper.init();

        ADProxy.checkSplashShown(getIntent());
        activityHelper.stopService = StopServiceManager.getInstance().isStopService();
        // If home data has already loaded and no splash is in progress, the home-ready dispatch is
        // queued here. Otherwise onHomeLoadFinishedEvent queues it.
        scheduleHomeReady();
        InterfaceTools.getEventBus().post(new LogicInitEvent());
        MediaPlayerLifecycleManager.getInstance().registerSwitchWindowPlayer(this);
        // Starts the capability monitor 1.5 s later on the provider thread, unless an earlier
        // instance already started it.
        if (!CapabilityMonitorTask.started.get()) {
            TVCommonLog.i("CapabilityManager", "onCreate: 1");
            ProviderThread.getHandler().postDelayed(capabilityStarter, SHOW_POPUP_DELAY);
        }
        ChannelStateManager.getInstance().init();
   }

    /**
     * Adds a login guide fragment into the loading container and returns true, or returns false
     * when no guide applies. Logged-in users, a config value other than 1 (the default is 1), or
     * an already filled loading slot all give false.
     */
    private boolean tryShowLoginGuide() {
        if (!isLoginGuideEnabled()) {
            TVCommonLog.i(TAG, "initLoginGuide no need show!");
            return false;
        }
        // The config defaults to 1, so a missing key keeps the guide supported.
        int support = ConfigManager.getInstance().getConfigIntValue("is_support_login_guide", 1);
        boolean isLoginGuideSupport = support == 1;
        if (!isLoginGuideSupport) {
            TVCommonLog.i(TAG, "initLoginGuide config is not support!");
            return false;
        }
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLogin();
        TVCommonLog.i(TAG, "initLoginGuide isLogin=" + isLogin + ", isAppUpgrade=" + AppRuntimeEnv.get().isAppUpgrade()
                + ",isNewUser" + AppRuntimeEnv.get().isNewUser());
        if (isLogin) {
            return false;
        }
        // A regular login guide takes priority. The expired-login guide is only tried when the
        // regular one is not needed.
        if (LoginGuideHelper.needLoginGuide() && fragmentManager.findFragmentById(R.id.loading) == null) {
            loginGuideFragment = LoginGuideFragment.newInstance();
            loginGuideFragment.setListener(HomeActivity.this);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.loading, loginGuideFragment)
                    .commitAllowingStateLoss();
            return true;
        } else if (LoginGuideHelper.needLoginExpiredGuide() && fragmentManager.findFragmentById(R.id.loading) == null) {
            loginGuideFragmentAlt = LoginExpiredGuideFragment.newInstance();
            loginGuideFragmentAlt.setListener(HomeActivity.this);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.loading, loginGuideFragmentAlt)
                    .commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Shows the screen mask only while the activity is resumed. The show report is sent only after
     * the resumed check passes, even if the hive view holds a different component.
     */
    public void showMask(ScreenMaskData component, String area, ReportInfo reportInfo, boolean canDismiss) {
        if (!isActivityResumed()) {
            TVCommonLog.i(TAG, "showMask activity is not resumed!");
            return;
        }
        // The mask component is bound in onCreate. The instanceof check keeps this safe if the
        // hive view holds another component.
        if (hiveView.getComponent() instanceof ScreenMaskComponent) {
            ((ScreenMaskComponent) hiveView.getComponent()).show(hiveView, component);
            hiveView.setVisibility(View.VISIBLE);
        }

        HomeReportHelper.reportMaskShow(area, reportInfo, canDismiss);
    }

    /**
     * Hides and collapses the mask only when the mask component is the one bound.
     */
    public void hideMask() {
        if (hiveView.getComponent() instanceof ScreenMaskComponent) {
            ((ScreenMaskComponent) hiveView.getComponent()).hide();
            hiveView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the splash ad fragment in the loading container and marks the splash as shown for the
     * app run. needRequest is false after a login guide.
     */
    private void initSplashAd(boolean needRequest) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "initSplashAd start");
        }
        final Fragment f = fragmentManager.findFragmentById(R.id.loading);
        // An existing fragment in the slot is reused only when both guide fragment fields are set.
        // Otherwise a new splash fragment is added.
        if (null != f && loginGuideFragment != null && loginGuideFragmentAlt != null) {
            splashAdFragment = (SplashAdFragment) f;
            splashAdFragment.setListener(HomeActivity.this);
        } else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "initSplashAd new instance");
            }
            splashAdFragment = SplashAdFragment.newInstance(false);
            splashAdFragment.setListener(HomeActivity.this);
            // Tells the fragment whether to fetch an ad or only run its local flow.
            splashAdFragment.setNeedRequestAd(needRequest);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.loading, splashAdFragment)
                    .commitAllowingStateLoss();
            // Recorded for the app run, so a recreated activity does not show the splash again.
            InterfaceTools.appRun().setShowSplash(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only the first window focus after creation starts the delayed content build. Later focus
        // changes, after home has loaded, do nothing.
        if (firstLoad && hasFocus) {
            windowFocused = true;
            scheduleContentInit(true);
        }
    }

    /**
     * Queues initContentView 300 ms later, and only after the window has had focus. A call before
     * focus does nothing; onWindowFocusChanged makes the call itself once focus arrives.
     */
    private void scheduleContentInit(boolean delayed) {
        if (delayed) {
            if (windowFocused) {
                homeHandler.removeMessages(1048584);
                homeHandler.sendEmptyMessageDelayed(1048584, 300L);
            }
        }
    }

    @Override
    public void onLoginExpiredGuideStart() {
        onLoginGuideStart();
    }

    @Override
    public void onLoginExpiredGuideEnd() {
        TVCommonLog.i(TAG, "onLoginExpiredGuideEnd");
        onLoginGuideEnd();
    }

    /**
     * Both guide kinds start the same way.
     */
    @Override
    public void onLoginGuideStart() {
        LaunchStepMonitor.getInstance().markStep(InitStep.SPLASH_CREATE.ordinal());
        loginGuideShowing = true;
        // With built-in default data there is nothing to wait for, so content starts building
        // behind the guide.
        if (AppRuntimeEnv.get().isChosenDefaultData()) {
            scheduleContentInit(true);
        }
    }

    /**
     * Tears down the guide and moves on to the splash without an ad request.
     */
    @Override
    public void onLoginGuideEnd() {
        // The guard makes the teardown run once, whether the guide fragment or a login result ends
        // it.
        if (!loginGuideShowing) {
            return;
        }
        TVCommonLog.i(TAG, "onLoginGuideEnd");
        loginGuideShowing = false;
        if (loginGuideLayout != null) {
            loginGuideLayout.setVisibility(View.VISIBLE);
        }
        InterfaceTools.getEventBus().post(new LoginGuideEndEvent(null));
        // Order matters: the guide is removed, loading is shown if needed, then the splash
        // fragment takes the empty loading slot.
        removeLoginGuide();
        showLoading();
        initSplashAd(false);
        // Clears the upgrade and new-user flags so the guide is not offered again in this run.
        AppRuntimeEnv.get().setIsAppUpgrade(false);
        AppRuntimeEnv.get().setIsNewUser(false);
    }

    /**
     * Receives the splash fragment's progress strings: "splash_start", "splash_end" and
     * "splash_jump". Other values are only logged.
     */
    @Override
    public void onAdSplash(String url) {
        TVCommonLog.i(TAG, "[appstart] onAdSplash action = " + url);

        if ("splash_end".equals(url)) {
            splashEnded = true;
            removeSplashAd();
            // A jump ad can end before home data loads, so the loading view is shown again until
            // it does.
            if (TVUtils.isJumpAd() && !homeLoadFinished) {
                showLoading();
            }
            StartupTaskManager.getInstance().onSplashEnd();
            // The ad gets focus only if it was shown during the splash and its view still exists.
            boolean focus = adFocusPending && (adViewModel != null) && (adViewModel.getRootView() != null);
            if (focus) {
                adViewModel.getRootView().requestFocus();
            }
            homeHandler.removeMessages(1048585);
            Message msg = Message.obtain(homeHandler, 1048585);
            // arg1 carries the focus result to the handler. Integer.MAX_VALUE marks it as focused,
            // so the 1048585 message posts SplashEndEvent with adFocused true and then runs
            // showContent.
            msg.arg1 = focus ? Integer.MAX_VALUE : 0;
            homeHandler.sendMessage(msg);
            // Start-up is reported only when a splash actually ran and home data has loaded.
            // Otherwise onHomeLoadFinishedEvent reports it.
            if (splashStarted && homeLoadFinished) {
                AppStartTracker.getInstance().tryReport();
            }

        } else if ("splash_start".equals(url)) {
            splashStarted = true;
            // splashStarted is always true at this point, so this queues the content build if the
            // window already has focus.
            scheduleContentInit(splashStarted);
        } else if ("splash_jump".equals(url)) {
            splashJumped = true;
            showLoading();
            // After a jump the loading view stays up. Three seconds later it is hidden if home
            // data has loaded by then; otherwise hiding waits for onResume, onStop or another
            // check.
            homeHandler.postDelayed(new Runnable() {
                public void run() {
                    hideLoadingAfterJump();
                }
            }, 3000L);
        }
    }

    /**
     * True while a splash fragment is attached. removeSplashAdFragment clears it.
     */
    public boolean isShowSplash() {
        return splashAdFragment != null;
    }

    public boolean isShowLoginGuide() {
        return loginGuideShowing;
    }

    /**
     * Inflates the navigation tips stub once. Later calls reuse the view.
     */
    private void initNavigationTips() {
        TVCommonLog.i(TAG, "initNavigationTips isNull=" + (navigationTipsView == null));
        if (navigationTipsView == null) {
            ViewStub viewStub = findViewById(R.id.home_navigation_tips_layout);
            if (viewStub != null) {
                navigationTipsView = (ImageView) viewStub.inflate();
            }
        }
    }

    /**
     * The flag is set before the intent is handled, so code run during handling sees isNewIntent
     * true.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        newIntentFlag = true;

        handleIntent(intent);

        super.onNewIntent(intent);
    }

    private HomeActivityHelper activityHelper;

    private void initActivityHelper() {
        if (activityHelper == null) {
            activityHelper = new HomeActivityHelper(this);
        }
    }

    /**
     * Handles an intent carrying an ActionValueMap and returns true whenever one is present. The
     * target channel comes from "channel_id", then "tab_id", then "chosen".
     */
    private boolean handleActionIntent(Intent intent) {
        Object actionArgsExtra = intent.getSerializableExtra("actionArgs");
        if (!(actionArgsExtra instanceof ActionValueMap)) {
            return false;
        }
        ActionValueMap actionArgs = (ActionValueMap) actionArgsExtra;
        String targetChannelId = actionArgs.getString("channel_id");
        if (TextUtils.isEmpty(targetChannelId)) {
            targetChannelId = actionArgs.getString("tab_id");
            // The back strategy is read only when the target came from "tab_id".
            parseJumpStrategy(actionArgs.getString("back_strategy"));
        }

        if (TextUtils.isEmpty(targetChannelId)) {
            // Example: an intent with neither key opens the "chosen" channel.
            targetChannelId = "chosen";
        }

        // Once content exists the jump is posted as an event. Before that, the target is stored
        // and content is built, so the new channel fragment opens on it.
        if (contentInited) {
            InterfaceTools.getEventBus().post(new ChannelJumpEvent(targetChannelId, jumpStrategy));
        } else {
            pendingChannelId = targetChannelId;
            showLoading();
            showContent();
        }

        // Clears the open-jump flag, and the strategy is reset so it applies only to this jump.
        AppInitHelper.getInstance().setIsOpenJump(false);
        jumpStrategy = 0;
        return true;
    }

    /**
     * Intents are ignored before the helper exists and while the service is stopped.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || activityHelper == null || activityHelper.stopService) {
            return;
        }
        if (handleActionIntent(intent)) {
            return;
        }
        String action = AndroidUtils.getAction(intent);
        if ("com.tencent.qqlivetv.projection.open".equals(action)) {
            ProjectionHelper.openProjection(this, intent);
            // Clearing the intent keeps the projection request from being handled again.
            setIntent(null);
        }
    }

    /**
     * Leaves jumpStrategy unchanged when the string is empty or not a number. For example, "2"
     * sets 2, while "x" keeps the previous value.
     */
    private void parseJumpStrategy(String jumpBackStrategy) {
        if (!TextUtils.isEmpty(jumpBackStrategy)) {
            try {
                jumpStrategy = Integer.parseInt(jumpBackStrategy);
            } catch (NumberFormatException e) {
                TVCommonLog.i(TAG, "goHomeActivity format strategy fail");
            }
        }
    }

    /**
     * Shows the full-screen loading view only when no default data exists and home data has not
     * loaded yet. Otherwise the content is already displayable.
     */
    private void showLoading() {
        TVCommonLog.i(TAG, "[splash] startLoading isChosenDefaultData:" + AppRuntimeEnv.get().isChosenDefaultData() + ",isHomeLoadFinished:" + homeLoadFinished);
        if (AppRuntimeEnv.get().isChosenDefaultData() || homeLoadFinished || AppRuntimeEnv.get().isUserDefaultData()) {
        } else {
            if (loadingView == null) {
                loadingView = findViewById(R.id.home_loading_view);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides loading after a splash jump only once home data has loaded. The flag is cleared so
     * this runs once per jump.
     */
    private void hideLoadingAfterJump() {
        TVCommonLog.i(TAG, "[splash] hideLoadingAfterJump");
        if (splashJumped && homeLoadFinished) {
            splashJumped = false;
            hideLoading();
        }
    }

    private void hideLoading() {
        TVCommonLog.i(TAG, "[splash] hideLoading");
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back for the home screen. In order, it closes the mode chooser, ignores back in
     * full-screen playback, lets the mode fragment consume it, and otherwise asks the helper to
     * exit.
     */
    @Override
    public void onBackPressed() {
        // The voice flags are read and cleared first, so they affect only this press, even when an
        // early return follows.
        boolean showUnsupport = backKeyVoiceFlag || voiceExitPending;
        backKeyVoiceFlag = false;
        voiceExitPending = false;
        //检测是否初始化完成
        if (!contentInited) {
            // Back does nothing until content has been built.
            return;
        }
        // An open mode chooser takes the key.
        if (multiModeView != null && multiModeView.isMultiModeViewVisible()) {
            multiModeView.close(true);
            return;
        }

        // In full-screen playback the player layer handles back, so it is ignored here.
        if (getPlayerLayer() != null && getPlayerLayer().isFullScreen()) {
            return;
        }

        // Each home layout decides for itself whether back is used up, for example to move focus
        // back to its top.
        Fragment f = fragmentManager.findFragmentByTag("home_mode_fragment");
        boolean consumeBackKey = false;
        if (f instanceof HomeChannelFragment) {
            consumeBackKey = ((HomeChannelFragment) f).handleBackPressed();
        } else if (f instanceof ChildHomeFragment) {
            consumeBackKey = ((ChildHomeFragment) f).handleBackPressed();
        } else if (f instanceof ElderHomeFragment) {
            consumeBackKey = ((ElderHomeFragment) f).handleBackPressed();
        }
        if (consumeBackKey) {
            return;
        }

        // A back press that came from voice shows the "exit unsupported" toast 200 ms after the
        // exit request.
        if (showUnsupport) {
            homeHandler.postDelayed(() -> showExitUnsupportedToast(), 200L);
        }
        // Exit through the helper with confirmation enabled.
        activityHelper.exitApp(true);
    }

    /**
     * Uses the application context so the toast still shows while the activity is exiting.
     */
    private static void showExitUnsupportedToast() {
        TvToastUtil.showToast(QQLiveApplication.getAppContext(), QQLiveApplication.getAppContext().getResources()
                .getString(R.string.voice_feedback_exit_app_unsupported), 0);
    }

    @Override
    protected String getPathName() {
        // Elder mode (2) reports its own page path name. Every other mode reports the standard
        // home frame name.
        if (MultiModelSelections.getInstance().getCurrentMode() == 2) {
            return "ElderHomeFrame";
        }
        return "HomeFrameNew";
    }

    @Override
    protected void reportAccessPage() {
    }

    @Override
    protected String getDTReportPageId() {
        return "page_home_channel";
    }

    @Override
    protected String getExtras() {
        return null;
    }

    /**
     * Removes whichever guide fragments exist and clears their fields, so onActivityResult can
     * tell that the guide is gone.
     */
    private void removeLoginGuide() {
        if (loginGuideFragment != null) {
            fragmentManager.beginTransaction().remove(loginGuideFragment).commitAllowingStateLoss();
            loginGuideFragment = null;
        }
        if (loginGuideFragmentAlt != null) {
            fragmentManager.beginTransaction().remove(loginGuideFragmentAlt).commitAllowingStateLoss();
            loginGuideFragmentAlt = null;
        }
    }

    /**
     * The listener is detached as the fragment is removed, so late callbacks from it do not reach
     * this activity.
     */
    private void removeSplashAdFragment() {
        if (splashAdFragment != null) {
            fragmentManager.beginTransaction().remove(splashAdFragment).commitAllowingStateLoss();
            splashAdFragment.setListener(null);
            splashAdFragment = null;
        }
    }

    /**
     * commitNow runs the removal before returning, so the loading fragment added right after never
     * shares the screen with a stale mode fragment.
     */
    private void removeModeFragment() {
        Fragment modeFragment = fragmentManager.findFragmentByTag("home_mode_fragment");
        if (modeFragment != null) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.remove(modeFragment);
            trans.commitNowAllowingStateLoss();

        }
    }

    /**
     * Binds a mode fragment to the shared views and shows the views that its layout uses. A null
     * argument means the fragment currently tagged "home_mode_fragment".
     */
    private void attachModeFragment(Fragment f) {
        // With a null fragment and no tagged fragment, nothing is bound.
        if (f == null) {
            f = fragmentManager.findFragmentByTag("home_mode_fragment");
        }
        if (f instanceof BaseHomeModeFragment) {
            BaseHomeModeFragment fragment = (BaseHomeModeFragment) f;
            if (f instanceof HomeChannelFragment) {
                recyclerView.setVisibility(View.GONE);
                multiPager.setVisibility(View.VISIBLE);
                horizontalGridView.setVisibility(View.VISIBLE);
                HomeChannelFragment homeFragment = (HomeChannelFragment) f;
                homeFragment.bindViews(multiPager, horizontalGridView, mHomeMenuMaskBackground, fragmentContainer);
                // The channel id has already been passed into the fragment at creation, so the
                // pending value is cleared to avoid reopening it later.
                pendingChannelId = "";
                modeFragment = homeFragment;
                homeFragment.setOnPageSelectedListener(new HomePageHelper() {
                    @Override
                    public void onPageSelected(int targetPosition, String currentChannelId) {
                        if (TVCommonLog.isLogEnable(1) && TVCommonLog.isDebug()) {
                            TVCommonLog.d(TAG, "onPageSelected:position=" + targetPosition + ",channelId=" + currentChannelId + ",curCid=" + HomeActivity.this.currentChannelId);
                        }

                        setCurrentChannel(currentChannelId);
                    }
                });
            } else if (f instanceof ChildHomeFragment) {
                // Child and elder layouts share the recycler and hide the pager, the channel grid
                // and the menu mask.
                modeFragment = null;
                recyclerView.setVisibility(View.VISIBLE);
                multiPager.setVisibility(View.GONE);
                horizontalGridView.setVisibility(View.GONE);
                mHomeMenuMaskBackground.setVisibility(View.GONE);

                ((ChildHomeFragment) f).bindViews(recyclerView, fragmentContainer);
            } else if (f instanceof ElderHomeFragment) {
                modeFragment = null;
                recyclerView.setVisibility(View.VISIBLE);
                multiPager.setVisibility(View.GONE);
                horizontalGridView.setVisibility(View.GONE);
                mHomeMenuMaskBackground.setVisibility(View.GONE);

                ((ElderHomeFragment) f).bindViews(recyclerView, fragmentContainer);
            }
            // Both listeners are set for every layout, so background and scroll callbacks reach
            // this activity.
            fragment.setOnChangeBackgroundListener(this);
            fragment.setOnPageScrollListener(this);
        }
    }

    /**
     * Reuses the fragment passed in when it already matches the mode, or else creates one. For
     * example, mode 1 with a ChildHomeFragment already present returns it unchanged. An unknown
     * mode returns null.
     */
    private BaseHomeModeFragment createModeFragment(int mode, Fragment f) {
        BaseHomeModeFragment fragment;
        switch (mode) {
            case 0:
                fragment = (f instanceof HomeChannelFragment) ? (HomeChannelFragment) f
                        : createHomeFragment(mode, pendingChannelId, jumpStrategy);
                break;
            case 1:
                fragment = (f instanceof ChildHomeFragment) ? (ChildHomeFragment) f
                        : createChildFragment();
                break;
            case 2:
                fragment = (f instanceof ElderHomeFragment) ? (ElderHomeFragment) f
                        : createElderFragment();
                break;
            // A null result makes changeMode skip the transaction, so the old fragment stays in
            // place.
            default:
                TVCommonLog.e(TAG, "createFragment is not support! mode=" + mode);
                fragment = null;
                break;
        }
        return fragment;
    }

    /**
     * Applies a mode: it rebinds views, swaps the tagged fragment when its type must change,
     * restyles the status bar and refocuses it on a real switch. fromInit true keeps the VIP
     * channel state.
     */
    public void changeMode(int newMode, boolean fromInit) {
        // A user-driven switch resets the VIP state so the next layout starts with normal styling.
        if (!fromInit) {
            ChannelUiHelper.getInstance().setVipState(false);
            ChannelUiHelper.getInstance().setVipStatusTab("");
        }
        int oldMode = currentMode;
        // Example: the first call has oldMode -1, which is not counted as a change. Going from 0
        // to 2 counts; 2 to 2 does not.
        boolean isModeChanged = (oldMode != -1 && oldMode != newMode);
        currentMode = newMode;
        int containerId = -1;
        // Only the channel layout is added into a container view, the pager. Child and elder
        // fragments are added without a container and draw into the views bound above.
        if (newMode == 0) {
            containerId = multiPager.getId();
        }

        Fragment oldFragment = fragmentManager.findFragmentByTag("home_mode_fragment");
        // Binding happens before the transaction commits, so the fragment has its views when it is
        // added.
        BaseHomeModeFragment newFragment = createModeFragment(newMode, oldFragment);

        attachModeFragment(newFragment);
        if (newFragment != null) {
            newFragment.setOnChangeBackgroundListener(this);
            newFragment.setOnPageScrollListener(this);
            TVCommonLog.i(TAG, "changeMode mode=" + newMode);
            // A reused fragment needs no transaction, so re-applying the same mode from onResume
            // is cheap.
            if (newFragment != oldFragment) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if (oldFragment != null) {
                    ft.remove(oldFragment);
                }
                if (containerId != -1) {
                    ft.add(containerId, newFragment, "home_mode_fragment");
                } else {
                    ft.add(newFragment, "home_mode_fragment");
                }
                ft.commitAllowingStateLoss();
            }
            // Elder mode gets the blank-channel style and child mode the "children" style. Channel
            // mode keeps its per-channel style, which setCurrentChannel sets. The mode-changed
            // event is posted only when a status bar exists.
            if (statusBar != null) {
                if (newMode == 2) {
                    statusBar.setStyle("", ChannelUiHelper.getUiType(""), "", "");
                } else if (newMode != 0) {
                    if (newMode == 1) {
                        statusBar.setStyle("children", ChannelUiHelper.getUiType("children"), "", "");
                    }
                }

                InterfaceTools.getEventBus().post(new HomeModeChangedEvent());
            }

            // After a real switch, focus moves to the status bar, so the new layout does not start
            // with focus on a view that no longer exists.
            if (isModeChanged && statusBarLayout != null) {
                statusBarLayout.requestFocus();
            }
        }
        // initMultiModel is posted 100 ms later, once per activity. The field stays set until
        // onDestroy.
        if (initMultiModelTask == null && !multiModelInitSkipped) {
            initMultiModelTask = this::initMultiModel;
            ThreadPoolUtils.postDelayRunnableOnMainThread(initMultiModelTask, 100L);
        }
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Protected so subclasses can provide their own channel fragment.
     */
    protected HomeChannelFragment createHomeFragment(int mode, String channelId, int jumpStrategy) {
        return HomeChannelFragment.newInstance(mode, channelId, jumpStrategy);
    }

    protected ChildHomeFragment createChildFragment() {
        return ChildHomeFragment.newInstance();
    }

    /**
     * The elder layout is created with its area id and flagged as not opened from the mode
     * chooser.
     */
    protected ElderHomeFragment createElderFragment() {
        Bundle args = new Bundle();
        args.putString("area_id", "elder_home_frame");
        args.putBoolean("key_is_from_multi_selection", false);
        return ElderHomeFragment.newInstance(args);
    }

    /**
     * The voice tip runnables are fields so the handler can remove them by identity before posting
     * them again.
     */
    private Runnable showVoiceTipsTask = () -> HomeActivity.this.showVoiceTips();

    private Runnable hideVoiceTipsTask = () -> HomeActivity.this.hideVoiceTips();

    //voice tips end

    protected void setCurrentChannel(String channelId) {
        // On a real channel change, the bar restyle (100 ms) and the popup check
        // (SHOW_POPUP_DELAY) are rescheduled. Quick paging therefore acts only on the channel
        // where the user stops.
        if (!TextUtils.equals(currentChannelId, channelId)) {
            multiModeView.hide();
            currentChannelId = channelId;

            homeHandler.removeMessages(1048579);
            // The channel id travels in msg.obj. The 1048579 case styles the bar for that exact
            // channel.
            homeHandler.sendMessageDelayed(homeHandler.obtainMessage(1048579, currentChannelId), 100L);

            homeHandler.removeMessages(1048578);
            // The popup shows only if its channel equals the id captured here, 1.5 s after
            // selection.
            homeHandler.sendMessageDelayed(homeHandler.obtainMessage(1048578, currentChannelId), SHOW_POPUP_DELAY);
        }

        // Preloading is cancelled on every selection. Only "me" or "pay" re-queue it, after 2 s.
        // For example, a quick swipe from "pay" to another channel cancels the preload.
        homeHandler.removeMessages(1048577);
        if (TextUtils.equals(channelId, "me") || TextUtils.equals(channelId, "pay")) {
            homeHandler.sendMessageDelayed(homeHandler.obtainMessage(1048577), 2000L);
        }
        ChannelStateManager.getInstance().onChannelSelected(channelId);
    }

    public String getCurChannelId() {
        return currentChannelId;
    }

    /**
     * Each resume first passes the user agreement, privacy and permission gates. Returning early
     * leaves activityResumed false and sResuming unchanged until a later resume gets through.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HomeIdleMonitor.getInstance().start();

        HomeResumeHelper.onHomeResume(this);
        TVCommonLog.i(TAG, "[appstart] onResume mJumpBackFromPrivacyPage: " + jumpBackFromPrivacy.get());
        ThreadPoolUtils.setMainThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);

        // The user agreement result comes back with request code 3000. The privacy check is
        // skipped once right after the privacy page has been accepted.
        if (TvBaseHelper.isNeedShowUserAgreement()) {
            TVCommonLog.i(TAG, "onResume ShowUserAgreement");

            Intent i = new Intent(HomeActivity.this, UserAgreementActivity.class);
            FrameManager.getInstance().startTvActivityForResult(HomeActivity.this, i, 3000);
            return;

        } else if (!jumpBackFromPrivacy.getAndSet(false) && PrivacyAgreementUtils.isNeedShowPrivacyAgreement()) {
            TVCommonLog.i(TAG, "onResume ShowPrivacyAgreement");

            // The privacy page's result arrives in onActivityResult under RC_PRIVACY.
            Intent i = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
            FrameManager.getInstance().startTvActivityForResult(HomeActivity.this, i, PrivacyAgreementActivity.RC_PRIVACY);
            return;

        } else if (PermissionHelper.requestMissingPermissions(this)) {
            // Permission requests are in flight, so the rest of the resume waits for the next
            // resume.
            TVCommonLog.i(TAG, "checkPermissions lackPermissions");
            return;
        } else {
            TVCommonLog.i(TAG, "checkPermissions all permission is OK");

            // If the stored mode changed while the home screen was away, the layout is switched to
            // match. Leaving child mode lands on the "chosen" channel.
            if (contentInited) {
                if (currentMode != MultiModelSelections.getInstance().getCurrentMode()) {
                    if (currentMode == 1) {
                        // Example: currentMode 1 and stored mode 0 make pendingChannelId "chosen",
                        // so the new channel fragment opens there.
                        pendingChannelId = "chosen";
                    }
                    if (MultiModelSelections.getInstance().getCurrentMode() != 0) {
                        showModeSwitchTips(0, MultiModelSelections.getInstance().getCurrentMode());
                    }
                    changeMode(MultiModelSelections.getInstance().getCurrentMode(), true);
                    if (homeStateListener != null) {
                        homeStateListener.onHomeVisible();
                    }
                }
            }
        }
        // Covers the case where home data loaded while the activity was in the background after a
        // splash jump.
        hideLoadingAfterJump();

        newIntentFlag = false;

        // activityResumed gates showMask. sResuming is the static view of the same state.
        activityResumed = true;
        sResuming = true;

        // The VIP message pull is repeated on every resume once the red-dot manager is registered.
        if (RedDotManager.isIsRegister()) {
            ProviderThread.getHandler().removeCallbacks(pullVipMessageTask);
            ProviderThread.getHandler().post(pullVipMessageTask);
        }
    }

    /**
     * Asks the message service for VIP messages. It runs on the provider thread and targets this
     * package only.
     */
    private Runnable pullVipMessageTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("com.lanvenex.message.center.PULL_VIP_MESSAGE");
            // Requests from position 0 with page size 20, and asks for a clear.
            intent.putExtra("cur", 0);
            intent.putExtra("page", 20);
            intent.putExtra("isClear", true);
            intent.setPackage(getApplication().getPackageName());
            MsgServiceClient.send(getApplication(), intent);
        }
    };

    /**
     * Stops the idle monitor and drops the main thread priority back to default while the home
     * screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HomeIdleMonitor.getInstance().cancel();
        activityResumed = false;
        ThreadPoolUtils.setMainThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        // Passes false to the TV lifecycle registry's running flag, if the lifecycle is a
        // TVLifecycleRegistry.
        setTvLifecycleFlag(false);
        sResuming = false;
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    /**
     * Only a TVLifecycleRegistry supports this flag. Any other lifecycle is left untouched.
     */
    private void setTvLifecycleFlag(boolean isPause) {
        if (getTVLifecycle() instanceof TVLifecycleRegistry) {
            ((TVLifecycleRegistry) getTVLifecycle()).setRunning(isPause);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A zero timestamp means the first start after creation, so the wake-up splash and the
        // capability resume are skipped.
        if (0 != stopTimestamp) {
            String showWakeSplash = TvBaseHelper.getShowWakeUpSplash();
            TVCommonLog.i(TAG, "TvBaseHelper.getShowWakeUpSplash() = " + showWakeSplash);
            // The wake-up splash applies only when not running as the launcher, when the activity
            // is not active, and when the config value is "1".
            if (!TvBaseHelper.isLauncher() && !isActive) {
                if (TextUtils.equals(showWakeSplash, "1")) {
                    final long curTimestamp = SystemClock.elapsedRealtime();
                    long timegap = curTimestamp - stopTimestamp;
                    TVCommonLog.i(TAG, "mOnStartTimestamp=" + curTimestamp + ", mOnStopTimestamp=" + stopTimestamp + ", distance=" + timegap);
                    // The threshold is 10 minutes, or 600000 ms. For example, a stop at 1000000
                    // and a start at 1700000 give 700000, which starts the ad splash; at 1500000
                    // the gap is 500000, which does not. Config type 4 never starts it.
                    if (timegap >= 10 * 60 * 1000L && TvBaseHelper.getSplashConfigType() != 4) {
                        TVCommonLog.i(TAG, "TvBaseHelper.getShowWakeUpSplash start AdSplashActivity");
                        Intent intent = new Intent(this, AdSplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("is_back_to_front", true);
                        startActivity(intent);
                        // The timestamp is moved up, but onStop overwrites it again when the
                        // splash activity covers this one.
                        stopTimestamp = curTimestamp;
                    }
                }
            }

            // The monitor is resumed only after a real stop, mirroring the pause in onStop.
            if (CapabilityMonitorTask.started.get()) {
                CapabilityHelper.resume();
            }
        }
    }

    /**
     * Hides the transient tips and layers, since they should not reappear when the app returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideNavigationTips();
        hideVoiceGuideFloatLayer();
        hideLoadingAfterJump();

        if (CapabilityMonitorTask.started.get()) {
            CapabilityHelper.pause();
        }
        // Feeds the background-duration check in onStart.
        stopTimestamp = SystemClock.elapsedRealtime();
        sResuming = false;
        TVCommonLog.i(TAG, "mOnStopTimestamp=" + stopTimestamp);
    }

    /**
     * Blocks a mode switch only when it changes the mode and the network is down. The value
     * returned is the result of showing the no-network dialog.
     */
    @Override
    public boolean interceptModeSwitch(int oldMode, int newMode) {
        if (oldMode == newMode) {
            return false;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            TVCommonLog.i(TAG, "interceptModeSwitch: network is not connected! show dialog!");
            return ConnectivityHelper.getInstance().showNoNetworkDialog(this);
        }
        return false;
    }

    /**
     * Handles a mode tile click. Choosing the current mode shows a toast and closes the chooser.
     * Leaving child mode (1) goes through a confirmation dialog, and any other switch applies at
     * once.
     */
    @Override
    public void onModeClick(int mode) {
        int oldMode = MultiModelSelections.getInstance().getCurrentMode();
        if (mode == 0) {
            // Same-mode clicks are reported with the last argument 2, while actual switches use 0.
            if (oldMode == 0) {
                ToastTipsNew.getInstance().showToast((CharSequence) getString(R.string.main_multimodel_recommend_toast), 0);
                multiModeView.hide();
                MultiModelSelections.getInstance().reportModeSwitch(oldMode, 0, 2);
            } else if (oldMode == 1) {
                // From child mode a dialog confirms the switch, and onChangeMode applies it. The
                // "chosen" channel is queued for the new channel fragment.
                MultiModelSelections.showSwitchToHomeDialog(this, this);
                pendingChannelId = "chosen";
            } else {
                // Switching from elder to channel mode saves the mode first, because changeMode
                // reads the fragment type from its argument but other code reads the stored mode.
                MultiModelSelections.getInstance().reportModeSwitch(oldMode, 0, 0);
                MultiModelSelections.getInstance().reportModeClick(oldMode, 0, "header", "HOMEPAGE");
                MultiModelSelections.getInstance().setCurrentMode(mode);

                multiModeView.hide();
                MenuDialogManager.getInstance().dismissMenu();
                changeMode(mode, false);
                refreshStatusBar();
            }
        } else if (mode == 1) {
            if (oldMode == 1) {
                ToastTipsNew.getInstance().showToast((CharSequence) getString(R.string.main_multimodel_iptv_toast), 0);
                multiModeView.hide();
                MultiModelSelections.getInstance().reportModeSwitch(oldMode, 1, 2);
            } else {
                MultiModelSelections.getInstance().reportModeSwitch(oldMode, 1, 0);
                MultiModelSelections.getInstance().reportModeClick(oldMode, 1, "header", "HOMEPAGE");
                MultiModelSelections.getInstance().setCurrentMode(mode);

                multiModeView.hide();
                showModeSwitchTips(oldMode, 1);
                MenuDialogManager.getInstance().dismissMenu();
                changeMode(mode, false);
            }
        } else if (mode == 2) {
            if (oldMode == 2) {
                ToastTipsNew.getInstance().showStyledToast((CharSequence) getString(R.string.main_multimodel_elder_toast), 0,
                        ToastTipsNew.StyleType.text_40, (ToastTipsNew.ToastCallback) null);
                multiModeView.hide();
                MultiModelSelections.getInstance().reportModeSwitch(oldMode, 2, 2);
            } else if (oldMode == 1) {
                MultiModelSelections.showSwitchToElderDialog(this, this);
            } else {
                MultiModelSelections.getInstance().reportModeSwitch(oldMode, 2, 0);
                MultiModelSelections.getInstance().reportModeClick(oldMode, 2, "header", "HOMEPAGE");
                MultiModelSelections.getInstance().setCurrentMode(mode);

                multiModeView.hide();
                showModeSwitchTips(oldMode, 2);
                MenuDialogManager.getInstance().dismissMenu();
                changeMode(mode, false);
            }
        }
    }

    /**
     * Shows the mode-change dialog, reusing one instance, and schedules auto-dismiss after 5 s
     * through message 1048581.
     */
    private void showModeSwitchTips(int old, int newMode) {
        if (modeChangeDialog == null) {
            modeChangeDialog = new ModeChangeDialog(this);
        }
        modeChangeDialog.setModes(old, newMode);
        modeChangeDialog.show();
        // The listener is set after show. On dismissal, whether from the timer or the user, the
        // status bar is refreshed.
        modeChangeDialog.setOnDismissListener(this::onModeSwitchDismissed);

        homeHandler.removeMessages(1048581);
        homeHandler.sendMessageDelayed(homeHandler.obtainMessage(1048581), 5000L);
    }

    private void onModeSwitchDismissed(DialogInterface dialog) {
        refreshStatusBar();
    }

    /**
     * Hides and then shows the status bar, only while the multi-mode view reports the bar as
     * shown. The bar's visible state is left where it was.
     */
    private void refreshStatusBar() {
        StatusBar rightBar = statusBar;
        MultiModeView multiModeView = this.multiModeView;

        if (multiModeView != null && rightBar != null && multiModeView.isStatusBarShown()) {
            rightBar.setHidden(true);
            rightBar.setHidden(false);
        }
    }

    private HomeStateListener homeStateListener;

    /**
     * A ChangeModeEvent always means "go back to channel mode". It reuses the click path, so the
     * child-mode dialog and reporting still apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChangeModeCallback(ChangeModeEvent event) {
        if (event != null) {
            onModeClick(0);
            if (homeStateListener != null) {
                homeStateListener.onHomeVisible();
            }
        }
    }

    /**
     * Called after a mode dialog confirms. Elder mode shows the switch tips, while other modes
     * only refresh the bar before switching.
     */
    @Override
    public void onChangeMode(int mode) {
        if (mode == 2) {
            showModeSwitchTips(0, mode);
        } else {
            refreshStatusBar();
        }
        changeMode(mode, false);

        if (homeStateListener != null) {
            homeStateListener.onHomeVisible();
        }
    }

    /**
     * Foreground art is skipped when memory is tight (level 40 or more) or the screen is under
     * 1080 pixels tall. For example, a 720p panel never loads it.
     */
    @Override
    public void onChangeForeground(String url, int style) {
        if (getMemoryLevel() >= 40) {
            TVCommonLog.i(TAG, "onChangeForeground getMemoryLevel=" + getMemoryLevel());
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int h = dm.heightPixels;
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onChangeForeground sh=" + h + ",sw=" + dm.widthPixels);
        }
        if (h < 1080) {
            TVCommonLog.i(TAG, "onChangeForeground ignore sh=" + h);
            return;
        }
        TVCommonLog.i(TAG, "onChangeForeground url=" + url);
        HomePageHelper.changeForeground(this, url, ForegroundStyleUtils.toStyle(style));
    }

    @Override
    public void onChangeBackground(String url) {
        // Under memory pressure the requested background is dropped, but a default one is ensured,
        // so the screen is not left blank.
        if (getMemoryLevel() >= 40) {
            TVCommonLog.i(TAG, "onChangeBackground url getMemoryLevel=" + getMemoryLevel());
            ensureBackgroundLoaded();
            return;
        }
        TVCommonLog.i(TAG, "onChangeBackground url=" + url);
        HomePageHelper.changeBackground(this, url);
    }

    @Override
    public void onChangeBackground(Drawable drawable) {
        HomePageHelper.changeBackgroundDrawable(this, drawable);
    }

    /**
     * Applies the default background only if none is set, so an existing image is not replaced.
     */
    private void ensureBackgroundLoaded() {
        if (!HomePageHelper.hasBackground()) {
            HomePageHelper.setDefaultBackground(this);
        }
    }

    /**
     * At level 40 or more the background bitmap is released. The default is restored only when the
     * helper says one is needed.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (40 <= level) {
            TVCommonLog.i(TAG, "onTrimMemory level=" + level);
            HomePageHelper.releaseBackground();
            if (!HomePageHelper.hasBackground() && HomePageHelper.needDefaultBackground()) {
                HomePageHelper.setDefaultBackground(this);
            }
        }
    }

    /**
     * Key routing order matters. The voice guide layer, the rank guide and the stop-service splash
     * can swallow the key before the view tree sees it. Menu handling runs only when the tree did
     * not consume it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 特殊键处理
        if (handleVoiceGuideKey(event)) {
            return true;
        }

        // While the rank guide image shows, any key dismisses it and is swallowed.
        if (RankGuideState.getInstance(this).isShowing()) {
            hideErrorView();
            return true;
        }

        // Recorded for every key, so onBackPressed knows whether the current back came from voice.
        this.backKeyVoiceFlag = (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && VoiceExitChecker.isVoiceBack(event);

        if (handleStopServiceKey(event)) {
            return true;
        }

        // Both steps run for every key that reaches this point, before the view tree handles it.
        updateStatusBarFocusable(event);
        onUserKeyActivity(event);

        // The view tree gets the key before the menu handler.
        if (superDispatchKey(event)) {
            return true;
        }

        // Returns true for a menu key-down. Any other key reaches this line as false.
        if (handleMenuKey(event)) {
            return true;
        }

        return false;
    }

    /**
     * Only menu key-down events are handled. Key-up and other keys fall through as unhandled.
     */
    private boolean handleMenuKey(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_MENU
                || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (Z_DIALOG_ENABLED) {
            MenuDialogManager.getInstance().prepare();
            MenuDialogManager.getInstance().setKeyHandler(remoteKeyHandler);
            MenuDialogManager.getInstance().attach(HomeActivity.this);
        }
        remoteKeyHandler.onKeyEvent(event);
        // In full-screen playback the menu key is not offered to the handler, but it is still
        // reported as consumed.
        if (!MediaPlayerLifecycleManager.isFullScreen()) {
            if (remoteKeyHandler.handleMenuKey(HomeActivity.this, event)) {
                return true;
            }
        }
        return true;
    }

    /**
     * Guards super dispatch: it never passes on a null intent, and any exception is logged and
     * treated as not handled.
     */
    private boolean superDispatchKey(KeyEvent event) {
        boolean result = false;
        try {
            // A blank intent replaces a null one, which projection handling may leave behind.
            if (getIntent() == null) {
                setIntent(new Intent());
            }
            result = super.dispatchKeyEvent(event);
        } catch (Exception ex) {
            TVCommonLog.e(TAG, "dispatchKeyEvent exception.", ex);
        }
        return result;
    }

    /**
     * Any key except OK/enter resets the idle monitor.
     */
    private void onUserKeyActivity(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER
                && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            HomeIdleMonitor.getInstance().cancel();
        }
    }

    /**
     * Up or page-up makes the focusable layout focusable again, either when the status bar has
     * focus or when the bar is not visible.
     */
    private void updateStatusBarFocusable(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && statusBarLayout != null) {
            if (statusBarLayout.getVisibility() == View.VISIBLE && statusBarLayout.hasFocus()) {
                if (focusableLayout != null && !focusableLayout.isFocusable()) {
                    focusableLayout.setFocusable(true);
                }
            } else if (statusBarLayout.getVisibility() != View.VISIBLE) {
                if (focusableLayout != null && !focusableLayout.isFocusable()) {
                    focusableLayout.setFocusable(true);
                }
            }
        }
    }

    private boolean handleStopServiceKey(KeyEvent event) {
        // While the stop-service splash shows, every key is swallowed. Back, escape and move-home
        // also exit the app.
        if (isShowStopServiceSplash()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE
                    || event.getKeyCode() == KeyEvent.KEYCODE_MOVE_HOME) {
                activityHelper.exitApp(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Decides whether a key closes the voice guide float layer. Once the layer has been shown for
     * 1000 ms, any key closes it. Before that, only back or center does.
     */
    private boolean handleVoiceGuideKey(KeyEvent event) {
        // Example: a layer shown at t=5000 with a key at t=5400 gives 400. DPAD_DOWN is then
        // passed on, while a key at t=6200 would close the layer.
        long time = System.currentTimeMillis() - (voiceGuideFloatLayer != null ? voiceGuideFloatLayer.getShowTime() : 0L);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "dispatchKeyEvent timeDif:" + time);
        }
        if (voiceGuideFloatLayer != null && voiceGuideFloatLayer.isShowing()) {
            if (time >= 1000L) {
                hideVoiceGuideFloatLayer();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                hideVoiceGuideFloatLayer();
                return true;
            }

        } else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i(TAG, "dispatchKeyEvent mVoiceGuideHomeFloatLayer:" + voiceGuideFloatLayer);
            }

        }
        return false;
    }

    /**
     * The mask state is captured before super attaches the player, so detach can restore exactly
     * what was visible.
     */
    @Override
    protected void onPlayerLayerAttached(PlayerLayer windowPlayer, android.support.v4.util.SimpleArrayMap<View, Integer> keepViews) {
        maskWasVisible = mHomeMenuMaskBackground != null && mHomeMenuMaskBackground.getVisibility() == View.VISIBLE;
        super.onPlayerLayerAttached(windowPlayer, keepViews);
        playerWindowShown = true;
    }

    /**
     * Restores the mask captured at attach, or recorded while the bar was hidden during playback.
     */
    @Override
    protected void onPlayerLayerDetached(PlayerLayer windowPlayer, android.support.v4.util.SimpleArrayMap<View, Integer> keepViews) {
        super.onPlayerLayerDetached(windowPlayer, keepViews);
        if (mHomeMenuMaskBackground != null) {
            mHomeMenuMaskBackground.setVisibility(maskWasVisible ? View.VISIBLE : View.INVISIBLE);
        }
        playerWindowShown = false;
    }

    @Override
    public void onSwitchPlayerWindow(MediaPlayerConstants.WindowType windowType) {
        TVCommonLog.i("tvdev-HomeActivity", "onSwitchPlayerWindow: [" + windowType + "]");

    }

    @Override
    public void onWindowPlayerEnter() {
    }

    @Override
    public void onWindowPlayerExit() {

    }

    /**
     * A focused page item brings the status bar down if it is not already shown. An unfocused item
     * hides it.
     */
    @Override
    public void onPageItemSelect(int position, boolean hasFocus) {
        if (hasFocus) {
            if (!multiModeView.isStatusBarShown()) {
                multiModeView.showStatusBar(false);
            }
        } else {
            multiModeView.hideStatusBar(false);
        }
    }

    @Override
    public String getTag() {
        return super.getTag();
    }

    /**
     * Creates each enabled scene once. The fields guard against a second init until onReleaseScene
     * clears them.
     */
    @Override
    public void onInitScene() {
        VoiceSceneState.onSceneInit();

        if (VoiceConfig.isVoiceSceneEnabled() && voiceScene == null) {
            TVCommonLog.i(TAG, "initScene");
            voiceScene = new VoiceScene(this);
            voiceScene.init(this);
        }

        if (VoiceConfig.isXiriSceneEnabled() && xiriScene == null) {
            xiriScene = new Scene(this);
            xiriScene.init(this);
        }

        if (VoiceConfig.isAdbDebugEnabled() && voiceSceneDebugger == null) {
            // The adb debugger answers scene queries with the same JSON as onVoiceQuery, and runs
            // commands through VoiceCommandHelper.
            voiceSceneDebugger = new VoiceSceneAdbDebugger(this) {
                @Override
                protected String onQueryScene() {
                    return onVoiceQuery();
                }

                @Override
                protected String onQueryVoiceData() {
                    return VoiceCommandHelper.getVoiceData();
                }

                @Override
                protected String onExecuteCommand(String command, int type) {
                    return VoiceCommandHelper.executeCommand(command);
                }
            };
            voiceSceneDebugger.start();
        }
    }

    /**
     * Releases every scene and nulls its field, so the next onInitScene creates fresh ones.
     */
    @Override
    public void onReleaseScene() {
        VoiceSceneState.onSceneRelease();

        if (xiriScene != null) {
            // Release failures are ignored, so one scene cannot stop the others being released.
            try {
                xiriScene.release();
            } catch (Exception e) {
            }
            xiriScene = null;
        }

        if (voiceScene != null) {
            TVCommonLog.i(TAG, "releaseScene");
            try {
                voiceScene.release();
            } catch (Exception e) {
            }
            voiceScene = null;
        }

        if (voiceSceneDebugger != null) {
            voiceSceneDebugger.stop();
            voiceSceneDebugger = null;
        }
    }

    /**
     * Handles a voice intent through handler 1. When the handler gives no feedback, a "0_exit"
     * command triggers back, and anything else is run as a raw command with version 1 feedback.
     */
    @Override
    public void onExecute(Intent intent) {
        // A non-empty result here is sent straight back as type 3 feedback.
        String feedback = VoiceHandlerFactory.getHandler(1).handle(intent);
        if (TextUtils.isEmpty(feedback)) {
            String command = intent.getStringExtra("_command");
            // Exit is handled here before the raw command path, so it gets the "back" feedback
            // text.
            if (!TextUtils.isEmpty(command) && command.equals("0_exit")) {
                onBackPressed();
                feedback = VoiceFeedbackHelper.getString(this, R.string.voice_feedback_open_back);
            }
            if (TextUtils.isEmpty(feedback)) {
                executeVoiceCommand(intent, 1);
                return;
            }
        }

        Feedback f = new Feedback(this);
        f.begin(intent);
        f.feedback(feedback, 3);
    }

    /**
     * Builds the scene JSON for the voice service from handler 2's query parameters plus the
     * registered voice data. It returns "" while finishing or on a JSON error.
     */
    @Override
    public String onVoiceQuery() {
        if (isFinishing()) {
            return "";
        }
        VoiceContextManager.getInstance().refresh();

        HashMap<String, String[]> params = new HashMap<>();
        VoiceHandlerFactory.getHandler(2).fillQuery(params);
        fillVoiceQueryMap(params);

        String[] pages = null;
        String pageName = "";
        // "_page" is taken out of the parameters and sent as the page name instead. Its first
        // value wins.
        if (params.containsKey("_page")) {
            pages = params.get("_page");
            if (pages != null && pages.length > 0) {
                pageName = pages[0];
            }
            params.remove("_page");
        }

        try {
            String[] pageNames = VoiceConfig.getPageNames(pageName);
            return VoiceJsonUtil.makeSceneJson(getClass().getName(), pageName, DeviceHelper.getTvAppQua(true), params,
                    MenuVoiceHelper.getVoiceCommands(), pageNames);
        } catch (JSONException e) {
            TVCommonLog.e(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Handles a voice intent through handler 2, then the action mapper, then the exit command, and
     * finally the raw command path. The intent is recorded first.
     */
    @Override
    public void onVoiceExecute(Intent intent) {
        VoiceFeedbackHelper.onVoiceIntent(intent);
        VoiceConfig.recordIntent(intent);

        String feedback = VoiceHandlerFactory.getHandler(2).handle(intent);

        if (TextUtils.isEmpty(feedback)) {
            String command = intent.getStringExtra("_command");
            // A mapped action supplies feedback only; the command itself is not executed here.
            feedback = VoiceConfig.getActionMapper().mapAction(intent.getStringExtra("_action"));
            if (TextUtils.equals(command, "0_exit")) {
                // The exit flag is set before onBackPressed runs, so that call shows the
                // exit-unsupported toast.
                voiceExitPending = VoiceExitChecker.isVoiceExit(intent);
                onBackPressed();
                feedback = VoiceFeedbackHelper.getString(this, R.string.voice_feedback_open_back);
            } else if (TextUtils.isEmpty(feedback)) {
                // Version 2 selects VoiceFeedBack in executeVoiceCommand.
                executeVoiceCommand(intent, 2);
                return;
            }

        }

        VoiceFeedbackSender vf = new VoiceFeedbackSender(this);
        vf.begin(intent);
        vf.feedback(0, feedback, VoiceConfig.getFeedbackType());
    }

    /**
     * Builds the query for the other voice scene from handler 1's parameters. It uses no page name
     * and no command list.
     */
    @Override
    public String onQuery() {
        if (isFinishing()) {
            return "";
        }
        VoiceContextManager.getInstance().refresh();

        HashMap<String, String[]> params = new HashMap<>();
        VoiceHandlerFactory.getHandler(1).fillQuery(params);
        fillVoiceQueryMap(params);

        try {
            String queryStr = SceneQueryBuilder.build(getClass().getName(), params, null, null).toString();
            TVCommonLog.i(TAG, "queryStr: " + queryStr);
            return queryStr;
        } catch (JSONException e) {
            TVCommonLog.e(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Parses voice data into key to values. For example, "a:1,2&b:3" gives a=[1,2] and b=[3];
     * entries such as "c" or "d:e:f" are skipped because they do not split into exactly two parts.
     */
    private void fillVoiceQueryMap(HashMap<String, String[]> map) {
        String data = VoiceCommandHelper.getVoiceData();
        if (!TextUtils.isEmpty(data)) {
            String[] dataArray = data.split("&");
            for (String d : dataArray) {
                String[] kv = d.split(":");
                if (kv.length == 2) {
                    String[] values = kv[1].split(",");
                    map.put(kv[0], values);
                }
            }
        }
    }

    /**
     * Runs the raw voice command and returns whatever feedback the helper gives.
     */
    private void executeVoiceCommand(Intent intent, int version) {
        String command = intent.getStringExtra("_command");
        TVCommonLog.i(TAG, "command: " + command);
        String feedback = VoiceCommandHelper.executeCommand(command);
        // Version 2 comes from onVoiceExecute and uses VoiceFeedBack. Any other version uses
        // Feedback with type 3.
        if (version == 2) {
            VoiceFeedBack vf = new VoiceFeedBack(this);
            vf.begin(intent);
            vf.feedback(0, feedback, VoiceConfig.getFeedbackType());
        } else {
            Feedback f = new Feedback(this);
            f.begin(intent);
            f.feedback(feedback, 3);
        }
    }

    /**
     * Handles results from the login, agreement, permission and privacy pages, and passes every
     * result on to H5 callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        TVCommonLog.i(TAG, "onActivityResult requestcode = " + requestCode + " resultcode = " + resultCode + " intent = " + intent);

        // Both extras must be true, and a guide fragment must still exist, before a login result
        // closes the guide.
        boolean isLoginFromLoginGuide = false;
        if (null != intent && intent.hasExtra("login_from_login_guide")) {
            isLoginFromLoginGuide = intent.getBooleanExtra("login_from_login_guide", false);
        }

        boolean isLoginFromGuide = false;
        if (null != intent && intent.hasExtra("is_login_from_guide")) {
            isLoginFromGuide = intent.getBooleanExtra("is_login_from_guide", false);
        }

        //判断是否是登录之后的回调
        if (isLoginFromLoginGuide && requestCode == HippyRequestCodePaser.REQUEST_CODE_LOGIN
                        && isLoginFromGuide && (null != loginGuideFragment || null != loginGuideFragmentAlt)) {
            // onLoginGuideEnd then moves on to the splash, as if the guide had ended itself.
            TVCommonLog.i(TAG, "close LoginGuide as login!");
            onLoginGuideEnd();
        }
        // H5 callbacks receive the original request code, before the remap below.
        H5Helper.notifyOnH5backCallbacks(requestCode, resultCode, intent);
        boolean isOpenJump = AppInitHelper.getInstance().isOpenJump();
        // During an open jump a login result is treated as the main-return code. It therefore
        // matches none of the cases below.
        if (isOpenJump && requestCode == HippyRequestCodePaser.REQUEST_CODE_LOGIN) {
            requestCode = HippyRequestCodePaser.OPEN_MAIN_RETURN_CODE;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onActivityResult. requestCode =" + requestCode + " , resultCode =" + resultCode + " , " + isOpenJump);
        }
        switch (requestCode) {
            case 3000:
            case 3001:
                // A RESULT_CANCELED from the agreement or permission pages exits the app.
                if (resultCode == RESULT_CANCELED) {
                    TVCommonLog.i(TAG, "permission denied by user");
                    if (activityHelper != null) {
                        activityHelper.exitApp(false);
                    }
                }
                break;
            case PrivacyAgreementActivity.RC_PRIVACY:
                if (resultCode == RESULT_CANCELED) {
                    TVCommonLog.i(TAG, "user disagree with privacy");
                    if (activityHelper != null) {
                        activityHelper.exitApp(false);
                    }
                } else {
                    // The next onResume skips the privacy check once, rather than showing the page
                    // again right away.
                    jumpBackFromPrivacy.set(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the mode chooser, only while this activity is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMultiModeChooserEvent(CloseMultiModeChooserEvent event) {
        // Events posted while the home screen is in the background are dropped rather than queued.
        if (!getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
            return;
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "CloseMultiModeChooserEvent");
        }

        if (multiModeView != null) {
            boolean visibility = multiModeView.isMultiModeViewVisible();
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onCloseMultiModeChooserEvent: isMultiModeViewVisible = [" + visibility + "]");
            }

            if (visibility) {
                multiModeView.hide();
            }
        }
    }

    /**
     * Hides the loading view when the splash window goes away, but only while resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDestroySplashWindownEvent(DestroySplashWindowEvent event) {
        if (!getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
            return;
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onDestroySplashWindownEvent");
        }
        hideLoading();
    }

    /**
     * Shows the chosen-channel ad over the pager, only in channel mode and when the fragment
     * allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChosenAD(ShowChosenAdEvent event) {
        Fragment fragment = fragmentManager.findFragmentByTag("home_mode_fragment");
        if (!(fragment instanceof HomeChannelFragment)) {
            TVCommonLog.e(TAG, "checkChosenADStatus fragment wrong" + fragment);
            return;
        }
        HomeChannelFragment recyclerFragment = (HomeChannelFragment) fragment;

        if (!recyclerFragment.canShowChosenAd()) {
            return;
        }

        initAdViewModel();
        // The pager scrolls down by 727 design pixels to make room for the ad view.
        multiPager.getScrollHelper().scrollToOffset(AutoDesignUtils.designpx2px(727.0F));

        // While a splash is still running, focus is deferred. The flag set below makes
        // "splash_end" focus the ad instead.
        if (isSplashFinished()) {
            adViewModel.getRootView().requestFocus();
        }
        adFocusPending = true;
    }

    /**
     * Creates and inserts the ad view once. Later calls reuse it until the ad finishes and the
     * view is removed.
     */
    private void initAdViewModel() {
        if (adViewModel == null) {
            ViewGroup parent = getContentView();
            adViewModel = new ChosenAdViewModel();
            adViewModel.initView(parent);
            View v = parent.findViewById(R.id.main_tips_layout);
            // Inserting at index + 1 puts the ad just above the tips layout in drawing order.
            int bottomIndex = parent.indexOfChild(v);
            int width = AutoDesignUtils.designpx2px(1775.0F);
            int height = AutoDesignUtils.designpx2px(697.0F);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            int topMargin = ((FrameLayout.LayoutParams)multiPager.getLayoutParams()).topMargin;
            // The ad sits one pixel above the pager's top margin. It is 1775 by 697 design pixels,
            // centred horizontally.
            params.topMargin = topMargin - 1;
            parent.addView(adViewModel.getRootView(), bottomIndex + 1, params);
            // The one-shot lifecycle observer hands the hide event to the ad.
            getTVLifecycle().addObserver(tvLifecycleListener);
            adViewModel.setAdListener(new ChosenAdViewModel.AdListener() {
                @Override
                public void onAdFinished(boolean immediately) {
                    // The listener is detached first, so a second finish callback cannot run the
                    // teardown twice.
                    HomeActivity.this.adViewModel.setAdListener((ChosenAdViewModel.AdListener) null);
                    adFocusPending = false;
                    if (immediately && HomeActivity.this.horizontalGridView != null) {
                        HomeActivity.this.horizontalGridView.requestFocus();
                    }
                    // The view is removed later on the main thread rather than inside the ad's own
                    // callback. The field becomes null there, so the next ad creates a new view.
                    MainThreadUtils.post(() -> removeAdView());
                    // Scrolls the pager back from the offset applied in showChosenAD.
                    multiPager.getScrollHelper().resetOffset(800);
                }

                private void removeAdView() {
                    HomeActivity.this.getContentView().removeView(HomeActivity.this.adViewModel.getRootView());
                    HomeActivity.this.adViewModel = null;
                }
            });
            // Up from the ad goes to the channel grid.
            adViewModel.getRootView().setNextFocusUpId(R.id.channels_grid_view);
            adViewModel.getRootView().setVisibility(View.VISIBLE);
            adViewModel.bindLifecycleOwner((TVLifecycleOwner) getTVLifecycleOwnerRef().get());
            FocusAdPlayerComponent adComponent = adViewModel.getAdComponent();
            // Left and right are intercepted on the ad and passed to the pager below, so
            // horizontal moves behave as if the ad were part of it.
            adComponent.setMoveIntercepted(true, View.FOCUS_LEFT);
            adComponent.setMoveIntercepted(true, View.FOCUS_RIGHT);
            adComponent.setOnUnhandledMoveListener(new FocusMoveHelper.OnUnhandledMoveListener() {
                @Override
                public boolean onUnhandledMove(View view, int direction) {
                    if (direction == View.FOCUS_LEFT) {
                        TVCommonLog.d(TAG, "onUnhandledMoveOccur FOCUS_LEFT");
                    } else if (direction == View.FOCUS_RIGHT) {
                        TVCommonLog.d(TAG, "onUnhandledMoveOccur FOCUS_RIGHT");
                    }
                    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                        multiPager.requestFocus();
                        return multiPager.moveFocus(direction);
                    }
                    return false;
                }
            });

        } else {
            TVCommonLog.d(TAG, "instanceADViewModel reuse");
        }
    }

    /**
     * Syncs every account-dependent piece when the login state changes. Failures are printed and
     * do not stop the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStatusChanged(AccountChangeEvent event) {
        try {  //更新账户状态
            AccountCenter.getInstance(QQLiveApplication.getAppContext()).syncAccount("com.lanvenex.video");

            SportsAccountHelper.onAccountChanged(this);
            StatusbarHelper.getInstance().reqUserInfo(true, true);
            TvBaseHelper.setStringForKey("kt_extend", "");

            // Statuses 2 and 3 take the VIP update path. All other statuses take the general
            // account path.
            if (2 == event.getStatus() || 3 == event.getStatus()) {
                AccountVipHelper.onVipAccountChanged();
            } else {
                AccountVipHelper.onAccountChanged();
            }
            PopupManager.getInstance().refresh(true);
            //这里再发消息清除一下vip的消息中心数据
            Intent intent = new Intent("com.lanvenex.message.center.CLEAR_VIP_MESSAGE");
            // The broadcast is limited to this package.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * The mode chooser covers the home screen: the license logo is hidden, voice tips are closed
     * and the state listener is told.
     */
    @Override
    public void onMultiModeShow() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onMultiModeShow");
        }
        updateLicenseLogoVisibility(false);
        InterfaceTools.getEventBus().post(new HideVoiceTipsEvent());
        if (homeStateListener != null) {
            homeStateListener.onHomeCovered();
        }
    }

    /**
     * Restores the logo and notifies the listener only while resumed, since a hide during teardown
     * needs neither.
     */
    @Override
    public void onMultiModeHide() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onMultiModeHide");
        }

        // A hide while not resumed leaves the logo hidden.
        if (!getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
            return;
        }
        updateLicenseLogoVisibility(true);

        if (homeStateListener != null) {
            homeStateListener.onHomeVisible();
        }
    }

    /**
     * Gives the current mode fragment its default focus, unless focus is already inside it.
     */
    void requestFragmentFocus() {
        Fragment f = fragmentManager.findFragmentByTag("home_mode_fragment");
        if (f instanceof TvBaseFragment && !((TvBaseFragment) f).fragmentHasFocus()) {
            if (f instanceof HomeChannelFragment) {
                ((HomeChannelFragment) f).requestDefaultFocus();
            } else if (f instanceof ChildHomeFragment) {
                ((ChildHomeFragment) f).requestDefaultFocus();
            } else if (f instanceof ElderHomeFragment) {
                ((ElderHomeFragment) f).requestDefaultFocus();
            }
        }
    }

    /**
     * Routes a mode change from elsewhere through the same click handling, with its dialogs and
     * reporting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMultiModeEvent(ChangeMultiModeEvent event) {
        onModeClick(event.getMode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNavigationTipsEvent(ShowNavigationTipsEvent event) {
        showNavigationTips();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideNavigationTipsEvent(HideNavigationTipsEvent event) {
        hideNavigationTips();
    }

    /**
     * Shows the navigation tips once, as tracked by the manager, and only when needed. It closes
     * any voice tips and schedules hiding after 5 s.
     */
    private void showNavigationTips() {
        if (NavigationTipsManager.getInstance().needShowTips() && !NavigationTipsManager.getInstance().isTipsShown()) {
            initNavigationTips();
            if (navigationTipsView != null) {
                navigationTipsView.setVisibility(View.VISIBLE);
            }

            InterfaceTools.getEventBus().post(new HideVoiceTipsEvent());
            NavigationTipsManager.getInstance().markTipsShown();
            homeHandler.removeCallbacks(navigationTipsHider);
            // Repeated calls restart the 5-second timer rather than stacking hide tasks.
            homeHandler.postDelayed(navigationTipsHider, 5000L);
        }
    }

    /**
     * A single instance, so hideNavigationTips can cancel it by identity.
     */
    private HomeActivity.NavigationTipsHider navigationTipsHider = new HomeActivity.NavigationTipsHider();

    private class NavigationTipsHider implements Runnable {
        @Override
        public void run() {
            hideNavigationTips();
        }
    }

    /**
     * Cancels the pending auto-hide as well, so an early hide does not leave a timer running.
     */
    private void hideNavigationTips() {
        homeHandler.removeCallbacks(navigationTipsHider);
        if (navigationTipsView != null) {
            navigationTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * The logo is shown only on licensed builds. On every other build the field stays null and
     * nothing happens.
     */
    private void updateLicenseLogoVisibility(boolean isShow) {
        if (licenseLogoLayout != null) {
            if (isShow && LicenseHelper.isIcntvLicense()) {
                licenseLogoLayout.setVisibility(View.VISIBLE);
            } else {
                licenseLogoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowVoiceTipsEvent(ShowVoiceTipsEvent event) {
        postVoiceTipsDelay(event.delay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHideVoiceTipsEvent(HideVoiceTipsEvent event) {
        hideVoiceTips();
    }

    /**
     * The argument is used as a delay in milliseconds. A new request replaces any pending one.
     */
    private void postVoiceTipsDelay(int id) {
        homeHandler.removeCallbacks(showVoiceTipsTask);
        homeHandler.postDelayed(showVoiceTipsTask, id);
    }

    /**
     * Voice tips do not show while navigation tips are visible. Once shown, they hide themselves
     * after 5 s.
     */
    private void showVoiceTips() {
        TVCommonLog.i(TAG, "showVoiceTips called");
        if (null == voiceGuideChildTips) {
            return;
        }

        // Navigation tips take priority, and this request is dropped rather than retried.
        if (navigationTipsView != null && navigationTipsView.getVisibility() == View.VISIBLE) {
            TVCommonLog.i(TAG, "NavigationTips showed ,not show voice guide child mode tips!");
            return;
        }
        voiceGuideChildTips.show();
        homeHandler.removeCallbacks(hideVoiceTipsTask);
        homeHandler.postDelayed(hideVoiceTipsTask, 5000L);
    }

    /**
     * Cancels the pending hide before hiding, so a later show starts a fresh timer.
     */
    private void hideVoiceTips() {
        TVCommonLog.i(TAG, "hideVoiceTips called");
        homeHandler.removeCallbacks(hideVoiceTipsTask);
        if (null == voiceGuideChildTips) {
            return;
        }
        voiceGuideChildTips.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowVoiceGuideFloatLayerEvent(ShowVoiceGuideFloatLayerEvent event) {
        showVoiceGuideFloatLayer(event.getTips());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHideVoiceGuideFloatLayerEvent(HideVoiceGuideFloatLayerEvent event) {
        hideVoiceGuideFloatLayer();
    }

    //voice guide tips start
    private VoiceGuideFloatLayer voiceGuideFloatLayer;

    /**
     * Cancels all pending handler work, event delivery and provider-thread tasks, so nothing runs
     * against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onDestroy");
        }
        HomeIdleMonitor.getInstance().release();
        // A null token removes every message and runnable queued on this handler.
        homeHandler.removeCallbacksAndMessages(null);
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
        // Stops a pending initMultiModel.
        if (initMultiModelTask != null) {
            ThreadPoolUtils.removeRunnableOnMainThread(initMultiModelTask);
            initMultiModelTask = null;
        }
        ChannelUiHelper.getInstance().setVipState(false);
        ChannelUiHelper.getInstance().setVipStatusTab("");
        contentInited = false;
        ProviderThread.getHandler().removeCallbacks(capabilityStarter);
        ProviderThread.getHandler().removeCallbacks(pullVipMessageTask);
        // Matches the registration in onCreate.
        unregisterReceiver(redDotReceiver);
    }

    /**
     * Hiding the layer also stores a persistent flag that records it was hidden.
     */
    private void hideVoiceGuideFloatLayer() {
        TVCommonLog.i(TAG, "hideVoiceGuideFloatLayer called");
        if (null == voiceGuideFloatLayer) {
            return;
        }
        voiceGuideFloatLayer.hide();
        MmkvUtils.setBoolean("is_voice_guide_hide", true);
    }

    /**
     * Like the two-argument version, except that an unfocused last item lets the multi-mode view
     * handle it instead of hiding the bar.
     */
    @Override
    public void onPageItemSelect(int position, boolean hasFocus, boolean last) {
        if (hasFocus) {
            if (!multiModeView.isStatusBarShown()) {
                multiModeView.showStatusBar(false);
            }
        } else if (last) {
            multiModeView.onLastItemSelected();
        } else {
            multiModeView.hideStatusBar(false);
        }
    }

    //voice guide tips start
    private void showVoiceGuideFloatLayer(String tips) {
        TVCommonLog.i(TAG, "showVoiceGuideFloatLayer called");
        if (null == voiceGuideFloatLayer) {
            return;
        }
        voiceGuideFloatLayer.show(tips);
    }

    /**
     * Always enabled, so the guide decision rests on the config and login checks in
     * tryShowLoginGuide.
     */
    private boolean isLoginGuideEnabled() {
        return true;
    }

    /**
     * Runs the delayed steps identified by msg.what: preload, popup check, bar style, dialog
     * dismiss, home ready, logic init, content init and splash end.
     */
    private class HomeHandler extends Handler {
        /**
         * Only the bar-style case checks this reference.
         */
        private WeakReference<HomeActivity> activityRef;

        HomeHandler(HomeActivity activity, Looper looper) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Channel preload for "me" or "pay": it warms the preload manager and refreshes
                // the Hippy engine, modules and bundles. A failure is ignored.
                case 1048577:
                    PreloadManager.getInstance().preload();
                    //更新Hippy列表
                    HippyPerformerLoader.load(new HippyPerformerLoader.PerformerCallback<IHippyPerformer>() {
                        @Override
                        public void onSuccess(IHippyPerformer obj) {
                            obj.preloadHippyEngine();
                            obj.updateModuleListFromConfig();
                            obj.updateAllBundle(obj.getAllBundleList());
                        }

                        @Override
                        public void onFailure(int errorCode) {
                        }
                    });
                    break;

                // msg.obj holds the channel at selection time. The popup shows only if the
                // manager's popup channel matches it.
                case 1048578:
                    //检查弹框
                    if (TextUtils.equals(PopupManager.getInstance().getPopupChannelId(), (String) msg.obj)) {
                        PopupManager.getInstance().showPopup();
                    }
                    break;

                case 1048579:
                    // Drops the restyle if the activity has been collected.
                    if (activityRef.get() == null) {
                        return;
                    }
                    if (statusBar != null && msg.obj instanceof String) {
                        String channelId = (String) msg.obj;
                        UiType uiType = ChannelUiHelper.getUiType(channelId);
                        statusBar.setStyle(channelId, uiType, "", "");
                    }
                    break;

                // Auto-dismiss 5 s after showModeSwitchTips.
                case 1048581:
                    if (modeChangeDialog != null) {
                        modeChangeDialog.dismiss();
                    }
                    break;

                case 1048582:
                    dispatchHomeReady();
                    break;

                case 1048583:
                    logicInit();
                    break;

                case 1048584:
                    initContentView();
                    break;

                // Posts SplashEndEvent, then builds any remaining content and queues logicInit.
                case 1048585:
                    SplashEndEvent event = new SplashEndEvent(null);
                    // Integer.MAX_VALUE is the marker set by onAdSplash when the chosen ad took
                    // focus.
                    if (msg.arg1 == Integer.MAX_VALUE) { //这里是splash_end
                        event.setAdFocused(true);
                    }
                    InterfaceTools.getEventBus().post(event);
                    showContent();
                    break;

                default:
                    break;
            }
        }
    }

    public void initMultiModel() {

    }

    /**
     * Created on first use and reused for every later mode switch.
     */
    private ModeChangeDialog modeChangeDialog;

    /**
     * Queues dispatchHomeReady 2 s later once home data has loaded and no splash is running. The
     * flag keeps it to a single dispatch.
     */
    private void scheduleHomeReady() {
        if (homeLoadFinished && isSplashFinished() && !homeReadyDispatched) {
            homeReadyDispatched = true;
            homeHandler.removeMessages(1048582);
            homeHandler.sendMessageDelayed(homeHandler.obtainMessage(1048582), 2000L);
        }
    }

    /**
     * True when no splash started, or when the started splash has ended.
     */
    private boolean isSplashFinished() {
        return splashEnded || !splashStarted;
    }

    /**
     * Signals that the home screen is ready: it notifies the helper, posts the ready events, shows
     * the logo and bar, and refreshes popups and startup tasks.
     */
    private void dispatchHomeReady() {
        TVCommonLog.i(TAG, "dispatchHomeReady");
        if (activityHelper != null) {
            activityHelper.onHomeReady();
        }
        InterfaceTools.getEventBus().post(new HomeReadyEvent());
        updateLicenseLogoVisibility(true);
        if (statusBar != null) {
            statusBar.setHidden(false);
        }
        PopupManager.getInstance().refresh(false);
        StartupTaskManager.getInstance().onHomeReady();
        InterfaceTools.getEventBus().post(new HomeReadyDoneEvent());
        // Start-up tracking ends 5 s after home ready, leaving time for work triggered by the
        // ready events.
        homeHandler.postDelayed(new Runnable() {
            public void run() {
                AppStartTracker.getInstance().finish();
                StartSceneRecorder.record("scene_app_start", false);
            }
        }, 5000L);
    }

    /**
     * Shows loading in response to a window event, only while resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowWindownEvent(ShowWindowEvent event) {
        if (!getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
            return;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "[splash] onCreateLoadingEvent");
        }
        showLoading();
    }

    /**
     * Opens the mode chooser only when resumed and when content has been built, because
     * multiModeView does not exist before that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMultiModelSelect(ShowMultiModeSelectEvent event) {
        if (!getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
            return;
        }
        // contentInited is the gate for multiModeView being created.
        if (!contentInited) {
            return;
        }
        if (multiModeView != null) {
            multiModeView.show();
        }
        if (homeStateListener != null) {
            homeStateListener.onHomeVisible();
        }
    }

    /**
     * True only while a splash fragment is attached and the service is stopped. In that state
     * dispatchKeyEvent swallows keys.
     */
    public boolean isShowStopServiceSplash() {
        return splashAdFragment != null && StopServiceManager.getInstance().isStopService();
    }

    /**
     * Removes the splash fragment and adjusts loading. Loading is shown if the splash never
     * started, hidden if it ran normally, and left alone after a jump.
     */
    public void removeSplashAd() {
        removeSplashAdFragment();
        if (!splashStarted) {
            showLoading();
        } else if (!splashJumped) {
            hideLoading();
        }
        if (focusableLayout != null) {
            focusableLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the rank guide image and clears its showing state. Nothing happens before the image
     * has been inflated.
     */
    private void hideErrorView() {
        TVCommonLog.i(TAG, "hideErrorView");
        if (rankGuideImage != null) {
            RankGuideState.getInstance(HomeActivity.this).setShowing(false);
            rankGuideImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks home data loaded. It hides loading unless a splash jump holds it, tries to schedule
     * home ready, and on first load reports start-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeLoadFinishedEvent(HomeLoadFinishedEvent event) {
        TVCommonLog.i(TAG, "onHomeLoadFinishedEvent isFirstLoad=" + firstLoad);
        homeLoadFinished = true;
        // After a splash jump, hideLoadingAfterJump does the hiding.
        if (!splashJumped) {
            hideLoading();
        }
        scheduleHomeReady();

        // Later reloads only update the loaded state. Start-up reporting and the guide event
        // happen once.
        if (!firstLoad) {
            return;
        }
        AppStartTracker.getInstance().setHomeLoadInfo(event.getLoadInfo());
        AppStartTracker.getInstance().tryReport();
        firstLoad = false;
        // Posted sticky, so guide subscribers that register later still receive it.
        InterfaceTools.getEventBus().postSticky(new HomeGuideEvent(true));
    }


    /**
     * On a home data error the status bar slides up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataError(HomeDataErrorEvent event) {
        TVCommonLog.i(TAG, "onHomeDataError");
        if (multiModeView != null) {
            multiModeView.hideStatusBar(false);
        }
    }

    /**
     * Restyles the bar on the local detail tab from its VIP state: UI_VIP when the tab is a VIP
     * tab, otherwise UI_NORMAL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailTabInfoUpdate(DetailTabInfoUpdateEvent event) {
        if (TextUtils.equals(getCurChannelId(), "local_detail_tab") && statusBar != null) {
            String vipStatusTab = ChannelUiHelper.getInstance().getVipStatusTab();
            boolean isVip = ChannelUiHelper.getInstance().isVipTab(vipStatusTab);
            UiType uiType = isVip ? UiType.UI_VIP : UiType.UI_NORMAL;
            statusBar.setStyle(getCurChannelId(), uiType, "", "");
        }
    }

    /**
     * Shows the rank guide image with the event's picture and reports the show. dispatchKeyEvent
     * hides it on the next key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieRankGuideShow(MovieRankGuideShowEvent event) {
        TVCommonLog.i(TAG, "onMovieRankGuideShow hotPlayGuidePic:" + event.getGuidePic() + ",channelId:" + event.getChannelId() + ",guideAbId:" + event.getGuideAbId() + ",guideShowTimes:" + event.getGuideShowTimes());
        // The stub is inflated only the first time. Later events reuse the image view.
        if (null == rankGuideImage) {
            ViewStub viewStub = findViewById(R.id.home_rank_guide);
            rankGuideImage = viewStub.inflate().findViewById(R.id.home_hot_play_guide_show);
        }
        // The image loads with this activity's lifecycle, and the view is made visible right away.
        GlideTV.with(HomeActivity.this).load(event.getGuidePic()).into(rankGuideImage);
        rankGuideImage.setVisibility(View.VISIBLE);
        HomeReportHelper.reportRankGuideShow(event.getChannelId(), event.getGuideAbId(), event.getGuideShowTimes());
    }
}

/*
 * Receives an external launch intent (a deep link or a projection intent) and routes it to the
 * right screen, then gets out of the way. onCreate either shows a login guide fragment or goes to
 * handleIntent. handleIntent drops a home_flag jump that arrives before settings load; otherwise
 * startJump shows the splash once per app run or skips straight to onAdSplash. On splash_end,
 * dispatchJump asks OpenJumpHelper for an action, launches it and may finish this proxy. The
 * fields isOpenJump, openJumpHelper, the fragment references, splashTimeout and finishAfterJump
 * tie these callbacks together. onActivityResult handles what comes back from launched screens and
 * finishes the proxy.
 */
package com.lanvenex.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.h5.H5Helper;
import com.lanvenex.video.hippy.intent.HippyRequestCodePaser;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.widget.LoginExpiredFragment;
import com.lanvenex.video.widget.LoginPromptFragment;
import com.lanvenex.video.widget.SplashFragment;
import com.tencent.report.ActionReporter;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.launchtask.manager.LaunchTaskManager;
import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launcher.ActivityLauncher;
import com.tencent.qqlivetv.model.open.OpenJumpAction;
import com.tencent.qqlivetv.model.open.OpenJumpActions;
import com.tencent.qqlivetv.model.open.OpenJumpHelper;
import com.tencent.qqlivetv.model.open.OpenJumpSettings;
import com.tencent.qqlivetv.model.playback.PlaybackStateManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.start.AppInitHelper;
import com.tencent.qqlivetv.start.HitAliveHelper;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.LoginGuideTypeUtils;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements four listener interfaces so the guide fragments, the splash fragment and the settings
 * loader all call back into this activity to continue the same jump flow.
 */
public class OpenJumpProxyActivity extends FragmentActivity implements LoginExpiredFragment.LoginExpiredGuideListener, LoginPromptFragment.LoginGuideListener, SplashFragment.SplashListener, OpenJumpSettings.SettingsListener {

    private final static String TAG = "OpenJumpProxyActivity";
    // 当前intent是否为open jump协议跳转
    private boolean isOpenJump = false;
    /**
     * Only made visible once the splash ends; dispatchKeyEvent checks its visibility before
     * treating a key press as an exit request.
     */
    private FrameLayout splashLayout = null;
    /**
     * Set by splashTimeoutTask five seconds after startJump posts it and never reset, so once true
     * it stays true for the life of this activity.
     */
    private boolean splashTimeout = false;
    /**
     * Bound to the main looper in onCreate; startJump skips posting the timeout while it is still
     * null.
     */
    private Handler mainHandler = null;
    //5s 超时保护Runnable
    private final Runnable splashTimeoutTask = new Runnable() {

        @Override
        public void run() {
            splashTimeout = true;
        }
    };
    //新手引导界面
    private LoginPromptFragment loginPromptFragment = null;
    //老用户登录态失效页面
    private LoginExpiredFragment loginExpiredFragment = null;
    //闪屏界面
    private SplashFragment splashFragment = null;
    //跳转Helper
    private OpenJumpHelper openJumpHelper = null;
    // 业务activity已拉起以后，本activity是否在下次onActivityResult的时候，finish
    private boolean finishAfterJump = false;
    /**
     * Set only after a return through OPEN_MAIN_RETURN_CODE; onResume then sends the user home if
     * the helper raised needExitBack.
     */
    private boolean needResumeJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refuses the jump while a login guide is already showing: toast, finish and return before
        // any layout or FrameManager registration is set up.
        if (AppRuntimeEnv.get().isShowingLoginGuide()) {
            ToastTipsNew.getInstance().showToast("暂无法执行页面跳转，请关闭当前页面后再试！");
            finish();
            return;
        }

        // A virtual start needs the player SDK re-initialised once; the flag is cleared so later
        // proxies skip it.
        if (AppRuntimeEnv.get().isVirtualStart()) {
            TVCommonLog.i(TAG, "need virtualstart");
            TVKSDKMgr.reInit();
            AppRuntimeEnv.get().setNeedVirtualStart(false);
        }
        setContentView(R.layout.common_activity_openjump_proxy);
        mainHandler = new Handler(Looper.getMainLooper());
        splashLayout = (FrameLayout) findViewById(R.id.splash_layout);
        TVUtils.setInterruptAutoRate(true);
        // finish() removes this registration again, and the clear-stack branches of dispatchJump
        // call clearOpenJumpProxy on it.
        FrameManager.getInstance().addOpenJumpProxy(this);
        Intent intent = getIntent();
        // Computed once here and read by startJump and onAdSplash; dispatchJump takes it as a
        // parameter that shadows the field.
        isOpenJump = OpenJumpActions.isOpenJumpIntent(intent);
        // When a guide fragment is shown, the jump waits until onLoginGuideEnd calls handleIntent.
        if (!showLoginGuideIfNeeded(intent)) {
            handleIntent(intent);
        }
        TVCommonLog.i(TAG, "onCreate");
    }


    private void handleIntent(Intent intent) {
        // A home_flag jump that arrives before settings exist stops here; if the settings listener
        // later fires, onSettingsGet calls startJump directly and skips this check.
        if (!isHomeFlagJump(intent)) {
            startJump(intent);
        }
    }

    // 设置未获取时，带home_flag的open jump跳转不处理
    private boolean isHomeFlagJump(Intent intent) {
        // Registers this activity as the settings listener and starts loading before the check, so
        // the listener is in place even when the check passes; onDestroy removes it. Example: an
        // open jump whose data string contains home_flag returns true while getSettings() is null
        // and false once settings exist, and a non-open-jump intent returns false either way.
        OpenJumpSettings.getInstance().setListener(this);
        OpenJumpSettings.getInstance().ensureInit();
        if ((OpenJumpSettings.getInstance().getSettings() == null) && isOpenJump && intent != null) {
            String url = intent.getDataString();
            // An open jump with no data string is not held back and goes on to startJump.
            if (TextUtils.isEmpty(url)) {
                return false;
            }else if (url.contains("home_flag")) {
                return true;
            }
        }
        return false;
    }

    private void startJump(Intent intent) {
        if (isOpenJump) {
            TVCommonLog.i(TAG, "create : openjump");
            if (intent != null) {
                TVCommonLog.i(TAG, "openjump string " + intent.getDataString());
            }
            // Created before the splash so dispatchJump reuses this helper instead of building
            // another.
            openJumpHelper = new OpenJumpHelper(this, isOpenJump);
            // showSplashFragment sets the shown flag, so a later proxy in the same run goes
            // straight to onAdSplash with splash_end and no splash.
            if (!InterfaceTools.appRun().hasShowSplash()) {
                showSplashFragment();
            } else {
                TVCommonLog.i(TAG, "ad_showed = true");
                onAdSplash("splash_end");
            }
        } else {
            TvBaseHelper.showToast("外部拉起协议出错，将为您展示首页");
            openJumpHelper = new OpenJumpHelper(this, isOpenJump);
            // A non-open-jump intent ends at the home activity, with no splash.
            openJumpHelper.goHomeActivity(null, null, null, null);
        }
        // The 5-second timeout is posted on both branches; it only sets splashTimeout, which
        // dispatchKeyEvent reads.
        if (mainHandler != null) {
            mainHandler.postDelayed(splashTimeoutTask, 5 * 1000);
        }
    }


    //展示登陆引导，初始化Launcher
    @Override
    public void onLoginGuideStart() {
        // 初始化阶段
        LaunchTaskManager.getInstance().onInitStep(InitStep.SPLASH_CREATE.ordinal());
    }

    /**
     * Both guide kinds share the same start and end handling.
     */
    @Override
    public void onLoginExpiredGuideStart() {
        onLoginGuideStart();
    }

    @Override
    public void onLoginExpiredGuideEnd() {
        onLoginGuideEnd();
    }

    //老用户登录警告提示结束，新用户登录引导结束
    @Override
    public void onLoginGuideEnd() {
        TVCommonLog.i(TAG, "onLoginGuideEnd");
        // Guides are removed before handleIntent, because the splash replaces android.R.id.content
        // and must not end up next to a leftover guide; the new-user and upgrade flags are cleared
        // only after the jump has started.
        removeGuideFragments();
        handleIntent(getIntent());
        AppRuntimeEnv.get().setIsNewUser(false);
        AppRuntimeEnv.get().setIsAppUpgrade(false);
    }


    //在 show Splash之前移除登陆引导和老用户登陆失效提示 Fragment
    private void removeGuideFragments() {
        // Nulling the fields also stops dispatchKeyEvent from routing back keys to fragments that
        // are already removed.
        if (loginPromptFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(loginPromptFragment)
                    .commitAllowingStateLoss();
            loginPromptFragment = null;
        }

        if (loginExpiredFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(loginExpiredFragment)
                    .commitAllowingStateLoss();
            loginExpiredFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after a return through OPEN_MAIN_RETURN_CODE; needExitBack is reset before
        // going home so a later resume does not repeat it.
        if (needResumeJump) {
            if (openJumpHelper != null && openJumpHelper.needExitBack) {
                openJumpHelper.needExitBack = false;
                openJumpHelper.goHomeActivity(null, null, null, null);
            }
        }
        TVCommonLog.i(TAG, "onResume");
    }

    private void showSplashFragment() {
        FragmentManager fm = getSupportFragmentManager();
        splashFragment = SplashFragment.newInstance(false);
        splashFragment.setFromHome(false);
        splashFragment.setListener(this);
        // replace drops whatever fragment holds android.R.id.content, and commitAllowingStateLoss
        // lets this run even after the activity state was saved.
        fm.beginTransaction()
                .replace(android.R.id.content, splashFragment)
                .commitAllowingStateLoss();
        InterfaceTools.appRun().setShowSplash(true);
    }

    private void removeSplashFragment() {
        if (splashFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(splashFragment)
                    .commitAllowingStateLoss();
            // The listener is cleared so a late callback from the removed splash cannot dispatch
            // the jump a second time.
            splashFragment.setListener(null);
            splashFragment = null;
        }
    }

    @Override
    public void onAdSplash(String splashState) {
        // Any other splash state is ignored. On splash_end, removing the splash is posted to the
        // main thread while the jump is dispatched at once, then two launch steps are reported in
        // order.
        if ("splash_end".equals(splashState)) {
            ThreadPoolUtils.postRunnableOnMainThread(this::revealMainContainer);
            // start to handle open jump
            dispatchJump(getIntent(), isOpenJump);
            LaunchTaskManager.getInstance().onInitStep(InitStep.HOME_READY.ordinal());
            LaunchTaskManager.getInstance().onInitStep(InitStep.APP_INIT_FINISHED.ordinal());
        }
    }

    private void revealMainContainer() {
        removeSplashFragment();
        splashLayout.setVisibility(View.VISIBLE);
    }

    // 分发跳转
    private void dispatchJump(Intent intent, boolean isOpenJump) {
        // Creates the helper only if no earlier step did; onCreate(intent) is then always given
        // the current intent before any action is read.
        if (openJumpHelper == null) {
            openJumpHelper = new OpenJumpHelper(this, isOpenJump);
        }
        openJumpHelper.onCreate(intent);
        // 来自投屏的跳转，做特殊处理
        if ("com.tencent.qqlivetv.projection.open".equals(DateUtils.getIntentAction(intent))) {
            String packageName = intent.getStringExtra("from_package_name");
            TVCommonLog.i(TAG, "pull from pkgName=" + packageName);
            // Example: a from_package_name equal to this app's package keeps the stack and
            // finishes the proxy if other activities exist; a null or different package clears
            // every activity and unregisters this proxy, so needFinish stays false.
            boolean needClear = packageName == null || !packageName.equals(getPackageName());// 如果为空，或者取到的包名不同, 清除所有的activity
            boolean needFinish = false;
            if (needClear) {
                // 清空所有 activity
                FrameManager.getInstance().clearStack(true);
                FrameManager.getInstance().clearOpenJumpProxy(this);
            } else if (!FrameManager.getInstance().isEmptyStack()) {
                needFinish = true;
            }
            // 采用ActivityLauncher
            ActivityLauncher.startPlayerFromProjection(this, intent);
            // Clearing the intent makes later getIntent() calls in this activity see null, so
            // onSettingsGet returns early.
            setIntent(null);
            reportJumpAction(49, null);
            // finishAfterJump makes any later onActivityResult just finish without handling the
            // result.
            if (needFinish && !isFinishing()) {
                finishAfterJump = true;
                finish();
            }
            boolean isFront = !FrameManager.getInstance().isAppForeground();
            // The scene report runs 2 seconds later on the pool, but the foreground state is
            // captured now, before the launched player changes it.
            ThreadPoolUtils.excuteWithDelay(() -> reportProjectionScene(isFront), 2000, TimeUnit.MILLISECONDS);
            return;
        }

        // A null action means nothing is reported, dispatched or finished on this path.
        OpenJumpAction action = openJumpHelper.doJumpAction(this, intent);
        String jumpString = DateUtils.getJumpString(intent);
        TVCommonLog.d(TAG, "doJumpAction.jumpString=" + jumpString);
        if (action != null) {
            ActionReporter.getInstance().reportOpenJump(action.getAttribute("cover_id"), action.getAttribute("third_from"),
                    jumpString);
            boolean needFinish = false;
            // After a clear-stack action the proxy finishes only when HomeActivity survives the
            // clear and stayFlag is 1; without clear-stack it finishes whenever FrameManager still
            // holds activities.
            if (action.checkClearStack()) {
                FrameManager.getInstance().clearStack(true);
                FrameManager.getInstance().clearOpenJumpProxy(this);
                if (FrameManager.getInstance().getActivityByClass(HomeActivity.class) != null && openJumpHelper.stayFlag == 1) {
                    needFinish = true;
                }
            } else if (!FrameManager.getInstance().isEmptyStack()) {
                needFinish = true;
            }
            openJumpHelper.dispatchAction(intent, action);
            reportJumpAction(action.actionName, action.getAttrs());
            if (needFinish && !isFinishing()) {
                finishAfterJump = true;
                finish();
            }
        }
    }

    private static void reportProjectionScene(boolean isFront) {
        HitAliveHelper.reportLiveHit("scene_projection", isFront);
    }

    //上报行为
    private void reportJumpAction(int actionName, Map<String, String> attrs) {
        // Builds one custom event from the action code plus any attributes. Projection jumps
        // (action 49) send only this event; every other action also schedules a scene report 2
        // seconds later, the voice one when req_from is voice.
        NullableProperties properties = new NullableProperties();
        properties.setProperty("action", String.valueOf(actionName));
        if (attrs != null && attrs.size() > 0) {
            for (Map.Entry<String, String> entry : attrs.entrySet()) {
                properties.setProperty(entry.getKey(), entry.getValue());
            }
        }
        //变量openjump上报
        StatUtil.reportCustomEvent("ktcp_deeplink_open_jump", properties);
        if (actionName != 49) {
            // 处理从语音助手拉起的场景
            boolean isVoice = false;
            if (attrs != null) {
                isVoice = TextUtils.equals("voice", attrs.get("req_from"));
            }

            boolean isFront = FrameManager.getInstance().isAppForeground();
            if (isVoice) {
                ThreadPoolUtils.excuteWithDelay(() -> reportVoiceScene(isFront), 2000, TimeUnit.MILLISECONDS);
            } else {
                ThreadPoolUtils.excuteWithDelay(() -> reportOpenJumpScene(isFront), 2000, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Passes the inverse of isFront, so a jump made while the app was in the foreground reports
     * false.
     */
    private static void reportVoiceScene(boolean isFront) {
        // 非前台为后台
        HitAliveHelper.reportLiveHit("scene_voice", !isFront);
    }

    private static void reportOpenJumpScene(boolean isFront) {
        // 非前台为后台
        HitAliveHelper.reportLiveHit("scene_openjump", !isFront);
    }

    /**
     * Order matters: guide fragments get back and escape first; then, after the timeout with the
     * layout visible, any key exits; while the splash is showing every key is swallowed, exiting
     * first if a play view exists.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //处理遮罩遥控事件
        if (loginPromptFragment != null
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)
                ) {
            return loginPromptFragment.dispatchKeyEvent(event);
        } else if (loginExpiredFragment != null
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
            return loginExpiredFragment.dispatchKeyEvent(event);
        }
        // Example: five seconds after startJump, with the splash gone and the layout visible, any
        // key, not only back, calls exitByTag and is consumed.
        if (splashTimeout && splashLayout != null && splashLayout.getVisibility() == View.VISIBLE &&
                openJumpHelper != null) {
            openJumpHelper.exitByTag();
            return true;
        }
        if (splashFragment != null) {
            if (PlaybackStateManager.getInstance().hasPlayView()) {
                if (openJumpHelper != null) {
                    openJumpHelper.exitByTag();
                }
            }
            //屏蔽所有按键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        TVCommonLog.i(TAG, "finish");
        // Unregisters from FrameManager on every finish path, including the early return in
        // onCreate.
        FrameManager.getInstance().removeOpenJumpProxy(this);
        super.finish();
    }

    // activity要做回退处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityResult requestcode = ");
        sb.append(requestCode);
        sb.append(" resultcode = ");
        sb.append(resultCode);
        sb.append(" intent = ");
        sb.append(data);
        TVCommonLog.i(TAG, sb.toString());
        // Set when dispatchJump already finished the proxy after launching; the result is then
        // ignored.
        if (finishAfterJump) {
            TVCommonLog.i(TAG, "handle finish");
            finish();
            return;
        }

        //登录引导结束后 处理结果
        boolean loginFromLoginGuide = data != null && data.hasExtra("login_from_login_guide")
                && data.getBooleanExtra("login_from_login_guide", false);
        boolean isLoginFromGuide = data != null && data.hasExtra("is_login_from_guide")
                && data.getBooleanExtra("is_login_from_guide", false);
        if (loginFromLoginGuide && requestCode == HippyRequestCodePaser.REQUEST_CODE_LOGIN && isLoginFromGuide) {
            TVCommonLog.i(TAG, "close LoginGuide as login!");
            onLoginGuideEnd();
            return;
        } else if (loginFromLoginGuide && requestCode == HippyRequestCodePaser.REQUEST_CODE_LOGIN && !isLoginFromGuide) {
            TVCommonLog.i(TAG, "LoginGuide don't login!");
            return;
        }
        //根据requestCode，通知H5返回
        H5Helper.notifyOnH5backCallbacks(requestCode, resultCode, data);


        // This local shadows the field and reads AppInitHelper's flag, not this intent's; login
        // and pay results are remapped so they take the OPEN_MAIN_RETURN_CODE branch.
        boolean isOpenJump = AppInitHelper.getInstance().isOpenJump();
        if (isOpenJump
                && (requestCode == HippyRequestCodePaser.REQUEST_CODE_LOGIN
                || requestCode == HippyRequestCodePaser.REQUEST_CODE_PAY)) {
            requestCode = HippyRequestCodePaser.OPEN_MAIN_RETURN_CODE;
        }
        if (TVCommonLog.isDebug()) {
            sb.setLength(0);
            sb.append("onActivityResult. requestCode =");
            sb.append(requestCode);
            sb.append(" , resultCode =");
            sb.append(resultCode);
            sb.append(" , ");
            sb.append(isOpenJump);
            TVCommonLog.d(TAG, sb.toString());
        }
        switch (requestCode) {
            case HippyRequestCodePaser.OPEN_MAIN_RETURN_CODE:
                if (AppInitHelper.getInstance().isOpenJump()) {
                    boolean isFromVideo = true;
                    boolean needGoHome = false;
                    // isFromVideo defaults to true when data is absent, so a null result clears
                    // the intent and goes back through onJumpBack.
                    if (data != null) {
                        isFromVideo = data.getBooleanExtra("video", true);
                    }
                    if (data != null) {
                        needGoHome = data.getBooleanExtra("BackMusic", false);
                    }
                    TVCommonLog.i(TAG, "onActivityResult.isFromVideo = " + isFromVideo + ", needGoHome = " + needGoHome);
                    if (isFromVideo) {
                        if (TVCommonLog.isDebug()) {
                            TVCommonLog.d(TAG, "onActivityResult.isFromVideo is true.");
                        }
                        setIntent(null);
                    } else if (needGoHome) {
                        openJumpHelper.stayFlag = 1;
                        openJumpHelper.onJumpBack();
                        break;
                    } else {
                        //return back to QQMusicTV
                        if (OpenJumpHelper.isKidsVideo) {
                            Intent intent = new Intent("com.tencent.qqmusictv.open");
                            intent.setData(Uri.parse("musictv://"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                    OpenJumpHelper.isKidsVideo = false;
                    openJumpHelper.onJumpBack();
                    needResumeJump = true;
                }
                break;
            case 3000:
            case 3001:
                // Only a cancelled result exits through the helper; any other result falls through
                // to finish.
                if (resultCode == Activity.RESULT_CANCELED) { // 用户拒绝授权
                    TVCommonLog.i(TAG, "permission denied by user");
                    openJumpHelper.exitByTag();
                }
                break;
            default:
                break;
        }
        // Every path that gets here finishes the proxy, so it handles at most one returned result.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        TVCommonLog.i(TAG, "onDestroy");
        // The helper is released and listeners detached so callbacks from fragments or settings
        // after destroy find no activity.
        if (openJumpHelper != null) {
            openJumpHelper.clearActivity();
            openJumpHelper = null;
        }
        if (loginExpiredFragment != null) {
            loginExpiredFragment.setListener(null);
        }
        if (loginPromptFragment != null) {
            loginPromptFragment.setListener(null);
        }
        OpenJumpSettings.getInstance().setListener(null);
        super.onDestroy();
    }

    //设置获取后，执行跳转逻辑
    @Override
    public void onSettingsGet(boolean isSuccess) {
        // isSuccess is not read, so a failed load still starts the jump, with settings still null.
        Intent intent = getIntent();
        if (intent == null) {
            TVCommonLog.i(TAG, "onSettingsGet intent is null!");
            return;
        }
        startJump(intent);
    }

    //需要时展示登陆引导页
    private boolean showLoginGuideIfNeeded(Intent intent) {
        // 如果当前跳转的意图是投屏协议，那么直接跳过登陆引导
        if ("com.tencent.qqlivetv.projection.open".equals(DateUtils.getIntentAction(intent))) {
            return false;
        }
        // 如果配置不支持登录引导，那么直接跳过
        int guideType = ConfigManager.getInstance().getConfigIntValue("is_support_login_guide", 1);
        if (guideType != 1) {
            TVCommonLog.i(TAG, "initLoginGuide config is not support!");
            return false;
        }
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountService().isLogin();
        TVCommonLog.i(TAG, "initLoginGuide isLogin=" + isLogin + ", isAppUpgrade=" + AppRuntimeEnv.get().isAppUpgrade()
                + ",isNewUser" + AppRuntimeEnv.get().isNewUser());
        if (isLogin) {
            return false;
        }
        if (LoginGuideTypeUtils.isShowLoginPrompt()) {
            FragmentManager fm = getSupportFragmentManager();
            // A guide is added only when android.R.id.content holds no fragment, so it is never
            // stacked over an existing one.
            if (fm.findFragmentById(android.R.id.content) == null) {
                loginPromptFragment = LoginPromptFragment.newInstance();
                loginPromptFragment.setListener(this);
                fm.beginTransaction().add(android.R.id.content, loginPromptFragment).commitAllowingStateLoss();
                return true;
            }
        }
        // The prompt is tried first; the expired-login page is tried only if the prompt was not
        // added.
        if (LoginGuideTypeUtils.isShowLoginExpired()) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.findFragmentById(android.R.id.content) == null) {
                loginExpiredFragment = LoginExpiredFragment.newInstance();
                loginExpiredFragment.setListener(this);
                fm.beginTransaction().add(android.R.id.content, loginExpiredFragment).commitAllowingStateLoss();
                return true;
            }
        }
        return false;
    }
}

/*
 * Handles jumps into the app from outside callers, turning a launching Intent into an
 * OpenJumpAction and carrying it out. doJumpAction rewrites and parses the intent: it fills
 * missing data URIs, applies platform-specific rewrites, parses the jump string and may redirect
 * play jumps to a home tab. dispatchAction then either opens the home screen or runs the action
 * through executeAction. onCreate and executeAction settle stayFlag and isPullFromSelf, which
 * onJumpBack later reads to choose between opening home, moving the task to the back or killing
 * the process.
 */
package com.tencent.qqlivetv.model.open;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.tvapp.easyndk.TvCommonSyncHelper;
import com.lanvenex.utils.app.JumpAction;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.SchemeUtils;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.ProcessUtils;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.android.AndroidTvJumpHelper;
import com.tencent.qqlivetv.arch.util.HomeDetailJumpHelper;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.provider.ProviderHandler;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.model.startup.StartupManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.monitor.activity.ActivityPathMonitor;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.start.AppInitHelper;
import com.tencent.qqlivetv.statusbarmanager.StatusbarHelper;
import com.tencent.qqlivetv.utils.JumpStringUtils;
import com.tencent.qqlivetv.utils.PendingTaskUtils;
import com.tencent.tads.main.AdManager;

import org.json.JSONObject;

/**
 * Bound to one host activity, which it finishes after starting home and uses to compare package
 * names; the static isKidsVideo flag is shared by all instances.
 */
public class OpenJumpHelper {
    /**
     * Pushed into AppInitHelper by onCreate; dispatchAction and onJumpBack reset the global flag
     * to false.
     */
    private boolean isOpenJump;

    /**
     * Read from the intent in onCreate and forced to true by exitByTag when the exit tag is "2".
     */
    public boolean needExitBack = false;
    //返回时的处理：1 回首页，3 首页不存在时回首页，其它按退出标志处理
    public int stayFlag = 0;
    /**
     * True when from_package_name equals this app's own package; doJumpAction recomputes it and
     * passes it to the parsed action.
     */
    public boolean isPullFromSelf = false;
    private Activity activity;
    /**
     * When true, dispatchAction and doJumpAction return at once without doing anything.
     */
    public boolean jumpDisabled = false;

    public OpenJumpHelper(Activity activity, boolean isOpenJump) {
        this.activity = activity;
        this.isOpenJump = isOpenJump;
    }

    /**
     * Must run before executeAction and onJumpBack, because it sets the stayFlag and needExitBack
     * they depend on.
     */
    public void onCreate(Intent intent) {
        AppInitHelper.getInstance().setIsOpenJump(isOpenJump);

        needExitBack = OpenJumpActionParser.isNeedExitBack(intent);
        stayFlag = OpenJumpActionParser.getStayFlag(intent);

        // The server config overrides the intent: a back page of 1 always forces a return to home.
        // Otherwise stayFlag 2 collapses to 0, so with stay_flag=2 and backPage=0 the result is 0.
        int backPage = ConfigManager.getInstance().getConfigIntValue("external_pull_play_back_page");
        TVCommonLog.i("OpenJumpHelper", "onCreate. backPage = " + backPage);
        if (backPage == 1) {
            stayFlag = 1;
        } else if (stayFlag == 2) {
            stayFlag = 0;
        }

        isPullFromSelf = false;
        if (intent != null) {
            String pkgName = intent.getStringExtra("from_package_name");
            TVCommonLog.i("OpenJumpHelper", "pull from pkgName=" + pkgName);
            // A missing extra leaves isPullFromSelf false; only an exact package match sets it.
            if (pkgName != null && pkgName.equals(activity.getPackageName())) {
                isPullFromSelf = true;
            }
        }
    }

    /**
     * Expects the action returned by doJumpAction for the same intent; a null intent, null action
     * or a set jumpDisabled does nothing.
     */
    public void dispatchAction(Intent intent, OpenJumpAction openJumpAction) {
        if (intent == null || jumpDisabled) {
            return;
        }
        if (openJumpAction == null) {
            return;
        }
        int _action = openJumpAction.actionName;
        // Action 4 opens home with the tab, mode and back strategy taken from the action's
        // attributes; action 11 opens the "me" tab. Both clear the global open-jump flag after
        // starting home, and every other action goes to executeAction.
        if (_action == 4) {
            String tabid = openJumpAction.getAttribute("tab_id");
            String mode = openJumpAction.getAttribute("mode");
            String strategy = openJumpAction.getAttribute("back_strategy");

            goHomeActivity(tabid, mode, strategy, openJumpAction);

            AppInitHelper.getInstance().setIsOpenJump(false);
        } else if (_action == 11) {// 进入我的中心
            String strategy = openJumpAction.getAttribute("back_strategy");
            goHomeActivity("me", null, strategy, openJumpAction);
            AppInitHelper.getInstance().setIsOpenJump(false);
        } else {
            executeAction(activity, intent, openJumpAction);
        }
    }

    /**
     * Same as the five-argument form with isExitBack set to false.
     */
    public void goHomeActivity(String tabID, String homeMode, String strategy, OpenJumpAction openJumpAction) {
        goHomeActivity(tabID, homeMode, strategy, false, openJumpAction);
    }

    /**
     * Starts home through FrameManager action 4 and then finishes the host activity. The action's
     * mode is changed only after home has been started, and only when homeMode is non-empty.
     */
    public void goHomeActivity(String tabID, String homeMode, String strategy, boolean isExitBack, OpenJumpAction openJumpAction) {
        StringBuilder debugLog = new StringBuilder();
        debugLog.append("goHomeActivity, tabId: ");
        debugLog.append(tabID);
        debugLog.append(", strategy: ");
        debugLog.append(strategy);
        debugLog.append(", needExitBack: ");
        debugLog.append(isExitBack);
        debugLog.append(",mode: ");
        debugLog.append(homeMode);
        TVCommonLog.i("OpenJumpHelper", debugLog.toString());
        ActionValueMap homeAction = new ActionValueMap();
        // back_strategy is only sent together with a tab id. With a null or empty tabID, home
        // opens on its default tab and the strategy is dropped.
        if (!TextUtils.isEmpty(tabID)) {
            homeAction.put("tab_id", tabID);
            homeAction.put("back_strategy", strategy);
        }
        // need_exit_back is always sent and splash ads are always suppressed, whatever tab is
        // chosen.
        homeAction.put("need_exit_back", isExitBack);
        homeAction.put("need_request_splash_ad", false);
        FrameManager.getInstance().startAction(activity, 4, homeAction);

        if (openJumpAction != null && !TextUtils.isEmpty(homeMode)) {
            openJumpAction.changeMode(homeMode);
        }

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Returns null when the intent is null, jumps are disabled, or nothing can be parsed. The
     * steps run in this order: fill the data URI, extract the jump string, apply platform
     * rewrites, then parse from either the string or the intent extras.
     */
    public OpenJumpAction doJumpAction(Activity activity, Intent intent) {
        TVCommonLog.i("OpenJumpHelper", "doJumpAction,begin.intent=" + intent);

        if (intent == null || jumpDisabled) {
            return null;
        }

        OpenJumpAction openJumpAction = null;
        String strJumpString = null;

        // Runs first because it may set the intent's data URI, which JumpStringUtils then reads as
        // the jump string.
        intent = fillIntentData(activity, intent);
        strJumpString = JumpStringUtils.getJumpString(intent);

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenJumpHelper", "doJumpAction.jumpString=" + strJumpString);
        }

        strJumpString = replaceJumpUrl(strJumpString);

        // An empty string after the rewrites means there is no URI-style jump, so the action is
        // built from the intent's "action" extra instead.
        if (TextUtils.isEmpty(strJumpString)) {
            openJumpAction = resolveAction(activity, intent, openJumpAction);
        } else {
            strJumpString = normalizeJumpString(intent, strJumpString);

            openJumpAction = OpenJumpActionParser.parseAction(activity, strJumpString);

            // 播放类跳转可能被改为跳转首页tab
            applyFallbackTab(activity, intent, openJumpAction);
        }

        if (openJumpAction != null) {
            // The intent extra wins; the action's own from_package_name attribute is used only
            // when the extra is empty. A null on both sides counts as not from self.
            String pkgName = intent.getStringExtra("from_package_name");
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = openJumpAction.getAttribute("from_package_name");
            }
            TVCommonLog.i("OpenJumpHelper", "pull from pkgName=" + pkgName);
            if (TextUtils.equals(pkgName, this.activity.getPackageName())) {
                isPullFromSelf = true;
            } else {
                isPullFromSelf = false;
            }
            openJumpAction.setFromVideo(isPullFromSelf);
        } else {
            TVCommonLog.i("OpenJumpHelper", "doJumpAction, action=null");
        }

        return openJumpAction;
    }

    /**
     * Only reports the search or Android TV pull event and strips a trailing slash. For example,
     * "…?action=1&cover_id=x/" from the search intent becomes "…?action=1&cover_id=x". The string
     * is not otherwise changed.
     */
    private String normalizeJumpString(Intent intent, String strJumpString) {
        if (TextUtils.equals("com.androidtv.search.open", intent.getAction())) {
            //去除唤醒搜索跳转参数的后缀“/”
            if (strJumpString != null && strJumpString.endsWith("/")) {
                strJumpString = strJumpString.substring(0, strJumpString.length() - 1);
            }
            AndroidTvJumpHelper.onSearchJump();
        } else if (strJumpString != null && strJumpString.endsWith("&stay_flag=1&pull_from=androidTV")) {
            AndroidTvJumpHelper.onAndroidTvPull();
        }
        return strJumpString;
    }

    /**
     * 跳转前，根据条件决定是否需要强制切到首页的tab项
     */
    private void applyFallbackTab(Activity activity, Intent intent, OpenJumpAction action) {
        // Resets the shared detail-jump state on every parse, so a detail flag or cover id from an
        // earlier jump cannot carry over when no redirect happens.
        HomeDetailJumpHelper.getInstance().setJumpToDetail(false);
        HomeDetailJumpHelper.getInstance().setCoverId("");

        String pkgName = intent.getStringExtra("from_package_name");
        boolean isFromSelf = TextUtils.equals(pkgName, activity.getPackageName());
        JSONObject settings = OpenJumpSettings.getInstance().getSettings();

        boolean isPlayAction = isPlayAction(action);
        // Only play jumps (actions 1 and 2) from other packages are redirected; jumps from this
        // app keep their original action.
        if (!isFromSelf && isPlayAction) {
            // 跳转到「chosen」tab
            if (isGrotesqueHome(settings)) {
                action.actionName = 4;
                action.putAttribute("tab_id", "chosen");
            }
            // 首页支持详情时，没有记录的cover跳转到首页详情tab
            else if (isDetailInHome(action)) {
                String coverId = action.getAttribute("cover_id");
                // The in-home detail redirect needs a non-empty cover_id with no blacklist record.
                // Otherwise the action stays a play action.
                if (!TextUtils.isEmpty(coverId) && BlacklistRecordManager.getRecord(coverId) == null) {
                    HomeDetailJumpHelper.getInstance().clearJumpParams();
                    // Copies every original attribute before the action is rewritten to home. This
                    // lets the home detail tab rebuild the play request from
                    // HomeDetailJumpHelper's params.
                    for (String key : action.getAttrs().keySet()) {
                        HomeDetailJumpHelper.getInstance().putJumpParam(key, action.getAttribute(key));
                    }
                    action.actionName = 4;
                    action.putAttribute("tab_id", "local_detail_tab");
                    HomeDetailJumpHelper.getInstance().setJumpToDetail(true);
                    HomeDetailJumpHelper.getInstance().setDetailShown(false);
                    HomeDetailJumpHelper.getInstance().setCoverId(coverId);
                    HomeDetailJumpHelper.getInstance().setJumpPending(true);
                }
            }
        }
    }

    private boolean isGrotesqueHome(JSONObject settings) {
        // True only when the key is present and equals 0; a missing key, a null settings object or
        // any other value gives false.
        return settings != null && settings.has("grotesque_home") && settings.optInt("grotesque_home") == 0;
    }

    private boolean isDetailInHome(OpenJumpAction action) {
        // Needs home state 0, plus either the native support flag or the action's own home_flag of
        // "1".
        boolean isSupportDetailInHome = StartupManager.getInstance().getHomeState() == 0
                && (AndroidNDKSyncHelper.isSupportDetailInHome() || TextUtils.equals("1", action.getAttribute("home_flag")));
        return isSupportDetailInHome;
    }

    private boolean isPlayAction(OpenJumpAction action) {
        return action != null && (action.actionName == 1 || action.actionName == 2);
    }

    /**
     * Only parses from the intent when the "action" extra is set, or when the intent action is one
     * of the two listed detail-open actions. A ClassNotFoundException from the parser is logged
     * and leaves openJumpAction as it was passed in.
     */
    private OpenJumpAction resolveAction(Activity activity, Intent intent, OpenJumpAction openJumpAction) {
        String actionType = intent.getStringExtra("action");
        TVCommonLog.i("OpenJumpHelper", "doJumpAction, actionType= " + actionType);
        try {
            if (TextUtils.isEmpty(actionType)) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && ("com.tvkid.tcl.open.detail".equals(action)
                        || "com.tv.ktcp.sync.open.detail".equals(action))) {
                    openJumpAction = OpenJumpActionParser.parseAction(activity, intent);
                }
            } else {
                openJumpAction = OpenJumpActionParser.parseAction(activity, intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback for the generic open intent with no usable data: it parses a plain action-4
        // home jump, so the launch still lands on home.
        if (openJumpAction == null) {
            if ("com.tencent.qqlivetv.open".equals(intent.getAction())) {
                TVCommonLog.i("OpenJumpHelper", "doJumpAction, jumpString=null jump to home");
                openJumpAction = OpenJumpActionParser.parseAction(activity, SchemeUtils.wrap("tenvideo2://?action=4"));
            }
        }
        return openJumpAction;
    }

    /**
     * Rewrites apply only when the platform name is "CH" or "CHIQ"; on any other platform the
     * string is returned unchanged.
     */
    private String replaceJumpUrl(String strJumpString) {
        String ptName = TvBaseHelper.getPt();
        if (ptName.equals("CH") || ptName.equals("CHIQ")) {
            // An empty jump string becomes a home jump, but only during an open jump and only when
            // the channel id is not 10028.
            if (DeviceHelper.getChannelID() != 10028 && TextUtils.isEmpty(strJumpString)) {
                if (AppInitHelper.getInstance().isOpenJump()) {
                    strJumpString = SchemeUtils.wrap("tenvideo2://?action=4");//跳到首页去
                    TVCommonLog.i("OpenJumpHelper", "doJumpAction, jump to home");
                }
            }

            // Both substrings must be present, so an action=3 jump to another channel is left
            // alone. The home-pay string it produces has no action=1, so the regex below leaves it
            // as is.
            if (strJumpString != null && strJumpString.indexOf("action=3") != -1 && strJumpString.indexOf("channel_code=hollywood_pay") != -1) {
                strJumpString = SchemeUtils.wrap("tenvideo2://?action=4&tab_id=pay");//把会员频道改为会员tab
                TVCommonLog.i("OpenJumpHelper", "### doJumpAction, hollywood_pay change to vip_tab.");
            }

            if (strJumpString != null) {
                try {
                    // Turns action=1 into action=7 and drops the cover_pulltype=2 parameter. For
                    // example, "…?action=1&cover_id=x&cover_pulltype=2&k=v" becomes
                    // "…?action=7&cover_id=x&k=v". Strings without both parts are returned
                    // unchanged.
                    strJumpString = strJumpString.replaceAll("(.*)(action=1)(.*)(&cover_pulltype=2)(.*)", "$1action=7$3$5");//把带cover_pulltype=2的action=1跳转改为action=7
                    TVCommonLog.i("OpenJumpHelper", "### doJumpAction, after auto play replace to: " + strJumpString);
                } catch (Exception e) {
                    TVCommonLog.e("OpenJumpHelper", "### doJumpAction, auto play replace exception: " + e.toString());
                }

            }
        }
        return strJumpString;
    }

    /**
     * Schedules pending tasks to run one second later and records the jump source. It then settles
     * stayFlag and runs the action.
     */
    public void executeAction(Activity activity, final Intent intent, final OpenJumpAction openJumpAction) {
        ProviderHandler.getInstance().postDelayed(PendingTaskUtils::runPendingTasks, 1000L);
        (new JumpAction(activity)).parseJumpFrom(intent, "kidsvideo");
        // The app id comes from the static state filled by the parseJumpFrom call above. The kids
        // flag is set only for the matching id when the action is not a home jump.
        String appId = JumpAction.getAppId();

        if (appId != null && appId.equals("15100") && openJumpAction.actionName != 4) {
            isKidsVideo = true;
        } else {
            isKidsVideo = false;
        }


        // A stay flag of 2 means "decide by source": self-pulls return normally (0) and external
        // pulls return home (1). The config back page of 1 still forces 1.
        if (stayFlag == 2) {
            if (isPullFromSelf) {
                stayFlag = 0;
            } else {
                stayFlag = 1;
            }
            int backPage = ConfigManager.getInstance().getConfigIntValue("external_pull_play_back_page");
            TVCommonLog.i("OpenJumpHelper", "doJumpAction. backPage = " + backPage);
            if (backPage == 1) {
                stayFlag = 1;
            } else if (stayFlag == 2) {
                stayFlag = 0;
            }
            TVCommonLog.i("OpenJumpHelper", "doJumpAction. mStayFlag = " + stayFlag);
        }

        if (openJumpAction != null) {
            openJumpAction.doAction(isPullFromSelf);

            // For play and channel actions (1, 2, 3), the status bar user info is refreshed. The
            // login state is passed only when no openId is known; otherwise false is passed.
            if (openJumpAction.actionName == 1
                    || openJumpAction.actionName == 2
                    || openJumpAction.actionName == 3) {
                if (TextUtils.isEmpty(UserAccountInfoServer.getInstance().getAccountManager().getAccountInfo().openId)) {
                    StatusbarHelper.getInstance().reqUserInfo(true, UserAccountInfoServer.getInstance().getAccountManager().isLogin());
                } else {
                    StatusbarHelper.getInstance().reqUserInfo(true, false);
                }
            }
        }
    }

    /**
     * Rewrites only sports-related jumps, for actions 19, 20 and 21, and changes the intent in
     * place. Other intents are returned unchanged.
     */
    private Intent fillIntentData(Activity activity, Intent intent) {
        String uriString = intent.getDataString();
        if (TextUtils.isEmpty(uriString)) {
            String actionType = intent.getStringExtra("action");
            if (actionType != null) {
                // This branch handles intents without a data URI, keyed by the "action" extra.
                // competitionId 5, 100008 and 100000 map to their own channel codes. Any other id,
                // or a missing one, goes to action 35 with area physical.
                if (actionType.equals("20")) {
                    intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=hot_competitions&channel_name=hot_competitions"));
                } else if (actionType.equals("19") || actionType.equals("21")) {
                    String competitionId = intent.getStringExtra("competitionId");
                    if (competitionId != null) {
                        if (competitionId.equals("5")) {
                            intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=eccc&channel_name=eccc"));
                        } else if (competitionId.equals("100008")) {
                            intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=cba&channel_name=cba"));
                        } else if (competitionId.equals("100000")) {
                            intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=nba&channel_name=nba"));
                        } else {
                            intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=35&area_id=physical"));
                        }
                    } else {
                        intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=35&area_id=physical"));
                    }
                }
            }
        } else {
            // This branch handles intents with a URI, keyed by the parsed action. The competition
            // id is found by substring search, so "competitionId=50" also matches the
            // "competitionId=5" case. The fallback area here is all_competitions rather than
            // physical.
            OpenJumpAction action = OpenJumpActionParser.parseAction(activity, uriString);
            if (action != null) {
                if (action.actionName == 20) {
                    intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=hot_competitions&channel_name=hot_competitions"));
                } else if (action.actionName == 19 || action.actionName == 21) {
                    if (uriString.contains("competitionId=5")) {
                        intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=eccc&channel_name=eccc"));
                    } else if (uriString.contains("competitionId=100008")) {
                        intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=cba&channel_name=cba"));
                    } else if (uriString.contains("competitionId=100000")) {
                        intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=3&channel_code=nba&channel_name=nba"));
                    } else {
                        intent.setData(OpenJumpHelper.toUri("tenvideo2://?action=35&area_id=all_competitions"));
                    }
                }
            }
        }
        return intent;
    }

    /**
     * Passes the string through SchemeUtils.wrap before parsing, so the hard-coded tenvideo2 URIs
     * go through the same wrapping as other jump strings.
     */
    public static Uri toUri(String uriString) {
        return Uri.parse(SchemeUtils.wrap(uriString));
    }

    /**
     * Uses the stayFlag settled by onCreate or executeAction. Flag 1 always opens home. Flag 3
     * opens home only when no HomeActivity is alive and otherwise exits. Any other value exits
     * according to the exit tag.
     */
    public void onJumpBack() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("OpenJumpHelper", "onJumpBack");
        }
        AppInitHelper.getInstance().setIsOpenJump(false);

        if (stayFlag == 1) {
            goHomeActivity(null, null, null, null);
        } else if (stayFlag == 3) {
            Activity homeActivity = FrameManager.getInstance().getActivityByClass(HomeActivity.CLASS);
            if (homeActivity != null) {
                exitByTag();
            } else {
                // Home is opened with need_exit_back set, because the user did not come from an
                // existing home screen.
                goHomeActivity(null, null, null, true, null);
            }
        } else {
            exitByTag();
        }
    }

    /**
     * An exit tag of "2" keeps the process alive by moving the task to the back and setting
     * needExitBack. Every other tag, including a null one, kills the process.
     */
    public void exitByTag() {
        String tag = TvBaseHelper.getExitTag();
        if (TextUtils.equals(tag, "1")) {
            exitProcess();
        } else if (TextUtils.equals(tag, "2")) {
            needExitBack = true;
            if (activity != null) {
                activity.moveTaskToBack(true);
            }
        } else { //默认，退出进程
            exitProcess();
        }
    }

    /**
     * Static, so the latest executeAction call on any instance decides its value.
     */
    public static boolean isKidsVideo;

    /**
     * Stats and cleanup must all run before the final exit call, since nothing after System.exit
     * or killProcess runs.
     */
    private void exitProcess() {
        if (AdManager.getAdUtil() != null) {
            AdManager.getAdUtil().stopADService();
        }
        // 证明退出是用户正常行为
        StatUtil.recordKillBySystemFlag(false);
        NullableProperties nullableProperties = new NullableProperties();
        // Ends the app_use_time custom event and reports the matching uniform stat, using the page
        // path recorded so far.
        StatHelper.trackCustomEndKVEvent("app_use_time", nullableProperties);

        UniformStatData AppUseTimeStatData = StatUtil.getInitedStatData();
        AppUseTimeStatData.setElementData(UniformStatConstants.Page.PAGE_QQ_LIVE_TV.pageName, null, null, "event_app_use_time", null, null);
        StatUtil.setUniformStatData(AppUseTimeStatData, nullableProperties, PathRecorder.getInstance().getPath(), null, null);

        // 清空RecommendInfo
        TvCommonSyncHelper.clearRecommendInfo();
        ActivityPathMonitor.clear();

        // 退出进程时清理WebView进程
        stopWebviewService();

        if (activity != null) {
            TimeAlignManager.getInstance().destroy(activity.getApplicationContext());
        }

        // Runtime is logged in whole seconds: for example, 125400 ms elapsed since start gives
        // 125.
        TVCommonLog.i("OpenJumpHelper", "appRuntime: " + ((SystemClock.elapsedRealtime() - AppInitHelper.getInstance().getStart()) / 1000L));

        FrameManager.getInstance().finishAllActivity();

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        VideoReportUtils.startReport();

        // The native flag chooses between a JVM exit and a direct kill of this process's pid.
        if (AndroidNDKSyncHelper.isNeedSystemExit()) {
            System.exit(0);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 停止webview服务
     */
    public void stopWebviewService() {

        // Sends the stop broadcast only when the package's ":webview" process is alive. The
        // broadcast is limited to this app's own package.
        String packageName = QQLiveApplication.getAppContext().getPackageName();

        if (ProcessUtils.checkProcessAlive(packageName + ":webview")) {
            Intent intent = new Intent("com.lanvenex.video.H5.stop_service");
            intent.setPackage(packageName);
            BroadcastUtils.sendBroadcast(QQLiveApplication.getAppContext(), intent);
        }
    }

    /**
     * After this, goHomeActivity, exitByTag and exitProcess skip their steps that touch the
     * activity.
     */
    public void clearActivity() {
        activity = null;
    }
}

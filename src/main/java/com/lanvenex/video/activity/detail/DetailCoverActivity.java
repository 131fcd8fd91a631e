/*
 * Detail page for a single cover, built on DetailBaseActivity. On first creation it turns the
 * intent's extra data into fragment arguments and page report parameters and adds
 * DetailPageFragment under FT_PAGE. When the fragment manager has already restored that fragment,
 * only the cover id is recovered. Each resume restacks views for the current detail player window
 * and runs a user status check, retried on the main thread every 100 ms until the views are
 * attached.
 */
package com.lanvenex.video.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.voice.util.VoiceUtils;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.viewmodels.event.ForbidScreenShotEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.PlayerFullScreenEvent;
import com.tencent.qqlivetv.detail.fragment.CoverNavigator;
import com.tencent.qqlivetv.detail.fragment.DetailPageFragment;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.charge.ActionIdProvider;
import com.tencent.qqlivetv.model.open.OpenPermissionChecker;
import com.tencent.qqlivetv.model.open.OpenUtils;
import com.tencent.qqlivetv.model.user.check.UserStatusChecker;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.statusbar.bar.GoHomeTipsBarLogic;
import com.tencent.qqlivetv.statusbar.bar.LoginSmallBarLogic;
import com.tencent.qqlivetv.tvplayer.PlayerStateHelper;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.playerparam.Player4kConfig;
import com.tencent.qqlivetv.tvplayer.playerparam.PlayerParamConfig;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;
import com.tencent.tracker.TrackerManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 详情页Activity
 */
public final class DetailCoverActivity extends DetailBaseActivity implements ActionIdProvider {
    public static final String PATH_NAME = "DETAILPAGE";
    public static final String KEY_COVER_ID = "cover_id";

    /**
     * Set by buildArguments or, after recreation, directly from the extra data; stays null when no
     * id is found.
     */
    private String coverId;
    /**
     * Stays false until the page calls setIsSupportDetailTinyPlay; onMediaInfoQuery answers only
     * when it is true.
     */
    private boolean supportDetailTinyPlay = false;
    /**
     * A single stored instance, so a retry posted by clearCache can be removed again through the
     * same reference.
     */
    private Runnable checkRunnable = this::onCheckDelayed;
    /**
     * Updated from ForbidScreenShotEvent and switched back in onRestart.
     */
    private boolean screenShotForbidden = false;

    public DetailCoverActivity() {
    }

    private void onCheckDelayed() {
        clearCache();
    }

    /**
     * Looks for the id in order: "id", then "cover_id", then the query of "url". Every parsed url
     * parameter is also copied into values, so the caller's map changes. For url parameters
     * cover_id=abc and vid=x the result is "abc" and both keys are added; with neither key present
     * the result is null.
     */
    private static String findCoverId(ActionValueMap values) {
        String id = values.getString("id");

        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        id = values.getString(KEY_COVER_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        String url = values.getString("url");
        TVCommonLog.i("DetailCoverActivity", "findCoverIdMayParseUrl: url = [" + url + "]");
        HashMap<String, String> urlValues = DateUtils.parseUrlParams(url);
        id = null;
        if (urlValues != null) {
            for (Map.Entry<String, String> entry : urlValues.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                // The first matching key seen wins, and HashMap iteration order is unspecified, so
                // when both "id" and "cover_id" are present either one may be picked.
                if (TextUtils.isEmpty(id) && (TextUtils.equals(key, "id") || TextUtils.equals(key, KEY_COVER_ID))) {
                    id = val;
                }
                values.put(key, val);
            }
        }
        return id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start, arguments are built and the fragment is added. On recreation the
        // restored fragment is reused, so only coverId is read back and no tracking or page
        // parameters are set again.
        if (!hasPageFragment()) {
            Bundle args = buildArguments(getIntent());
            getSupportFragmentManager().beginTransaction().add(R.id.rl_detail_fragment_container, DetailPageFragment.newInstance(args), FT_PAGE).commit();
        } else {
            ActionValueMap extraData = DateUtils.getActionValueMap(getIntent(), KEY_EXTRA_DATA);
            coverId = extraData != null ? findCoverId(extraData) : null;
        }

    }

    public void setIsSupportDetailTinyPlay(boolean supportDetailTinyPlay) {
        this.supportDetailTinyPlay = supportDetailTinyPlay;
    }

    // 视图未添加完成时延迟重试
    private void clearCache() {
        // Despite the name, this runs UserStatusChecker; it is private and does not override the
        // base class's static clearCache. Once the view is attached, any queued retry is dropped
        // and the check runs. Otherwise it retries through onCheckDelayed after 100 ms, as often
        // as needed.
        if (isViewAddedSafely()) {
            ThreadPoolUtils.removeRunnableOnMainThread(checkRunnable);
            UserStatusChecker.check(this);
        } else {
            ThreadPoolUtils.postDelayRunnableOnMainThread(checkRunnable, 100L);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AbstractPlayerFragment fragment = MediaPlayerLifecycleManager.getInstance().getWindowPlayerFragment(this, PlayerType.detail);
        // With no detail player fragment the draw order falls back to SMALL, which puts the
        // content in front.
        MediaPlayerConstants.WindowType windowType = fragment != null ? fragment.getWindowType() : MediaPlayerConstants.WindowType.SMALL;
        updateDrawOrder(windowType);
        clearCache();
    }

    private Bundle buildArguments(Intent intent) {
        ActionValueMap extraData = DateUtils.getActionValueMap(intent, KEY_EXTRA_DATA);
        // Without extra data an empty Bundle is returned and coverId is left unchanged.
        if (extraData == null) {
            TVCommonLog.e("DetailCoverActivity", "loadArguments: we need action values!");
            return new Bundle();
        }

        coverId = findCoverId(extraData);
        TVCommonLog.i("DetailCoverActivity", "loadArguments: coverId = [" + coverId + "]");
        if (TVCommonLog.isDebug()) {
            // 调试输出使用
            DateUtils.dumpActionValueMap(extraData);
        }

        String specifyVid = extraData.getString("specify_vid");
        // index defaults to Integer.MIN_VALUE when missing and pullType defaults to 0. The 4K flag
        // counts only when 4K is supported and the value is exactly 1.
        final int index = DateUtils.getIntValue(extraData, Integer.MIN_VALUE, new String[]{"index"});
        final int pullType = DateUtils.getIntValue(extraData, 0, new String[]{"pullType"});
        String actionId = extraData.getString("action_id");

        boolean is4kFromChannel = false;

        if (Player4kConfig.isSupported()) {
            int is4kFlag = DateUtils.getIntValue(extraData, 0, new String[]{"is_from_4k_channel"});
            is4kFromChannel = (is4kFlag == 1 ? true : false);
        }
        // The int "time" value is widened to long for the start-time argument.
        long startTime = extraData.getInt("time");

        Bundle args = new Bundle();
        args.putString("common_argument.cover_id", coverId);
        args.putString("common_argument.specify_vid", specifyVid);
        args.putSerializable("common_argument.extra_data", extraData);
        args.putInt("common_argument.index", index);
        args.putLong("common_argument.start_time", startTime);
        args.putInt("common_argument.pull_type", pullType);
        args.putBoolean("common_argument.is_from_4k_channel", is4kFromChannel);
        args.putString("action_id", actionId);
        args.putString("channel_id", extraData.getString("channel_id"));
        args.putString("common_argument.page", getPathName());
        TrackerManager.getInstance()
                .trackEvent("enterDetailPage", OpenPermissionChecker.getInstance().shouldEncrypt(),
                        new String[]{OpenUtils.formatCoverId(coverId)});

        // 设置DT上报属性
        android.support.v4.util.ArrayMap<String, String> pageParams = new android.support.v4.util.ArrayMap<>();
        // The report parameters repeat the argument keys as strings, so a missing index is
        // reported as "-2147483648".
        pageParams.put("common_argument.cover_id", coverId);
        pageParams.put("common_argument.specify_vid", specifyVid);
        pageParams.put("common_argument.index", index + "");
        pageParams.put("common_argument.start_time", startTime + "");
        pageParams.put("common_argument.pull_type", pullType + "");
        pageParams.put("channel_id", extraData.getString("channel_id"));
        pageParams.put("action_id", actionId);
        VideoReportUtils.setPageParams(this, pageParams);

        return args;
    }

    @Override
    protected final String getPathName() {
        return PATH_NAME;
    }

    @Override
    protected JSONObject onMediaInfoQuery() {
        // Returns null unless the page fragment implements CoverNavigator and tiny play is
        // enabled; otherwise returns the media info for coverId.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FT_PAGE);
        if (!(fragment instanceof CoverNavigator)) {
            TVCommonLog.e(logTag, "onMediaInfoQuery fragment invalid");
            return null;
        }
        if (!supportDetailTinyPlay) {
            return null;
        }
        return VoiceUtils.getMediaInfo(coverId);
    }

    @Override
    public void onSwitchPlayerWindow(MediaPlayerConstants.WindowType windowType) {
        super.onSwitchPlayerWindow(windowType);
    }

    @Override
    protected void hideSiblingViews(PlayerLayer playerLayer, SimpleArrayMap<View, Integer> siblings) {
        // The base hides the siblings first, and the PlayerFullScreenEvent is posted afterwards.
        super.hideSiblingViews(playerLayer, siblings);
        InterfaceTools.getEventBus().post(new PlayerFullScreenEvent());
    }

    @Override
    protected void restoreSiblingViews(PlayerLayer playerLayer, SimpleArrayMap<View, Integer> siblings) {
        // After leaving full screen, the status-bar login bar and the go-home tips are checked
        // again.
        super.restoreSiblingViews(playerLayer, siblings);
        LoginSmallBarLogic.shouldShowLoginSmallBar();
        GoHomeTipsBarLogic.checkToShowTipsBar();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a page that had screenshots forbidden asks to allow them again, and the returned
        // state is kept.
        if (screenShotForbidden) {
            screenShotForbidden = PlayerUtils.updateScreenShotForbidden(this, new ForbidScreenShotEvent("ALLOW_SCREEN_SHOT_AND_RECORD"), true);
        }
    }

    @Override
    protected void onDestroy() {
        // When the player param config is enabled, the player state is reset to 0 before the base
        // teardown runs.
        if (PlayerParamConfig.isEnabled()) {
            PlayerStateHelper.setState(QQLiveApplication.getAppContext(), 0);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbidScreenShotAndRecordEvent(ForbidScreenShotEvent event) {
        // Delivered only while the page is registered, which the base limits to the resumed
        // period.
        screenShotForbidden = PlayerUtils.updateScreenShotForbidden(this, event, screenShotForbidden);
    }

    @Override
    public final int getActionId() {
        return 1;
    }

    @Override
    public boolean needPausePlayerWhenShown() {
        return true;
    }

}

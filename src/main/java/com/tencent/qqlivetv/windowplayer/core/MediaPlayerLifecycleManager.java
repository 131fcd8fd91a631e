package com.tencent.qqlivetv.windowplayer.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerModel;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.helper.TipsDialog;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerActivity;

/**
 * The window player's lifecycle manager of this app: one instance, made and registered for the
 * activity lifecycle on first use. Home-like activities pause and resume the player with
 * themselves; the rotate-play activity only makes the previous page's player exit.
 */
public class MediaPlayerLifecycleManager extends MediaPlayerLifecycleManager2<MediaPlayerLifecycleManager, PlayerType, AbstractPlayerFragment<?, ?>>
        implements ParamHelper.PlayerState {

    private static final String TAG = "MediaPlayerLifecycleManager";

    private static volatile MediaPlayerLifecycleManager sInstance;

    protected MediaPlayerLifecycleManager() {
        ParamHelper.setPlayerState(this);
    }

    @Override
    public boolean isPlayerFullScreen() {
        return isFullScreen();
    }

    public static MediaPlayerLifecycleManager getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayerLifecycleManager.class) {
                if (sInstance == null) {
                    MediaPlayerLifecycleManager manager = new MediaPlayerLifecycleManager();
                    manager.init();
                    sInstance = manager;
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void clearP2pPreloadTask() {
        TVCommonLog.i(TAG, "clearP2pPreloadTask");
    }

    @Override
    protected boolean isExitDetailPlayer(AbstractPlayerFragment fragment) {
        return fragment != null && fragment.getPlayerType() == PlayerType.detail;
    }

    @Override
    protected boolean isHomeLikeActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String name = activity.getClass().getSimpleName();
        return "HomeActivity".equals(name) || "ElderMainActivity".equals(name);
    }

    @Override
    protected boolean isRotatePlayerActivity(Activity activity) {
        return activity != null && "RotatePlayActivity".equals(activity.getClass().getSimpleName());
    }

    public <T extends AbstractPlayerFragment> T getPlayerFragment(IPlayerType playerType) {
        return getWindowPlayerFragment(playerType);
    }

    /**
     * The view model of the current player activity; null when the current page has none.
     */
    public BasePlayerModel getCurrentPlayerModel() {
        Context context = getCurrentContext();
        return context instanceof PlayerActivity ? ((PlayerActivity) context).getPlayerModel() : null;
    }

    /**
     * The device level the player plays for: 0 high, 1 middle, 2 low.
     */
    public int getDevLevel() {
        return com.tencent.qqlive.easyndk.AndroidNDKSyncHelper.getDevLevelStatic();
    }

    /**
     * The player kind forced by settings; 0 when none is forced.
     */
    public int getPlayerForceType() {
        return 0;
    }

    public void startAction(int actionId, ActionValueMap valueMap) {
        Context context = getCurrentContext();
        if (context instanceof Activity) {
            FrameManager.getInstance().startAction((Activity) context, actionId, valueMap);
        } else {
            TVCommonLog.w(TAG, "startAction: no activity for action " + actionId);
        }
    }

    public void startAction(Action action) {
        if (action == null) {
            return;
        }
        startAction(action.actionId, com.tencent.qqlivetv.utils.DateUtils.toActionValueMap(action));
    }

    /**
     * Pay goes through the pay page's action.
     */
    public void startPayAction(Action action) {
        startAction(action);
    }

    /**
     * The pay page is an outside service this build has no part of: the request is only logged.
     */
    public void startPay(int requestCode, int payType, String cid, String pid, String vid, int from,
                         String extra, Bundle extraBundle) {
        TVCommonLog.i(TAG, "startPay: cid=" + cid + " pid=" + pid + " vid=" + vid + " from=" + from);
    }

    /**
     * Login is an outside service this build has no part of: the request is only logged.
     */
    public void startH5PageLogin(String from) {
        TVCommonLog.i(TAG, "startH5PageLogin: from=" + from);
    }

    public void doBackPress() {
        Context context = getCurrentContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * A dialog builder on the current activity; null when no activity is current.
     */
    public TipsDialog.Builder getBuilder() {
        Context context = getCurrentContext();
        return context instanceof Activity ? new TipsDialog.Builder(context) : null;
    }

    public TipsDialog createDialog(TipsDialog.Builder builder) {
        if (builder == null) {
            return null;
        }
        TipsDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Runs a voice command on the current player: its voice module answers with the words to say.
     */
    public String executeVoice(Intent intent, int version) {
        VoiceControl voiceControl = findBusinessModule(VoiceControl.class);
        return voiceControl == null ? null : voiceControl.parseResult(intent, version);
    }
}

/*
 * Shows a Dolby loading overlay while the player switches to Dolby Vision or Dolby Audio, and ends
 * it once the switch is confirmed or abandoned. A begin event starts the view loading and sets
 * isSwitching. Later prepared-type events check the current definition or audio track: if Dolby is
 * in effect, a finish is posted two seconds later, otherwise the state resets. End, completion,
 * error, or an open/played event with an empty vid reset the switch, sending "switchDolbyDefQuit"
 * first if one was in progress. isSwitching, dolbyType and the main-thread handler are shared by
 * all these handlers.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.AudioTrackObject;
import com.tencent.qqlivetv.media.model.Definition;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.DolbyLoadingView;

import java.util.Arrays;

public class DolbyLoadingPresenter extends BasePresenter<DolbyLoadingView> {

    /**
     * True from a started loading until resetSwitch; it gates prepared handling and the delayed
     * finish.
     */
    private boolean isSwitching = false;
    /**
     * Empty outside a switch, so checkDolbyAndPost then matches neither branch and resets.
     */
    private String dolbyType = "";
    private Handler handler = null;

    /**
     * Created lazily on the main looper so the delayed finish runs on the UI thread; resetSwitch
     * reads the field directly so it never creates a handler just to remove callbacks.
     */
    private Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public DolbyLoadingPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void getLayoutId() {
        setLayoutId(2131362080);
    }

    @Override
    public void onExit() {
        super.onExit();
        if (isAttached()) {
            release();
        }
    }

    @Override
    protected boolean checkFocus() {
        // requestFocus is tried only when the view does not already hold focus.
        return isShowing() && isActive && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

    /**
     * A switch already running is reset first, stopping its loading and cancelling its pending
     * finish, so a repeated begin restarts cleanly; if the view is still null, no state changes.
     */
    private void switchDolby(String dolbyType) {
        if (!isAttached()) {
            createView();
        }
        if (isSwitching) {
            resetSwitch();
        }
        if (mView != null) {
            this.dolbyType = dolbyType;
            mView.startLoading(this.dolbyType);
            isSwitching = true;
            mView.requestFocus();
        }
    }

    /**
     * Callbacks are removed before the flag is cleared so a pending finish cannot land after the
     * reset; the view is notified as hidden only if a switch was actually showing.
     */
    private void resetSwitch() {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (isSwitching) {
            if (mView != null) {
                mView.stopLoading();
                notifyViewHidden();
            }
            isSwitching = false;
        }
        dolbyType = "";
    }

    @Override
    protected void registerHandlers() {
        registerEvent("switchDolbyDefBegin", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).setHandler(event -> onSwitchDolbyDefBegin(event));
        registerEvent("switchDolbyDefEnd", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).setHandler((event, mgr) -> onSwitchDolbyDefEnd(event, mgr));
        // Prepared, seamless switch success or failure, and ad prepared all lead to the same Dolby
        // check.
        registerEventList(Arrays.asList("prepared", "seamless_switch_success", "seamless_switch_fail", "adPrepared"), MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).setHandler((event, mgr) -> onPrepared(event, mgr));
        registerEvents("completion", "error").setHandler((event, mgr) -> onCompletionOrError(event, mgr));
        registerEventList(Arrays.asList("openPlay", "played"), MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).setHandler((event, mgr) -> onOpenPlayOrPlayed(event, mgr));
    }

    private void onSwitchDolbyDefBegin(Event event) {
        // The type is read from parameter index 1, defaulting to an empty string, and compared
        // case-insensitively.
        String type = event.getTypedParam(String.class, 1, "");
        if (!"dolbyVision".equalsIgnoreCase(type) &&
                !"dolbyAudio".equalsIgnoreCase(type)) {
            TVCommonLog.i("DolbyLoadingPresenter", "### switch dolby type err:" + type);
            return;
        }
        switchDolby(type);
    }

    private void onSwitchDolbyDefEnd(Event event, MediaPlayerManager mgr ) {
        resetSwitch();
        PlayerUtils.clearSwitchState(mgr);
    }

    private void onPrepared(Event event, MediaPlayerManager mgr ) {
        // When no switch is running, the event is ignored and the player's switch state is left
        // untouched.
        if (!isSwitching) {
            return;
        }
        checkDolbyAndPost();
        PlayerUtils.clearSwitchState(mgr);
    }

    private void onCompletionOrError(Event event, MediaPlayerManager mgr ) {
        if (isSwitching) {
            // The quit message must be sent before resetSwitch, which clears isSwitching.
            dispatchMessage("switchDolbyDefQuit");
        }
        resetSwitch();
        PlayerUtils.clearSwitchState(mgr);
    }

    private void onOpenPlayOrPlayed(Event event, MediaPlayerManager mgr ) {
        String vid = PlayerUtils.getVid(mgr);
        // Only an empty vid is treated as playback abandoned; a non-empty vid leaves any switch
        // running.
        if (TextUtils.isEmpty(vid)) {
            if (isSwitching) {
                dispatchMessage("switchDolbyDefQuit");
            }
            resetSwitch();
            PlayerUtils.clearSwitchState(mgr);
        }
    }

    /**
     * For example, with dolbyType "dolbyAudio" and track audio type 3, the finish is posted 2000
     * ms later; with audio type 1, the switch resets at once.
     */
    private void checkDolbyAndPost() {
        if (mPlayerManager == null || mPlayerManager.getPlayerInfo() == null) {
            resetSwitch();
            return;
        }
        boolean isPlayingDolby = false;
        if ("dolbyVision".equalsIgnoreCase(dolbyType)) {
            Definition curDef = null;
            MediaData mediaData = mPlayerManager.getMediaData();
            if (mediaData != null) {
                curDef = mediaData.getDefinitionInfo();
            }
            // Dolby Vision counts as active only when the current definition key equals "dolby".
            if ((curDef != null && curDef.currentDefinition != null && TextUtils.equals(curDef.currentDefinition.getKey(), "dolby"))) {
                isPlayingDolby = true;
                getHandler().postDelayed(hideRunnable, 2000);
            }
        }

        if ("dolbyAudio".equalsIgnoreCase(dolbyType)) {
            AudioTrackObject info = mPlayerManager.getPlayerInfo().getAudioTrack();
            if (info != null && info.trackInfo != null &&
                    (2 == info.trackInfo.getAudioType() || 3 == info.trackInfo.getAudioType())) {
                isPlayingDolby = true;
                getHandler().postDelayed(hideRunnable, 2000);
            }
        }

        if (!isPlayingDolby) {
            resetSwitch();
        }
    }

    /**
     * Releases the view's resources without touching the switching state.
     */
    public void releaseLoadingView() {
        if (mView != null) {
            mView.release();
        }
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Both conditions are checked again when the runnable runs. The posted runnable is
            // removed on reset, so it never finishes a later switch.
            if (mView != null && isSwitching) {
                // isSwitching stays true here; it is cleared only by a later end, completion,
                // error or new begin event.
                mView.finishLoading();
            }
        }
    };
}

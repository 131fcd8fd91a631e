/*
 * Shows a pause overlay during a Dolby audio trial. Showing it pauses playback; the close action
 * hides it and resumes, and the confirm action hides it without resuming and leaves the trial. The
 * show_dolby_audio_exit_view event and tryHide open the overlay only while the presenter is
 * active, a trial is running, the overlay is hidden and the player is playing. The openPlay, play
 * and adPlay events hide it without resuming. Only hideView(true), reached from the close action,
 * calls resume.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.record.utils.RecordUtils;
import com.tencent.qqlivetv.tvplayer.DefinitionGuideConstants;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.DolbyAudioExitView;

public class DolbyAudioExitViewPresenter extends BasePresenter<DolbyAudioExitView> {

    public DolbyAudioExitViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void getLayoutId() {
        setLayoutId(2131362079);
    }

    @Override
    public void onLayout() {
        // Close routes to hideView(true), which resumes playback. Confirm routes to
        // hideView(false) and then exits the trial. Messages from the view go out through this
        // presenter's dispatchMessage.
        mView.setModuleListener(new DolbyAudioExitView.ModuleListener() {

            @Override
            public void onClose() {
                onModuleHide();
            }

            @Override
            public void onConfirm() {
                onModuleExit();
            }

            @Override
            public void dispatchMessage(String name, Object... params) {
                DolbyAudioExitViewPresenter.this.dispatchMessage(name, params);
            }
        });
        // Starting as GONE means the first showView takes its branch that sets the view visible
        // and moves focus.
        mView.setVisibility(View.GONE);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        RecordUtils.init();
    }

    @Override
    protected void onDetach() {
    }

    @Override
    protected void registerHandlers() {
        registerEvents("openPlay").setHandler(() -> onOpenPlay());
        registerEvents("play", "adPlay").setHandler((event, mgr) -> onPlayOrAdPlay(event, mgr));
        registerEvents("show_dolby_audio_exit_view").setHandler((event, mgr) -> onShowDolbyAudioExitView(event, mgr));
    }

    private void onPlayOrAdPlay(Event event, MediaPlayerManager mgr ) {
        // A play or adPlay event that arrives while the player is paused leaves the overlay up,
        // since showView itself paused playback.
        if (!mgr.isPaused()) {
            hideView(false);
        }
    }

    private boolean onOpenPlay() {
        return hideView(false);
    }

    private void onShowDolbyAudioExitView(Event event, MediaPlayerManager mgr ) {
        // Every condition must hold. An inactive presenter, a non-trial stream, an overlay already
        // showing or a player that is not playing each make the event do nothing.
        if (isActive) {
            if (DefinitionGuideConstants.isDolbyAudioTrial(mgr) && !isShowing()) {
                if (mgr.isPlaying()) {
                    showView();
                }
            }
        }
    }

    /**
     * Toggles the exit view while a dolby audio trial is playing; returns whether it did so.
     */
    public boolean tryHide(){
        // When inactive, the overlay is hidden and false is returned, so the caller treats the
        // request as unhandled.
        if (!isActive) {
            hideView(false);
            return false;
        }
        MediaPlayerManager mgr = mPlayerManager;
        if (!DateUtils.checkNotNull(mgr, "DolbyAudioExitViewPresenter", "hideView", "mgr")) {
            hideView(false);
            return false;
        }

        // True is returned for any trial stream: the overlay was shown, it was hidden, or it
        // stayed hidden because playback was not running. Non-trial streams return false.
        if (DefinitionGuideConstants.isDolbyAudioTrial(mgr)) {
            if (!isShowing()) {
                if (mgr.isPlaying()) {
                    showView();
                }
            } else {
                // Hiding goes through onModuleHide, so playback resumes, just as with the view's
                // close action.
                onModuleHide();
            }
            return true;
        }
        return false;
    }

    private boolean showView() {
        MediaPlayerManager mgr = mPlayerManager;
        if(!DateUtils.checkNotNull(mgr, "DolbyAudioExitViewPresenter", "showView",  "mgr")){
            return false;
        }

        // The view is created before mView is read, because it may not exist yet. On later calls
        // the trial check runs after creation, so a view can exist even when showView returns
        // false.
        createView();
        View inflatedView = mView;
        if (!DateUtils.checkNotNull(inflatedView, "DolbyAudioExitViewPresenter", "showView", "view")) {
            return false;
        }

        if (!DefinitionGuideConstants.isDolbyAudioTrial(mgr)) {
            TVCommonLog.w("DolbyAudioExitViewPresenter", "showView: we are not playing dolby audio trial");
            return false;
        }

        // Pausing happens before the visibility check, so the player is paused even when the
        // overlay is already visible.
        mgr.pause();

        if (inflatedView.getVisibility() == View.VISIBLE) {
            TVCommonLog.w("DolbyAudioExitViewPresenter", "showView: view is showing");
        } else {
            inflatedView.setVisibility(View.VISIBLE);
            // Focus is reassigned after the view becomes visible so checkFocus can move focus onto
            // it.
            MediaPlayerLifecycleManager.getInstance().reassignFocus();
            dispatchMessage("dolby_audio_exit_view_show");
        }
        return true;
    }

    private boolean hideView(boolean force) {
        View inflatedView = mView;
        if (!DateUtils.checkNotNull(inflatedView, "DolbyAudioExitViewPresenter", "hideView", "view")) {
            // A missing view counts as already hidden and returns true. Every other path returns
            // false, and onOpenPlay passes this result on.
            return true;
        }

        MediaPlayerManager mgr = mPlayerManager;
        if(!DateUtils.checkNotNull(mgr, "DolbyAudioExitViewPresenter", "hideView",  "mgr")){
            return false;
        }

        // The hide message, the GONE change and any resume happen only when the view was actually
        // visible.
        if (inflatedView.getVisibility() != View.VISIBLE) {
            TVCommonLog.w("DolbyAudioExitViewPresenter", "hideView: view is hiding");
        } else {
            dispatchMessage("dolby_audio_exit_view_hide");
            inflatedView.setVisibility(View.GONE);

            if (force) {
                mgr.resume();
            }
        }
        return false;
    }

    @Override
    protected boolean checkFocus() {
        // requestFocus is tried only when the view does not already hold focus.
        return isShowing() && isActive && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);
        // isActive is read after the superclass has handled the new window type; an inactive
        // presenter drops the overlay without resuming.
        if (!isActive) {
            hideView(false);
        }
    }

    private void onModuleHide() {
        hideView(true);
    }

    private void onModuleExit() {
        hideView(false);
        // The view is hidden before the trial is exited, so playback is not resumed first.
        DefinitionGuideConstants.exitDolbyAudioTrial(mPlayerManager);
    }
}

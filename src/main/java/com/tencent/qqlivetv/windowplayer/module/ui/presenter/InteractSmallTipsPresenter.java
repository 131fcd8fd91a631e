/*
 * Shows a small-window progress or game-over tip for interactive game videos and coordinates
 * pausing and resuming with the full-screen chooser. openPlay and window-type changes decide
 * between the progress view and the game-over view. The game-over event records gameOverShown,
 * which later window changes use to forward a full-view event or restore the small view. Playback
 * is paused while this tip is relevant outside full screen. On entering full screen, playback
 * resumes unless the node chooser is waiting for a choice.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.tvplayer.model.InteractDataManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.InteractSmallTipsView;

public class InteractSmallTipsPresenter extends BasePresenter<InteractSmallTipsView> {
    /**
     * Set when the game-over view is shown; openPlay, attachPlayer and onExit clear it.
     */
    private boolean gameOverShown;

    public InteractSmallTipsPresenter(PlayerType type, PlayerManager2 playerManager) {
        super(type, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        setViewStubId(2131362097);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        gameOverShown = false;
        // For non-game videos the view stays hidden from the start.
        if (!isGameOverEnabled()) {
            hideView();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        hide(); //退出时进度条不保留
        gameOverShown = false;
    }

    @Override
    protected void registerHandlers() {
        // Only these two events drive this presenter; the rest comes from window-type changes.
        registerEvents("show_game_over_small_view").execute(this::onGameOverClicked);
        registerEvents("openPlay").execute(this::onOpenPlay);
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        super.onWindowTypeChanged(type);
        // Non-game videos ignore window changes completely.
        if(!isGameOverEnabled()) {
            return;
        }
        // Full screen always hides the tip and returns before the pause below.
        if(mIsFull) {
            if(gameOverShown) {
                sendEvent("show_game_over_full_view");
            } else {
                resumeUnlessChoosing();
            }
            hideView();
            return;
        }
        // Any non-full window reaches the pause below, even when it is not the small window.
        if(mIsSmall) {
            if(gameOverShown) {
                showGameOverView();
            } else {
                showProgress();
            }
        }
        if(mPlayerMgr != null) {
            mPlayerMgr.pause();
        }
    }

    /**
     * A newly opened video starts with no game-over state and shows progress only in a small
     * window.
     */
    private void onOpenPlay() {
        gameOverShown = false;
        if(canShowSmallTips()) {
            showProgress();
            if(mPlayerMgr != null) {
                mPlayerMgr.pause();
            }
        } else {
            hideView();
        }
    }

    private void showProgress() {
        show();
        // Without a player the cid is empty, and that empty key is passed to both lookups.
        String cid = mPlayerMgr != null ? mPlayerMgr.getCid() : "";
        int progress;
        // The cover id is the key for both lookups. For the current video, progress is
        // the fraction times 100, truncated: 0.425 gives 42. Otherwise, a history entry with a
        // non-empty creator supplies sortOrder, and anything else shows 0.
        if(InteractDataManager.getInstance().isCurrentVideo(cid)) {
            progress = (int) (InteractDataManager.getInstance().getProgress() * 100);
        } else { //历史记录
            VideoInfo video = HistoryManager.getHistory(cid);
            if(video != null && !TextUtils.isEmpty(video.creator)) {
                progress = video.sortOrder;
            } else {
                progress = 0;
            }
        }
        mView.setProgress(progress, true);
    }

    private void onGameOverClicked() {
        if(mIsFull) {
            // The window returns to the small size before the game-over view appears.
            MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
        }
        showGameOverView();
    }

    private void showGameOverView() {
        show();
        VideoInfo2 info = getVideoInfo();
        String subtitle = info != null ? info.getGameOverText() : "";
        gameOverShown = true;
        mView.showGameOver(subtitle);
    }

    /**
     * Both visibility paths require the video info to mark an interactive game.
     */
    private boolean isGameOverEnabled() {
        VideoInfo2 info = getVideoInfo();
        return info != null && info.isInteractGame();
    }

    private boolean canShowSmallTips() {
        return mIsSmall && isGameOverEnabled();
    }

    /**
     * Resuming is skipped only while the chooser presenter exists and reports an active, pausing
     * choice.
     */
    private void resumeUnlessChoosing() {
        AbstractModulePresenter presenter = getModulePresenter(InteractNodeChoosePresenter.class);
        if(presenter instanceof InteractNodeChoosePresenter) {
            if(((InteractNodeChoosePresenter) presenter).isChooseActive()) { //还在选择中
                return;
            }
        }
        if(mPlayerMgr != null) {
            mPlayerMgr.resume();
        }
    }
}

/*
 * Shows playback progress as text (duration and position) at the bottom-right of the player, and
 * only in the small window. createComponent takes its component from the overridable
 * getProgressTimer factory, and initView then fixes its layout. getCachedStates seeds the timer
 * from the current media data. Each window-type change re-runs the visibility rule, which follows
 * playback state only in the SMALL window and hides the view in every other window type.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.ViewUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SimpleTimerProgressComponent;

/**
 * 播放器里面的时长显示控件
 */
public class TextProgressPresenter extends AbsHiveProgressPresenter {

    public TextProgressPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    protected TVBaseComponent createComponent() {
        // The component comes from the overridable factory, so a subclass can supply its own
        // SimpleTimerProgressComponent.
        return getProgressTimer();
    }

    @Override
    public void initView() {
        super.initView();
        // Layout runs after the base initView, because mView has to exist before its params can be
        // read or set.
        applyLayoutParams((View) mView);
    }

    /**
     * create progress timer instance
     *
     * @return timer instance
     */
    protected SimpleTimerProgressComponent getProgressTimer() {
        return new SimpleTimerProgressComponent();
    }

    @Override
    public void onWindowTypeChanged(final MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // The manager is used as a MediaPlayerManager; the null check only skips the refresh when
        // no manager is set.
        final MediaPlayerManager mediaPlayerManager = (MediaPlayerManager) mPlayerMgr;
        if (mediaPlayerManager != null) {
            // Visibility is checked again here because super has just stored the new mWindowType,
            // which the override below reads.
            updateVisibilityByState(mediaPlayerManager);
        }
    }

    /**
     * 小窗时根据播放状态更新view的visibility，否则隐藏
     */
    @Override
    protected void updateVisibilityByState(MediaPlayerManager mediaPlayerManager) {
        // Only the SMALL window falls back to the base rule that depends on playback state; full
        // screen and any other type always hide the view.
        if (mWindowType == MediaPlayerConstants.WindowType.SMALL) {
            super.updateVisibilityByState(mediaPlayerManager);
        } else {
            hideStateView();
        }
    }

    /**
     * get Current HiveView Start Data
     *
     */
    @Override
    protected void getCachedStates() {
        // The position is the play-history position, so the timer starts at the point where
        // playback resumes rather than at zero.
        MediaData mediaData = ((MediaPlayerManager) mPlayerMgr).getMediaData();
        long currentDuration = mediaData.getCurrentDuration();
        long playHistoryPos = mediaData.getPlayHistoryPos();
        // Before the component has been created, the duration and position are not applied
        // anywhere.
        if (component != null) {
            ((SimpleTimerProgressComponent) component).setDuration(currentDuration);
            ((SimpleTimerProgressComponent) component).setPosition(playHistoryPos);
        }
    }

    @Override
    public void onExit() {
        // The base exit runs first, then the view is hidden and released.
        super.onExit();
        hideStateView();
        releaseView();
    }

    private static void applyLayoutParams(final View view) {
        if (view == null) {
            return;
        }
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Existing params are kept and expected to be FrameLayout params, which the assertion
        // checks; a view with no params gets wrap-content FrameLayout params.
        if (lp != null) {
            DevAssertion.must(lp instanceof FrameLayout.LayoutParams);
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ViewUtils.setLayoutGravity(view, Gravity.END | Gravity.BOTTOM);
        // Margins are given in design pixels and converted to screen pixels by designpx2px: 8 from
        // the right edge and 12 from the bottom.
        ViewUtils.setLayoutMarginRight(view, AutoDesignUtils.designpx2px(8.0f));
        ViewUtils.setLayoutMarginBottom(view, AutoDesignUtils.designpx2px(12.0f));
    }
}

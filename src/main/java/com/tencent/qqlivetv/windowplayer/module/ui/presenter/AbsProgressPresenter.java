/*
 * Adds periodic progress polling to a media-state presenter. A ProgressTimer on the main looper
 * starts when showView succeeds and stops when hideStateView succeeds. Each tick calls the
 * subclass's getCachedStates. queryStates names the states this presenter covers: starting,
 * started, paused and user-paused.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.utils.ProgressTimer;
import com.tencent.qqlivetv.windowplayer.base.BaseView;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 处理进度相关信息的 Presenter
 */
public abstract class AbsProgressPresenter<V extends BaseView> extends MediaStatePresenter<V> {

    /**
     * 构造函数
     *
     * @param playerType    播放器类型
     * @param playerManager PlayerManager 对象
     */
    AbsProgressPresenter(@NonNull PlayerType playerType, @NonNull PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @CallSuper
    @Override
    protected boolean showView() {
        boolean ret = super.showView();
        // The timer starts only when the base class reports the view was actually shown.
        if (ret) {
            // 显示后开始计时
            getProgressTimer().start();
        }
        return ret;
    }

    @CallSuper
    @Override
    protected boolean hideStateView() {
        boolean ret = super.hideStateView();
        // The timer stops only when the base class reports the view was actually hidden.
        if (ret) {
            // 隐藏后停止计时
            getProgressTimer().stop();
        }
        return ret;
    }

    @androidx.annotation.Nullable
    private ProgressTimer progressTimer = null;

    private ProgressTimer getProgressTimer() {
        if (progressTimer == null) {
            // The timer is bound to the main looper, so onTick and the getCachedStates work it
            // triggers run on the UI thread.
            progressTimer = new ProgressTimer(Looper.getMainLooper(), TimeUnit.SECONDS) {
                @Override
                protected long getInterval() {
                    // The interval is read from the player config on each call, and the cast
                    // assumes mMediaPlayerMgr is a MediaPlayerManager.
                    return ((MediaPlayerManager) mMediaPlayerMgr).getPlayerConfig().getProgressInterval();
                }

                @Override
                public void onTick() {
                    getCachedStates();
                }
            };
        }
        return progressTimer;
    }

    @Override
    protected List<MediaState> queryStates() {
        return Arrays.asList(MediaState.STARTING, MediaState.STARTED, MediaState.PAUSED, MediaState.USER_PAUSED);
    }

    protected abstract void getCachedStates();
}

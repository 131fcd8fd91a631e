/*
 * Shows a short countdown tip in the small player window while sound is off, then tells
 * SoundOffManager the tip has finished. Play events from the event bus and switches back to the
 * small window lead to tryShowTips. It shows the tip only when every condition holds: small
 * window, current video first in its collection, sound off, blacklist flag not "1", and a home
 * activity on top. A main-looper Handler reposts countDownRunnable once a second to step the text
 * down until the count reaches zero. The tipsShowing and suppressed flags gate a restart, and
 * hideTips, setSuppressed(true), leaving the small window and exit all cancel the pending tick.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.ElderMainActivity;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.soundoff.SoundOffManager;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SoundOffTipsView;

import java.util.ArrayList;

/**
 * 小窗播放且声音关闭时，显示倒计时提示文案
 */
public class SoundOffPresenter extends BasePresenter2<SoundOffTipsView> {
    private static final String TAG = "SoundOffPresenter";

    /**
     * tryShowTips requires this flag to be true; within this class only resetTips assigns it, and
     * always to true.
     */
    private boolean tipsEnabled = true;
    /**
     * Cleared when a countdown runs out, so later play events do not start the tip again until
     * resetTips re-arms it on attach, hideTips or exit.
     */
    private boolean tipsShowing = false;

    /**
     * 为 true 时不显示提示
     */
    private boolean suppressed = false;
    /**
     * Seconds left on the tip, from 3 down to 0; updateCountdownText only has text for 3, 2 and 1.
     */
    private int countdown;
    /**
     * Mirrors the last value pushed to the player manager, so callers can skip redundant pushes
     * when hiding.
     */
    private boolean tipsVisible = false;
    /**
     * Bound to the main looper so countDownRunnable and the view updates it makes run on the UI
     * thread.
     */
    private Handler handler;


    public SoundOffPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void createView() {
        // The view is inflated lazily from this stub the first time show() is called.
        setViewStubId(R.id.liveSoundOff);
    }

    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        super.attachPlayerContext(playerContext);
        // Cancels any tick left from a previous context before the new context's events start
        // arriving.
        resetTips();
        ArrayList<String> list = new ArrayList<>();
        list.add("openPlay");
        list.add("preparing");
        list.add("prepared");
        list.add("play");
        list.add("start_rendering");
        list.add("startBuffer");
        list.add("changePlayerScene");
        // onEvent acts on openPlay, prepared, play and changePlayerScene; any other name falls
        // through to return null.
        getEventBus().register(list, this);
        // Pushes visible=true early, before sound state is checked; the later play event runs
        // tryShowTips, which may set it back to false.
        if (!isBlacklisted() && !isNotOnHomeScreen()) {
            setTipsVisible(true);
        }
    }

    private void resetTips() {
        tipsEnabled = true;
        tipsShowing = true;
        handler.removeCallbacks(countDownRunnable);
    }

    @Override
    public EventResult.Result onEvent(Event event) {
        // Without a player manager or current video info no condition can be evaluated, so the
        // event is ignored.
        if (mPlayerMgr == null) {
            return null;
        }

        VideoInfo2 videoInfo = mPlayerMgr.getVideoInfo();
        if (videoInfo == null) {
            return null;
        }

        if (TextUtils.equals(event.getName(), "openPlay") || TextUtils.equals(event.getName(), "prepared")) {
            if (!isBlacklisted() && !isNotOnHomeScreen()) {
                setTipsVisible(true);
            }
        } else if (TextUtils.equals(event.getName(), "play")) {
            // Only play runs the full check and starts the countdown; openPlay and prepared just
            // push the visible flag.
            tryShowTips(videoInfo);
        } else if (TextUtils.equals(event.getName(), "changePlayerScene")) {
            if (!event.getParams().isEmpty()) {
                // Assumes the first parameter of changePlayerScene is a PlayerScene; any other
                // type would throw ClassCastException here.
                MediaPlayerConstants.PlayerScene scene = (MediaPlayerConstants.PlayerScene) event.getParams().get(0);
                TVCommonLog.i(TAG, "PlayerScene: " + scene);
                // Leaving, hiding or exiting the scene hides the tip and resets the flags through
                // hideTips.
                if (scene == MediaPlayerConstants.PlayerScene.LEAVE ||
                        scene == MediaPlayerConstants.PlayerScene.HIDE ||
                        scene == MediaPlayerConstants.PlayerScene.EXIT) {
                    hideTips();
                }
            }
        }
        return null;
    }

    /**
     * Intentionally empty: this presenter never forwards events to the bus.
     */
    @Override
    public void sendEvent(String event, Object... objects) {

    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        // Any window other than SMALL dismisses the view, clears the flag and stops the tick,
        // leaving tipsShowing untouched so the tip can return later.
        if (windowType != MediaPlayerConstants.WindowType.SMALL) {
            if (mView != null) {
                mView.dismiss();
            }
            if (tipsVisible) {
                setTipsVisible(false);
            }
            handler.removeCallbacks(countDownRunnable);
        } else {
            // Returning to the small window while playing re-runs tryShowTips, which starts the
            // countdown again from 3.
            if (mPlayerMgr != null && mPlayerMgr.isPlaying()) {
                showForMedia(mPlayerMgr);
            }
        }
    }

    private void showForMedia(MediaPlayerManager manager) {
        if (manager == null || manager.getVideoInfo() == null) {
            return;
        }

        tryShowTips(manager.getVideoInfo());
    }

    private void tryShowTips(VideoInfo2 videoInfo) {
        boolean soundOff = SoundOffManager.getInstance().isSoundOff();
        boolean isCurrentFirstVideo = isCurrentFirstVideo(videoInfo);

        if (!isBlacklisted() && !isNotOnHomeScreen()) {
            // All six conditions must hold. For example, with sound off, a home activity on top
            // and the current video being the second episode, isCurrentFirstVideo is false, so the
            // else branch pushes visible=false.
            if (mIsSmall && tipsShowing && tipsEnabled && !suppressed && soundOff && isCurrentFirstVideo) {
                setTipsVisible(true);
                if (!isViewShowing()) {
                    show();
                }
                // Timeline: text for 3 shows at once; at 1 s, 2 s and 3 s the count drops to 2, 1
                // and 0. At 0 no text matches, so the text for 1 stays. The tip closes at the 4 s
                // tick.
                countdown = 3;
                updateCountdownText(countdown);

                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "sound_off tips!");
                }
                // Removing first keeps repeated play events from stacking several one-second ticks
                // on the handler.
                handler.removeCallbacks(countDownRunnable);
                handler.postDelayed(countDownRunnable, 1000L);
            } else {
                // Only the player manager flag is cleared here; an already shown view is not
                // dismissed on this path.
                setTipsVisible(false);
            }
        }
    }

    private void setTipsVisible(boolean visible) {
        // tipsVisible changes only when a manager exists, so it never claims a push that did not
        // happen.
        if (mPlayerMgr != null) {
            mPlayerMgr.setSoundOffTipsVisible(visible);
            this.tipsVisible = visible;
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        hideTips();
    }

    public void hideTips() {
        // resetTips runs first so the countdown is cancelled before the view is hidden.
        resetTips();
        hide();
        setTipsVisible(false);
    }

    /**
     * Each run either steps the count down and reposts itself one second later, or, at zero,
     * closes the tip and stops.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "mCountDownRunnable :" + countdown + ",this=" + this);
            }
            // 倒计时结束
            if (countdown <= 0) {
                if (mView != null) {
                    mView.dismiss();
                }

                setTipsVisible(false);
                // Together with onTipsFinished, this marks the tip as completed so tryShowTips
                // will not restart it.
                tipsShowing = false;
                SoundOffManager.getInstance().onTipsFinished();
                handler.removeCallbacks(countDownRunnable);
            } else {
                countdown--;
                updateCountdownText(countdown);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Maps the count to a string resource, using the alternate resource when the tips type is
     * "pay". It parses the string as HTML and leaves the current text unchanged for any count
     * outside 1 to 3.
     */
    private void updateCountdownText(int countDown) {
        if (mView == null) {
            return;
        }

        Spanned text = null;
        switch (countDown) {
            case 3:
                text = Html.fromHtml(mView.getContext().getString(2131493774));
                if (TextUtils.equals(SoundOffManager.getInstance().getTipsType(), "pay")) {
                    text = Html.fromHtml(mView.getContext().getString(2131493777));
                }
                break;
            case 2:
                text = Html.fromHtml(mView.getContext().getString(2131493773));
                if (TextUtils.equals(SoundOffManager.getInstance().getTipsType(), "pay")) {
                    text = Html.fromHtml(mView.getContext().getString(2131493776));
                }
                break;
            case 1:
                text = Html.fromHtml(mView.getContext().getString(2131493772));
                if (TextUtils.equals(SoundOffManager.getInstance().getTipsType(), "pay")) {
                    text = Html.fromHtml(mView.getContext().getString(2131493775));
                }
                break;
        }
        if (text != null) {
            mView.setTipsText(text);
        }
    }

    private boolean isBlacklisted() {
        // The config value must be exactly "1" to block the tip; a missing key yields the ""
        // default and does not block.
        return TextUtils.equals(ConfigManager.getInstance().getConfig("sound_off_blacklist", ""), "1");
    }

    private boolean isNotOnHomeScreen() {
        Activity activity = FrameManager.getInstance().getTopActivity();
        // True when there is no top activity or it is neither HomeActivity nor ElderMainActivity.
        return activity == null ||
                !(activity instanceof HomeActivity || activity instanceof ElderMainActivity);
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
        // Suppressing hides and cancels at once; un-suppressing only clears the flag, and the tip
        // waits for the next play or small-window switch.
        if (suppressed) {
            if (mView != null) {
                mView.dismiss();
            }
            if (tipsVisible) {
                setTipsVisible(false);
            }
            handler.removeCallbacks(countDownRunnable);
        }
    }

    private boolean isCurrentFirstVideo(VideoInfo2 videoInfo) {
        // Defaults to true when the collection, current video or video list is missing or empty,
        // so the tip is not blocked by absent data.
        boolean ret = true;
        VideoCollection videos = videoInfo.getVideoCollection();
        if (videos != null) {
            Video currentVideo = videos.getCurrentVideo();
            if (currentVideo != null && videos.videos != null && !videos.videos.isEmpty()) {
                Video firstVideo = videos.videos.get(0);
                // Uses Video.equals against element 0, so the result depends on how Video defines
                // equality.
                ret = firstVideo != null && firstVideo.equals(currentVideo);
            }
        }
        return ret;
    }

    /**
     * Stops only the ticking; the view and the visibility flags stay as they are.
     */
    public void cancelCountDown() {
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }
}

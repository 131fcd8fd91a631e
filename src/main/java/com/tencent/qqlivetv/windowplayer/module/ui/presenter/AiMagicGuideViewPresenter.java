/*
 * Shows a guide overlay once in full-screen play when the user presses D-pad up, and otherwise
 * turns that key press into a request for AI recognition. The up-key handler first tries
 * showGuide. That method passes canShowGuide's checks, shows the view, records the show time in
 * the nested Util limiter and posts hideGuideTask to a main-looper Handler for 5000 ms later.
 * Playback-ending, error and ad events, leaving full screen and dismissGuide all cancel that task
 * and hide the view. Util keeps up to six show times in SharedPrefs and decides from them whether
 * another show is allowed.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.view.KeyEvent;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.ai.AIRecognizeConfig;
import com.tencent.qqlivetv.ai.AIRecognizeManager;
import com.tencent.qqlivetv.ai.utils.AIRecognizeController;
import com.tencent.qqlivetv.ai.utils.AIRecognizeSessionLogger;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AiMagicGuideView;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class AiMagicGuideViewPresenter extends BasePresenter<AiMagicGuideView> {
    private Handler mainHandler;

    /**
     * Set by showGuide and cleared only in attachPlayer, so each attached player context shows the
     * guide at most once; after that, up presses post the recognition event instead.
     */
    private boolean guideShown = false;
    /**
     * Hides the guide 5 s after it appears; hideGuide removes it from the handler so a hide for
     * another reason leaves no pending run.
     */
    private Runnable hideGuideTask = new Runnable() {
        @Override
        public void run() {
            if (isViewVisible()) {
                mView.hide();
            }
        }
    };
    private Util frequencyLimiter;

    public AiMagicGuideViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        setViewStubId(R.id.view_ai_magic_guide_stub);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        guideShown = false;
    }

    @Override
    protected void registerHandlers() {
        registerCodeEvent(KeyEvent.KEYCODE_DPAD_UP).handle(this::showGuideIfNeeded);
        registerEvents("completion", "error", "adPreparing", "adPrepared", "adPlay", "adplay", "mid_ad_start",
                "postroll_ad_preparing", "postroll_ad_prepared", "showRemmen")
                .handle(this::hideGuide);

    }

    /**
     * If the guide was shown by this press, the press ends there; if the guide is already on
     * screen, nothing happens; otherwise the trigger is logged as a key press and
     * SHOW_AI_MAGIC_RECOGNIZE goes to the bus, where AiMagicViewPresenter handles it.
     */
    private void showGuideIfNeeded() {
        if (!showGuide() && !isViewVisible()) {
            AIRecognizeSessionLogger.setFromType(AIRecognizeSessionLogger.AIRecognizeFromType.KEY);
            AIRecognizeController.setTriggerSource("control_up");
            PlayerUtils.postEvent(mEventBus, "SHOW_AI_MAGIC_RECOGNIZE");
        }
    }

    @Override
    protected boolean canRequestFocus() {
        // Claims focus only while the guide is visible in full screen, requesting it if the view
        // does not already hold it.
        return isViewVisible() && mIsFull && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        if (!mIsFull) {
            hideGuide();
        }
    }

    private void hideGuide() {
        getHandler().removeCallbacks(hideGuideTask);
        if (isViewVisible() && mView != null) {
            mView.hide();
        }
    }

    public void dismissGuide() {
        hideGuide();
    }

    private boolean showGuide() {
        if (!canShowGuide()) {
            return false;
        }
        show();
        if (mView != null) {
            mView.show();
        }
        guideShown = true;
        // Each show is written to the limiter's stored history, which later canShow calls read.
        getFrequencyLimiter().recordShow();
        getHandler().postDelayed(hideGuideTask, 5000);
        return true;
    }

    /**
     * Checks run from local state to the support config, the current video's exclusion and finally
     * the stored show history; any failure returns false.
     */
    private boolean canShowGuide() {
        if (guideShown || !mIsFull || isViewVisible()) {
            return false;
        }

        if (!AIRecognizeConfig.isSupported(mIsFull, mPlayerMgr)) {
            return false;
        }

        if (isVideoExcluded()) {
            return false;
        }

        if (!getFrequencyLimiter().canShow()) {
            return false;
        }
        return true;
    }

    private boolean isVideoExcluded() {
        if (mPlayerMgr != null) {
            VideoInfo2 videoInfo = mPlayerMgr.getVideoInfo();
            if (videoInfo != null) {
                Video video = videoInfo.getVideo();
                return AIRecognizeManager.getInstance().isExcluded(video);
            }
        }
        return false;
    }

    /**
     * Created lazily on the application's main looper so the hide task runs on the UI thread.
     */
    private Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(QQLiveApplication.getAppContext().getMainLooper());
        }
        return mainHandler;
    }

    public Util getFrequencyLimiter() {
        if (frequencyLimiter == null) {
            frequencyLimiter = new Util();
        }
        return frequencyLimiter;
    }

    // Limits how often the guide appears, based on the stored times of earlier shows (at most 6 kept).
    public static class Util {
        /**
         * Past show times in milliseconds, oldest first; filled from storage by the first canShow
         * while empty and appended by recordShow.
         */
        private LinkedList<Long> timestamps = new LinkedList<>();

        static {
            // Binds the clock to TimeAlignManager and storage to SharedPrefs when Util is
            // initialised, before any instance method reads Internal.impl.
            Internal.impl = new Util.Internal() {
                @Override
                long now() {
                    return TimeAlignManager.getInstance().getCurrentTimeSync();
                }

                @Override
                void saveLong(String key, long value) {
                    SharedPrefs.putLong(key, value);
                }

                @Override
                long loadLong(String key, long default_) {
                    return SharedPrefs.getLong(key, default_);
                }
            };
        }

        boolean canShow() {
            if (timestamps.size() == 0) {
                loadTimestamps();
            }
            // Six recorded shows is a lifetime cap, since the list is only ever appended to.
            return timestamps.size() >= 6 ? false : isAllowedNow();
        }

        /**
         * Branches on the age of the first recorded show: under 14 days applies isAllowedAt's
         * spacing rules, 14 to 28 days requires a week since the last show, and 28 days or more,
         * or a first show in the future, blocks the guide.
         */
        private boolean isAllowedNow() {
            long now = Internal.impl.now();
            if (timestamps.size() == 0) {
                return true;
            }

            Long firstItem = timestamps.peekFirst();
            if (firstItem == null) {
                return true;
            }

            if (now - firstItem >= 0 && now - firstItem < TimeUnit.DAYS.toMillis(14)) {
                return isAllowedAt(now);
            }
            if (now - firstItem >= TimeUnit.DAYS.toMillis(14) && now - firstItem < TimeUnit.DAYS.toMillis(28)) {
                return isWeekElapsed(now);
            } else {
                return false;
            }
        }

        /**
         * Within a week of the last show, a new show needs at least 2 days since it and fewer than
         * 2 shows in the past 7 days. Example: shows on day 0 and day 3; on day 5 both fall in the
         * week, so false; on day 8 only day 3 counts, so true.
         */
        private boolean isAllowedAt(long date) {
            Long tail = timestamps.peekLast();
            if (tail != null && date - tail < TimeUnit.DAYS.toMillis(7)) {
                if (date - tail >= TimeUnit.DAYS.toMillis(1 * 2)) {
                    int weekCount = 0;
                    for (int i = timestamps.size() - 1; i >= 0; i--) {
                        Long item = timestamps.get(i);
                        if (item != null && date - item < TimeUnit.DAYS.toMillis(7)) {
                            weekCount++;
                        }
                    }
                    return weekCount < 2;
                } else {
                    return false;
                }
            } else {
                // A week or more since the last show allows it.
                return tail != null && (date - tail >= TimeUnit.DAYS.toMillis(7));
            }
        }

        /**
         * Compares against the most recent show, not the first.
         */
        private boolean isWeekElapsed(long date) {
            Long head = timestamps.peekLast();
            return head != null && (date - head >= TimeUnit.DAYS.toMillis(7));
        }

        /**
         * Reads slots 1 to 6 in order and stops at the first -1, the value recordShow writes for
         * an empty slot.
         */
        private void loadTimestamps() {
            for (int i = 1; i <= 6; i++) {
                long timestamp = Internal.impl.loadLong("AI_MAGIC_GUIDE_TIME_STAMP_"+i, -1);
                if (timestamp == -1) {
                    break;
                }
                timestamps.addLast(timestamp);
            }
        }

        /**
         * Appends the current time, then rewrites all six slots from the list, so slots past its
         * end hold -1 and loadTimestamps stops there.
         */
        void recordShow() {
            timestamps.addLast(Internal.impl.now());
            for (int i = 1; i <= 6; i++) {
                Long item = null;
                if (i - 1 < timestamps.size() && i - 1 >= 0) {
                    item = timestamps.get(i - 1);
                }
                Internal.impl.saveLong("AI_MAGIC_GUIDE_TIME_STAMP_"+i, item == null ? -1 : item);
            }
        }

        /**
         * Holder for the clock and key-value storage Util depends on; impl is assigned in Util's
         * static initialiser.
         */
        public abstract static class Internal {
            public static Util.Internal impl;

            abstract long now();

            abstract void saveLong(String key, long value);

            abstract long loadLong(String key, long default_);

        }
    }

}

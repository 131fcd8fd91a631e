/*
 * Plays a one-time Lottie animation over the full-screen player when playback starts on an
 * automatic definition. Each open resets the shown flag; the first media state change into STARTED
 * asks Config for a URL, which is filtered by special mode, auto definition, a stored
 * per-definition shown flag and remote config. A cached composition plays at once, otherwise it is
 * downloaded and handled back on the main thread, where stale results are dropped. The animation
 * start records the definition as shown, and its end, leaving full screen or a non-STARTED state
 * in full screen hides it.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.lottieutil.LottieDownloadUtils;
import com.tencent.qqlivetv.lottieutil.LottieImageAssetDelegate;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.AbsHListView;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast.PlayerToast;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast.Utils;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CommonView;

public class AutoDefToastPresenter extends BasePresenter<CommonView<?>> {
    /**
     * Set before the URL is known, so even an attempt that yields no URL counts for the rest of
     * this open; only resetOnOpen and onExit clear it.
     */
    private boolean toastShown;
    /**
     * URL of the animation currently wanted; null means none. onLottieLoaded compares against it
     * to discard downloads that finish after a reset or a newer request.
     */
    private String lottieUrl = null;
    /**
     * Kept after a play attempt, even one blocked by window mode, so onWindowTypeChanged can play
     * it on return to full screen.
     */
    private LottieComposition lottieComposition = null;
    private LottieAnimationView lottieView = null;

    public AutoDefToastPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, false);
    }

    @Override
    public void createView() {
        mView = new CommonView<>(getContext());
        lottieView = new LottieAnimationView(getContext());
        // MATCH_PARENT both ways, so the animation fills the container.
        mView.addView(lottieView, new AbsHListView.LayoutParams(AbsHListView.LayoutParams.MATCH_PARENT, AbsHListView.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onExit() {
        super.onExit();
        toastShown = false;
    }

    @Override
    protected void registerHandlers() {
        registerEvents("media_state_changed").handle(this::onMediaStateChanged);
        registerEvents("openPlay").handle(this::resetOnOpen);
    }

    private void resetOnOpen() {
        toastShown = false;
        cancelToast();

        TVCommonLog.i("AutoDefToastPresenter", "onOpenPlay: reset");
    }

    private void onMediaStateChanged(Event event, MediaPlayerManager playerMgr) {
        boolean isPlaying = playerMgr.getPlayState().is(MediaState.STARTED);
        // Fires only on the first STARTED after an open; later state changes fall to the cancel
        // branch.
        if (!toastShown && isPlaying) {
            toastShown = true;

            String url = Config.getLottieUrl(playerMgr);
            showLottie(url);
        } else if (toastShown && !isPlaying && isFull()) {
            cancelToast();
        }
    }

    private void onLottieLoaded(String url) {
        TVCommonLog.i("AutoDefToastPresenter", "onLottieLoaded: " + url);

        String def = getCurrentDefinition();
        // Rechecked because the stored flag and the current definition may have changed while the
        // download ran.
        if (!Config.isFullScreenToastNeeded(def)) {
            TVCommonLog.w("AutoDefToastPresenter", "onLottieLoaded: no need");
            return;
        }
        // Example: URL A is requested, then an open calls cancelToast and lottieUrl becomes null;
        // when A finishes, the comparison fails and nothing plays.
        if (!TextUtils.equals(url, lottieUrl)) {
            TVCommonLog.w("AutoDefToastPresenter", "onLottieLoaded: out-dated");
            return;
        }

        // Re-read from the download cache; null here means the download did not produce a usable
        // composition.
        lottieComposition = LottieDownloadUtils.getComposition(url);
        if (lottieComposition == null) {
            TVCommonLog.w("AutoDefToastPresenter", "onLottieLoaded: still missing");
            return;
        }

        playLottie(url, lottieComposition);
    }

    private void showLottie(String url) {
        TVCommonLog.i("AutoDefToastPresenter", "showLottie: " + url);
        // Config returns null when no toast applies and an empty string when the definition has no
        // lottie entry; both end here and clear any earlier toast.
        if (TextUtils.isEmpty(url)) {
            cancelToast();
            return;
        }

        lottieUrl = url;
        lottieComposition = LottieDownloadUtils.getComposition(url);
        if (lottieComposition != null) {
            playLottie(url, lottieComposition);
            return;
        }
        // The completion callback is routed through postLottieLoaded so the view work in
        // onLottieLoaded runs on the main thread.
        LottieDownloadUtils.download(url, () -> postLottieLoaded(url), false);
    }

    private void postLottieLoaded(String url) {
        ThreadPoolUtils.postRunnableOnMainThread(() -> onLottieReady(url));
    }

    private void onLottieReady(String url) {
        onLottieLoaded(url);
    }

    private void playLottie(String url, LottieComposition composition) {
        // Returns without clearing lottieUrl or the composition, leaving a later switch to full
        // screen able to play it.
        if (!isFull()) {
            TVCommonLog.w("AutoDefToastPresenter", "showLottie: not full screen");
            return;
        }

        show();
        LottieAnimationView view = lottieView;
        if (view == null) {
            TVCommonLog.e("AutoDefToastPresenter", "showLottie: missing view");
            return;
        }

        view.setVisibility(View.VISIBLE);

        // Guards against restarting when this is reached again, for example from a window change
        // while the animation runs.
        if (view.isAnimating()) {
            TVCommonLog.i("AutoDefToastPresenter", "showLottie: animating");
            return;
        }

        TVCommonLog.i("AutoDefToastPresenter", "showLottie: played");
        view.cancelAnimation();
        view.loop(false);
        view.setComposition(composition);
        view.setImageAssetDelegate(new LottieImageAssetDelegate(url));
        // Clears listeners from earlier plays so each play attaches exactly one start and end
        // handler.
        view.removeAllAnimatorListeners();
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                String def = getCurrentDefinition();
                // Recorded at start, so an animation cut short by cancelToast still counts as
                // shown for this definition.
                Config.markFullScreenToastShown(def);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the view and clears lottieUrl, so a later window change will not replay a
                // finished animation.
                cancelToast();
            }
        });
        view.playAnimation();
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);

        if (!isFull()) {
            cancelToast();
        } else if (!TextUtils.isEmpty(lottieUrl) && lottieComposition != null) {
            playLottie(lottieUrl, lottieComposition);
        }
    }

    private void cancelToast() {
        if (!TextUtils.isEmpty(lottieUrl)) {
            TVCommonLog.i("AutoDefToastPresenter", "cancel: cleared url");
        }
        // Clearing the URL also makes any download still in flight stale for onLottieLoaded.
        lottieUrl = null;

        LottieAnimationView view = lottieView;
        if (view != null) {
            if (view.isAnimating()) {
                TVCommonLog.i("AutoDefToastPresenter", "cancel: canceled animation");
            }
            view.cancelAnimation();
            // INVISIBLE rather than GONE keeps the view's layout slot while hiding it.
            view.setVisibility(View.INVISIBLE);
        }
    }

    private String getCurrentDefinition() {
        // Null when there is no player manager; the Config checks treat a null or empty definition
        // as no toast.
        return mPlayerMgr == null ? null : mPlayerMgr.getDataSource().getDefinition();
    }

    public static class Config {
        private static String getToastConfig(String def) {
            // Example: definition "hd" reads flag key "toast.hd" from the auto_def_toast_config
            // group, with an empty string when absent.
            return ConfigManager.getInstance().getConfigWithFlag("auto_def_toast_config", "toast." + def, "");
        }

        /** The toast is configured for the definition the player plays. */
        public static boolean isEnabled(MediaPlayerManager manager) {
            return manager != null && !TextUtils.isEmpty(getToastConfig(manager.getCurrentDefinition()));
        }

        public static boolean isSvipStyle(String def) {
            return TextUtils.equals(ConfigManager.getInstance().getConfigWithFlag("auto_def_toast_config", "style." + def, ""), "svip");
        }

        /**
         * Returns false for an empty definition, so a toast is never shown without a definition to
         * record it against.
         */
        private static boolean isFullScreenToastNeeded(String def) {
            if (TextUtils.isEmpty(def)) {
                TVCommonLog.w("AutoDefToastPresenter", "isFullScreenToastNeeded: empty def !");
                return false;
            }

            String key = "shown_full_screen_toast." + def;
            // Defaults to false, so a definition never marked still needs its toast.
            return !MmkvUtils.getBool(key, false);
        }

        private static void markFullScreenToastShown(String def) {
            if (TextUtils.isEmpty(def)) {
                TVCommonLog.w("AutoDefToastPresenter", "setFullScreenToastShown: empty def");
                return;
            }

            // Same key as isFullScreenToastNeeded; setting it suppresses the animation for this
            // definition on later plays.
            String key = "shown_full_screen_toast." + def;
            MmkvUtils.setBoolean(key, true);
        }

        private static String getLottieConfig(String def) {
            return ConfigManager.getInstance().getConfigWithFlag("auto_def_toast_config", "lottie." + def, "");
        }

        public static String getLottieUrl(MediaPlayerManager playerMgr) {
            MediaDataSource ds = playerMgr.getDataSource();
            // Checks run in order and each returns null: special mode, a definition that is not
            // automatic, an empty definition, or a toast already recorded as shown.
            if (ds.getSpecialMode().isActive()) {
                return null;
            }
            if (!DefinitionUtils.isAutoDefinition(ds.getDefinitionInfo().getValue())) {
                return null;
            }

            String def = ds.getDefinition();
            if (TextUtils.isEmpty(def)) {
                return null;
            }

            if (!isFullScreenToastNeeded(def)) {
                TVCommonLog.w("AutoDefToastPresenter", "getLottieUrl: no need");
                return null;
            }

            // May be an empty string when no lottie entry exists for the definition.
            return getLottieConfig(def);
        }

        public static String getToastText(MediaPlayerManager playerMgr) {
            // Text toasts stop after three recorded shows of AUTO_DEF_TOAST, counted by Utils
            // rather than per definition.
            if (Utils.getShowCount(PlayerToast.AUTO_DEF_TOAST) >= 3) {
                return null;
            }

            MediaDataSource ds = playerMgr.getDataSource();
            if (ds.getSpecialMode().isActive()) {
                return null;
            }
            if (!DefinitionUtils.isAutoDefinition(ds.getDefinitionInfo().getValue())) {
                return null;
            }

            String def = ds.getDefinition();
            if (TextUtils.isEmpty(def)) {
                return null;
            }

            // Same eligibility checks as getLottieUrl except the shown flag, which only gates the
            // animation.
            return AutoDefToastPresenter.Config.getToastConfig(def);
        }

        public static boolean hasToast(MediaPlayerManager playerMgr) {
            // True when either the animation URL or the text is non-empty; the animation is
            // checked first.
            if (!TextUtils.isEmpty(getLottieUrl(playerMgr))) {
                return true;
            }
            return !TextUtils.isEmpty(getToastText(playerMgr));
        }
    }
}

/*
 * Shows a banner while the player changes video definition or frame rate, then shows a success or
 * failure banner when the change ends. Player events flow through registerHandlers into handlers
 * that set the shared flags, write the video's flag ("1" on success, "0" on restore) and call the
 * show methods. The show methods build a coloured text and post a slide-in. Timed runnables on one
 * main-thread handler hide the banner and clear switchActive later. Each handler reschedules by
 * removing a pending runnable before posting it again, so at most one copy of each timer stays
 * queued. onExit drops every pending runnable.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.PlayerDefinitions;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SeamlessSwitchView;

/**
 * Shows the tip while the player changes definition or frame rate. Three flags drive it:
 * switchActive lets status, pause and play events show the start tip again; needsRestore makes the
 * next player event reset the video flag to "0"; suppressed keeps
 * tips hidden until full screen is entered again.
 */
public class SeamlessSwitchPresenter extends BasePresenter<SeamlessSwitchView> {
    private Handler mainHandler;
    private String currentDefinition;
    private boolean switchActive = false;
    private boolean needsRestore = false;
    private boolean suppressed = false;
    /**
     * -1 means the native keep-last-frame support has not been queried yet; onPlayerEvent queries
     * it once and caches the result.
     */
    private int keepLastFrameSupport = -1;
    private boolean switchPrompting = false;
    /**
     * 0 means a definition change and 1 means a frame-rate change; this selects the title and
     * definition text, and canShowSwitchTips refuses to show in mode 1.
     */
    private int switchMode = 0;
    /**
     * Slides the banner down from above its own height over 300 ms. It returns early if the view
     * is missing or already visible. The view is made visible and the show message sent only when
     * in full screen and not suppressed.
     */
    private Runnable showTipsRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (SeamlessSwitchPresenter.this.view == null || SeamlessSwitchPresenter.this.view.getVisibility() == View.VISIBLE) {
                return;
            }
            SeamlessSwitchPresenter.this.view.clearAnimation();
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -SeamlessSwitchPresenter.this.view.getHeight(), 0.0f);
            animation.setDuration(300L);
            SeamlessSwitchPresenter.this.view.startAnimation(animation);
            if (!SeamlessSwitchPresenter.this.suppressed && SeamlessSwitchPresenter.this.isFullScreen) {
                SeamlessSwitchPresenter.this.view.setVisibility(View.VISIBLE);
                SeamlessSwitchPresenter.this.playerManager.dispatchMessage("seamless_switch_view_show", new Object[0]);
            }
        }
    };
    /**
     * Slides the banner up by its height over 300 ms. hideTips runs only when the animation ends,
     * which sets the view to GONE and sends the close message.
     */
    private Runnable hideTipsRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (!SeamlessSwitchPresenter.this.isShowing()) {
                return;
            }
            SeamlessSwitchPresenter.this.view.clearAnimation();
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -SeamlessSwitchPresenter.this.view.getHeight());
            animation.setDuration(300L);
            SeamlessSwitchPresenter.this.view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationStart(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationRepeat(Animation animation) {
                }

                @Override // android.view.animation.Animation.AnimationListener
                public void onAnimationEnd(Animation animation) {
                    SeamlessSwitchPresenter.this.hideTips();
                }
            });
            SeamlessSwitchPresenter.this.view.clearFocus();
        }
    };
    private Runnable clearActiveRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            SeamlessSwitchPresenter.this.switchActive = false;
        }
    };
    /**
     * Runs 1 s after a "playerSwitchDefTypeReopen" event when keep-last-frame is supported. It
     * shows the start tip while switchPrompting is still true, so the tip appears even during
     * playback. It then keeps the tip and the active state for up to 50 s.
     */
    private Runnable delayedSwitchRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            SeamlessSwitchPresenter.this.showSwitchStartTips(true);
            SeamlessSwitchPresenter.this.switchActive = true;
            SeamlessSwitchPresenter.this.needsRestore = true;
            SeamlessSwitchPresenter.this.getHandler().removeCallbacks(SeamlessSwitchPresenter.this.hideTipsRunnable);
            SeamlessSwitchPresenter.this.getHandler().removeCallbacks(SeamlessSwitchPresenter.this.clearActiveRunnable);
            SeamlessSwitchPresenter.this.getHandler().postDelayed(SeamlessSwitchPresenter.this.hideTipsRunnable, 50000L);
            SeamlessSwitchPresenter.this.getHandler().postDelayed(SeamlessSwitchPresenter.this.clearActiveRunnable, 50000L);
        }
    };

    public SeamlessSwitchPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void initLayout() {
        setLayoutId(R.layout.player_switch_definition_tips_view);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        resetFlags();
    }

    private void resetFlags() {
        this.switchActive = false;
        this.needsRestore = false;
        this.suppressed = false;
    }

    @Override
    protected void registerHandlers() {
        // Several events share a handler. "pause_disappear" reuses onPlay, and "pause" goes to
        // dispatchEvent. Int event 4 sets the suppressed state.
        registerEvents(new String[]{"seamless_switch_start"}).bindHandler((event, mediaPlayerManager) -> onSeamlessSwitchStart(event, mediaPlayerManager));
        registerEvents(new String[]{"seamless_switch_success"}).bindHandler((event, mediaPlayerManager) -> onSeamlessSwitchSuccess(event, mediaPlayerManager));
        registerEvents(new String[]{"completion", "openPlay", "error", "seamless_switch_fail", "retryPlayerStart", "playerSwitchDefTypeReopen", "switchDefinitionInnerStar", "adPrepared"}).bindHandler((event, mediaPlayerManager, videoInfo) -> onPlayerEvent(event, mediaPlayerManager, videoInfo));
        registerEvents(new String[]{"prepared"}).bindHandler((event, mediaPlayerManager, videoInfo) -> onPrepared(event, mediaPlayerManager, videoInfo));
        registerEvents(new String[]{"switchDefinition"}).bindHandler(event -> onSwitchDefinition(event));
        registerEvents(new String[]{"switchFps"}).bindHandler(() -> onSwitchFps());
        registerEvents(new String[]{"mid_ad_start", "postroll_ad_prepared"}).bindHandler(() -> hideTips());
        registerEvents(new String[]{"play"}).bindHandler((event, mediaPlayerManager) -> onPlay(event, mediaPlayerManager));
        registerEvents(new String[]{"pause"}).bindHandler(event -> dispatchEvent(event));
        registerEvents(new String[]{"status_appear", "pause_appear", "PLAY_SPEED_TIPS_OPEN"}).bindHandler(() -> hideTips());
        registerEvents(new String[]{"status_disappear", "PLAY_SPEED_TIPS_CLOSE"}).bindHandler((event, mediaPlayerManager) -> onStatusDisappear(event, mediaPlayerManager));
        registerEvents(new String[]{"pause_disappear"}).bindHandler((event, mediaPlayerManager) -> onPlay(event, mediaPlayerManager));
        registerIntEvent(4).bindHandler(() -> onSuppressTimeout());
    }

    /**
     * A new definition request hides any banner first. The definition is taken from parameter 1
     * and kept only when present, and the mode goes back to definition.
     */
    private void onSwitchDefinition(Event event) {
        hideTips();
        String def = event.getTypedParam(String.class, 1);
        if (def != null) {
            this.currentDefinition = def;
        }
        this.switchMode = 0;
    }

    private void onSwitchFps() {
        hideTips();
        this.switchMode = 1;
    }

    /**
     * Re-shows the start tip after the status bar or speed tip closes, but only while a switch is
     * active, no ad is playing and the player is not in preview.
     */
    private void onStatusDisappear(Event event, MediaPlayerManager playerManager) {
        if (this.suppressed) {
            return;
        }
        if (this.switchActive && !playerManager.isAdPlaying() && !playerManager.isPreview()) {
            showSwitchStartTips(true);
        }
    }

    private void onSuppressTimeout() {
        this.suppressed = true;
        hideTips();
    }

    /**
     * Runs for ending, reopening and error events, and also for "prepared" through onPrepared. If
     * a start tip set needsRestore and no success followed, it writes "0" to the video flag and
     * ends the active state. The rest runs only when keep-last-frame support equals 1.
     */
    private void onPlayerEvent(Event event, MediaPlayerManager playerManager, VideoInfo2 videoInfo) {
        hideTips();
        if (this.needsRestore) {
            PlayerUtils.setFlag(videoInfo, "0");
            this.switchActive = false;
            this.needsRestore = false;
        }
        if (this.keepLastFrameSupport == -1) {
            this.keepLastFrameSupport = AndroidNDKSyncHelper.getKeepLastFrameSupport();
        }
        if (this.keepLastFrameSupport != 1) {
            return;
        }
        // On a reopen, a delayed prompt is scheduled unless the target is one of the four listed
        // definitions or the loading view is already showing; in those cases nothing is scheduled.
        if (TextUtils.equals(event.getName(), "playerSwitchDefTypeReopen")) {
            if (!TextUtils.equals(this.currentDefinition, "hdr10") && !TextUtils.equals(this.currentDefinition, "imax") && !TextUtils.equals(this.currentDefinition, "dolby") && !TextUtils.equals(this.currentDefinition, "3d")) {
                if (!isPresenterShowing(LoadingViewPresenter.class)) {
                    this.switchPrompting = true;
                    TVCommonLog.i("SeamlessSwitchPresenter", "player switchDefn start: " + this.currentDefinition);
                    getHandler().postDelayed(this.delayedSwitchRunnable, 1000L);
                    return;
                }
                TVCommonLog.i("SeamlessSwitchPresenter", "loadingView is showing, no need show prompt");
                return;
            }
            return;
        }
        if (TextUtils.equals(event.getName(), "prepared")) {
            TVCommonLog.i("SeamlessSwitchPresenter", "player switchDefn end: " + this.currentDefinition);
        }
        // Every other event here cancels a pending delayed prompt and clears switchPrompting, so
        // the prompt window lasts from the reopen to the next player event.
        getHandler().removeCallbacks(this.delayedSwitchRunnable);
        this.switchPrompting = false;
    }

    /**
     * Marks the video flag "1" and clears needsRestore, so the next player event does not reset
     * the flag to "0". The success banner shows only if a start tip was active or seamless
     * switching is both supported and enabled. It also needs no definition mismatch, because a
     * mismatch has already shown the fail banner.
     */
    private void onSeamlessSwitchSuccess(Event event, MediaPlayerManager playerManager) {
        PlayerUtils.setFlag(playerManager.getVideoInfo(), "1");
        this.needsRestore = false;
        if (this.switchActive || (DefinitionUtils.isSeamlessSwitchSupported() && DefinitionUtils.isSeamlessSwitchEnabled())) {
            if (!checkDefinitionMismatch(playerManager)) {
                // With no requested definition recorded, the primary video's definition is used
                // for the text.
                if (TextUtils.isEmpty(this.currentDefinition) && playerManager.getDataSource().getPrimaryVideo() != null) {
                    this.currentDefinition = playerManager.getDataSource().getPrimaryVideo().getDefinition();
                }
                showSwitchSuccessTips();
                getHandler().removeCallbacks(this.hideTipsRunnable);
                getHandler().removeCallbacks(this.clearActiveRunnable);
                // The success banner hides after 3 s. clearActiveRunnable was removed because
                // switchActive is cleared right here.
                getHandler().postDelayed(this.hideTipsRunnable, 3000L);
                this.switchActive = false;
                this.currentDefinition = null;
            }
        }
    }

    /**
     * The start tip is shown only when the target is "self_adaptive" or seamless switching is
     * unsupported or disabled. Otherwise the switch is treated as seamless and no start tip
     * appears.
     */
    private void onSeamlessSwitchStart(Event event, MediaPlayerManager playerManager) {
        if (TextUtils.equals(this.currentDefinition, "self_adaptive") || !DefinitionUtils.isSeamlessSwitchSupported() || !DefinitionUtils.isSeamlessSwitchEnabled()) {
            showSwitchStartTips(true);
            this.switchActive = true;
            this.needsRestore = true;
            getHandler().removeCallbacks(this.hideTipsRunnable);
            getHandler().removeCallbacks(this.clearActiveRunnable);
            // Quick mode hides after 3 s but does not schedule clearActiveRunnable, so
            // switchActive stays true until a player, pause or success event clears it.
            if (playerManager.shouldHideTipsQuickly()) {
                getHandler().postDelayed(this.hideTipsRunnable, 3000L);
                return;
            }
            getHandler().postDelayed(this.hideTipsRunnable, 50000L);
            getHandler().postDelayed(this.clearActiveRunnable, 50000L);
        }
    }

    /**
     * On "prepared", a definition mismatch shows the fail banner and skips the normal player-event
     * handling.
     */
    private void onPrepared(Event event, MediaPlayerManager playerManager, VideoInfo2 videoInfo) {
        if (!checkDefinitionMismatch(playerManager)) {
            onPlayerEvent(event, playerManager, videoInfo);
        }
    }

    /**
     * Checks only when a definition was requested, a secondary source exists and the source is not
     * mid-switch. The next video's definition, or "" when there is none, must equal the request.
     * For example, a request for "dolby" with no next video compares "" with "dolby". That shows
     * the fail banner for 3 s, ends the active state, forgets the request and returns true.
     */
    private boolean checkDefinitionMismatch(MediaPlayerManager playerManager) {
        MediaDataSource dataSource = playerManager.getDataSource();
        if (!TextUtils.isEmpty(this.currentDefinition) && dataSource.hasSecondarySource() && !dataSource.isSwitchingSource()) {
            String def = "";
            if (dataSource.getNextVideo() != null && dataSource.getNextVideo().video != null) {
                def = dataSource.getNextVideo().video.getDefinition();
            }
            if (!TextUtils.equals(def, this.currentDefinition)) {
                showSwitchFailTips();
                getHandler().removeCallbacks(this.hideTipsRunnable);
                getHandler().removeCallbacks(this.clearActiveRunnable);
                getHandler().postDelayed(this.hideTipsRunnable, 3000L);
                this.switchActive = false;
                this.currentDefinition = null;
                return true;
            }
        }
        return false;
    }

    /**
     * showSwitchStartTips itself returns early while playing unless a delayed prompt is pending.
     */
    private void onPlay(Event event, MediaPlayerManager playerManager) {
        boolean isPreview = playerManager.isPreview();
        if (this.switchActive && !isPreview) {
            showSwitchStartTips(true);
        }
    }

    /**
     * A pause event whose parameter 1 is true hides the banner and ends the active state; false or
     * missing leaves both unchanged.
     */
    private void dispatchEvent(Event event) {
        if (event.getBooleanParam(1, false)) {
            hideTips();
            this.switchActive = false;
        }
    }

    /**
     * Created lazily on the main looper, so every runnable here runs on the UI thread. onExit uses
     * the same instance to drop them all.
     */
    private Handler getHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    /**
     * Guards the success and fail banners. It refuses when the player is not ready, an ad is
     * playing, the speed tip is showing or the mode is frame rate. For "self_adaptive" it hides
     * the banner and shows a toast instead, returning false. Otherwise it needs non-empty
     * definition text.
     */
    private boolean canShowSwitchTips() {
        if (this.playerManager == null || !this.playerManager.isPlayerReady()) {
            return false;
        }
        boolean isAdPlaying = this.playerManager.isAdPlaying();
        if (isAdPlaying) {
            return false;
        }
        if (!checkNoOtherTips()) {
            return false;
        }
        if (this.switchMode != 0) {
            return false;
        }
        String def = this.currentDefinition;
        if (TextUtils.equals(def, "self_adaptive")) {
            hideTips();
            ToastTipsNew.getInstance().showToast(Html.fromHtml(String.format(QQLiveApplication.getAppContext().getString(R.string.switching_to_keep_last_frame_close_tips))), 0);
            return false;
        }
        if (!TextUtils.isEmpty(getDefinitionText(def))) {
            return true;
        }
        TVCommonLog.e("SeamlessSwitchPresenter", "error: switchSuccess def is empty!");
        return false;
    }

    /**
     * A hidden view gets the animated show posted; an already visible one only re-sends the show
     * message.
     */
    private void showTipsView() {
        if (this.view == null) {
            return;
        }
        if (this.view.getVisibility() != View.VISIBLE) {
            getHandler().post(this.showTipsRunnable);
            return;
        }
        this.playerManager.dispatchMessage("seamless_switch_view_show", new Object[0]);
    }

    private void showSwitchSuccessTips() {
        if (!canShowSwitchTips()) {
            return;
        }
        if (this.playerManager.getDataSource().getPrimaryVideo() == null) {
            return;
        }
        if (!isViewInflated()) {
            inflateView();
        }
        // The format string comes first and the definition text is appended. Only the definition
        // is coloured green: a 6-character prefix and a 2-character definition give a span over
        // [6, 8). The value 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        String mSwitchingTipFormat = getContext().getResources().getString(R.string.seamless_switch_success_fmt);
        SpannableStringBuilder text = new SpannableStringBuilder(mSwitchingTipFormat);
        String mNewDef = getDefinitionText(this.currentDefinition);
        text.append((CharSequence) mNewDef);
        int i = mSwitchingTipFormat.length();
        text.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_switch_text_green)), i, mNewDef.length() + i, 33);
        this.view.setTipsText(text);
        showTipsView();
    }

    private void showSwitchFailTips() {
        if (!canShowSwitchTips()) {
            return;
        }
        if (!isViewInflated()) {
            inflateView();
        }
        String mSwitchFailFmt = getContext().getResources().getString(R.string.seamless_switch_failed_fmt);
        this.view.setTipsText(mSwitchFailFmt);
        showTipsView();
    }

    /**
     * Refuses when there is no primary video, when playing outside a delayed prompt, when the
     * speed tip is showing or when already shown. The text is title + definition + tip, with only
     * the definition coloured. force posts the animated show. Without force, the view is set
     * visible at once only in full screen when not suppressed.
     */
    private void showSwitchStartTips(boolean force) {
        if (this.playerManager == null || this.playerManager.getDataSource().getPrimaryVideo() == null) {
            return;
        }
        if (this.isPlaying && !this.switchPrompting) {
            return;
        }
        if (!checkNoOtherTips()) {
            return;
        }
        if (isShowing()) {
            return;
        }
        if (!isViewInflated()) {
            inflateView();
        }
        String mSwitchTitle = getSwitchingText();
        String mSwitchTip = getContext().getResources().getString(R.string.seamless_switch_eco_start_fmt);
        String mNewDef = getDefinitionText(this.currentDefinition);
        if (TextUtils.isEmpty(mNewDef)) {
            TVCommonLog.e("SeamlessSwitchPresenter", "error: switchStart def is empty!");
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(mSwitchTitle);
        text.append((CharSequence) mNewDef);
        text.append((CharSequence) mSwitchTip);
        int i = mSwitchTitle.length();
        text.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_switch_text_green)), i, mNewDef.length() + i, 33);
        if (this.view != null) {
            this.view.setTipsText(text);
        }
        if (force) {
            getHandler().post(this.showTipsRunnable);
        } else if (!this.suppressed && this.isFullScreen && this.view != null) {
            this.view.setVisibility(View.VISIBLE);
            this.playerManager.dispatchMessage("seamless_switch_view_show", new Object[0]);
        }
    }

    private boolean checkNoOtherTips() {
        if (isPresenterShowing(PlaySpeedTipsPresenter.class)) {
            TVCommonLog.i("SeamlessSwitchPresenter", "try to show tips but other view is showing");
            return false;
        }
        return true;
    }

    /**
     * Pending show runnables are removed even when nothing is visible, so a queued slide-in cannot
     * reappear after a hide.
     */
    private void hideTips() {
        getHandler().removeCallbacks(this.showTipsRunnable);
        if (!isShowing()) {
            return;
        }
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
        if (this.playerManager != null) {
            this.playerManager.dispatchMessage("semalees_switch_view_close", new Object[0]);
        }
    }

    @Override
    protected void onRelease() {
    }

    /**
     * Drops all pending show, hide, clear and delayed-prompt runnables before releasing the view.
     * The three flags are reset separately in attachPlayer.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (isViewInflated()) {
            releaseView();
        }
        this.switchMode = 0;
        this.currentDefinition = null;
    }

    private String getSwitchingText() {
        if (this.switchMode == 1) {
            return getContext().getResources().getString(R.string.player_switching_fps_tips);
        }
        return getContext().getResources().getString(R.string.player_switching_definition_tips);
    }

    /**
     * Frame-rate mode ignores the argument. An empty definition falls back to the default
     * definition text, and "self_adaptive" uses its own string resource.
     */
    private String getDefinitionText(String mSwitchNewDef) {
        if (this.switchMode == 1) {
            return PlayerDefinitions.getDisplayName(getContext());
        }
        if (TextUtils.isEmpty(mSwitchNewDef)) {
            return DefinitionUtils.getDefaultDefinitionText(getContext());
        }
        if (TextUtils.equals(mSwitchNewDef, "self_adaptive")) {
            return getContext().getResources().getString(R.string.child_definition_title);
        }
        return DefinitionUtils.getDefinitionText(mSwitchNewDef);
    }

    /**
     * True from the scheduling of a delayed prompt until the next non-reopen player event cancels
     * it.
     */
    public boolean isSwitchPrompting() {
        return this.switchPrompting;
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // Entering full screen lifts the suppression set by int event 4.
        if (this.isFullScreen) {
            this.suppressed = false;
        }
    }
}

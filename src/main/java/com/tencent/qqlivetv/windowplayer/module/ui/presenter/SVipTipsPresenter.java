/*
 * Shows a short tips toast at the bottom of the player after a playback starts rendering. Player
 * events reach onEvent2, which sets per-playback flags and then, after start_rendering or a
 * CheckTimer fallback, calls showPlayerOpenToast. That method skips while other toasts or states
 * own the screen; otherwise it walks a ToastGroup whose toasts call back through toastHandler into
 * showToast. showToast builds a SearchCard node tree sized from the text, binds it to the HiveView
 * child and runs a delayed fade. resetState clears all per-playback flags and the tips together,
 * and hideToast cancels the timer, queued retries and the animation.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.TextElement;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.ui.node.NodeContainer;
import com.lanvenex.video.ui.node.NodeItem;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.CheckTimer;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BaseMediaPlayerWindow;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.FastVideoHelper;
import com.tencent.qqlivetv.windowplayer.module.business.PlayerDialog;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast.PlayerToast;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast.ToastGroup;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast.ToastHandler;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast.ToastResult;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SVipTipsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SVipTipsPresenter extends BasePresenter2<SVipTipsView> {
    private static final String TAG = "SVipTipsPresenter";

    /**
     * Fallback poller, created lazily by getCheckTimer; started on play before rendering is seen,
     * and stopped by onPlayerRender or hideToast.
     */
    private CheckTimer checkTimer = null;
    /**
     * Main-looper handler, created lazily, that holds the one-second retries of
     * showPlayerOpenToast; each removeCallbacksAndMessages(null) on it drops all of them.
     */
    private Handler handler = null;
    /**
     * Sticky once true: set by the tie_toast_showed event or by isTieLogoShown, and cleared only
     * by resetState; while it is set, open toasts are skipped.
     */
    private boolean tieToastShown = false;
    private boolean payDefSwitchNotice = false;
    private boolean dolbyAudioVipNotice = false;
    private boolean hasSecondNotice = false;
    private boolean playerRendered = false;
    /**
     * Selects ON_NEW_OPEN_PLAYER when true and ON_CONTINUE_OPEN_PLAYER when false; onPlayOpened
     * sets it false only after a completed playback, and showToast and onExit set it back to true.
     */
    private boolean brandNewOpen = true;
    /**
     * Set on completion and read by the next openPlay; an error or showTips event with code 6
     * clears it first, so that open counts as brand new.
     */
    private boolean completed = false;
    private HiveView toastView = null;
    /**
     * Text of the toast shown or pending; non-null means a toast already owns this playback, so
     * late notices don't start another try.
     */
    private String tips = null;
    /**
     * Kept with tips and alwaysShow so onWindowTypeChanged can rebuild the same toast for the new
     * window size.
     */
    private PlayerToast currentToast = null;
    private boolean alwaysShow = false;

    /**
     * Sticky skip flags: once showPlayerOpenToast sees the history dialog, a fast video or an auto
     * definition lottie, the matching flag stays true until resetState, so later retries keep
     * skipping even if that condition is gone.
     */
    private boolean historyToastShown = false;

    private boolean fastVideoToastShown = false;

    private boolean autoDefLottieSkipped = false;

    /**
     * Passed to every PlayerToast.tryShow; a toast that decides to show calls it, which lands in
     * showToast and sets tips, and that is how tryShowToasts tells a real show apart.
     */
    private final ToastHandler toastHandler = (toast, tips, alwaysShow) -> showToast(toast, tips, alwaysShow);

    public SVipTipsPresenter(PlayerType playerType, PlayerManager2 playerBus) {
        super(playerType, playerBus);
    }

    /**
     * Picks the icon card when alwaysShow is true and the plain card otherwise; showIcon only
     * matters for the icon card.
     */
    private static SearchCard buildToastNode(MediaPlayerConstants.WindowType windowType, String tips, boolean alwaysShow,
                                             boolean showIcon) {
        return alwaysShow ? buildIconToastNode(windowType, tips, showIcon) : buildPlainToastNode(windowType, tips);
    }

    private static SearchCard buildPlainToastNode(MediaPlayerConstants.WindowType windowType, String tips) {
        // Full screen uses 32px text and a 216px bottom margin; every other window type uses 28px
        // and 120px.
        int textSize = windowType == MediaPlayerConstants.WindowType.FULL ? 32 : 28;
        int marginBottom = windowType == MediaPlayerConstants.WindowType.FULL ? 216 : 120;
        // The 710 by 80 size is only a starting size: the background node at index 0 reads the
        // text node at index 1 and resizes the parent to fit, so the node order matters.
        return (SearchCard) ((SearchCard) new SearchCard(710, 80,
                Arrays.asList(new NodeItem[]{
                        NodeItem.create((context, parent) -> createPlainBackground(context, parent)),
                        NodeItem.create((context, parent) -> createPlainText(textSize, tips, context, parent))}))
                .setFocusable(false)).setMarginBottom(marginBottom);
    }

    private static DrawableElement createPlainBackground(Context context, NodeContainer parent) {
        // The text node's width decides the card width; with no text node the card shrinks to the
        // 80px of padding alone.
        NodeItem textNode = parent.getNode(1);
        int textWidth;
        if (textNode == null) {
            textWidth = 0;
        } else {
            textWidth = textNode.getWidth();
        }
        DrawableElement background = DrawableElement.obtain();
        background.setDrawable(ContextCompat.getDrawable(context, 2131166070));
        // 40px of padding on each side: text 300px wide gives a 380 by 80 background and card.
        textWidth += 40;
        int width = textWidth + 40;
        background.setDesignRect(0, 0, width, 80);
        parent.setSize(width, 80);
        return background;
    }

    private static TextElement createPlainText(int textSize, String tips, Context context, NodeContainer parent) {
        TextElement text = TextElement.obtain();
        text.setTextSize((float) textSize);
        text.setText(tips);
        text.setTextColor(ContextCompat.getColor(context, 2131034429));
        // One line capped at 1200px, with an end ellipsis when the tips run longer.
        text.setMaxLines(1);
        text.setMaxWidth(1200);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Text starts at x=40 to match the background padding; a text height of 36 gives top
        // (80-36)>>1 = 22 and bottom (36+80)>>1 = 58.
        int height = text.getTextHeight();
        // vertically centered in the 80px high card
        text.setDesignRect(40, (80 - height) >> 1, text.getTextWidth() + 40, (height + 80) >> 1);
        text.getTextHeight();
        return text;
    }

    private static SearchCard buildIconToastNode(MediaPlayerConstants.WindowType windowType, String tips,
                                                 boolean showIcon) {
        int textSize = windowType == MediaPlayerConstants.WindowType.FULL ? 32 : 28;
        int marginBottom = windowType == MediaPlayerConstants.WindowType.FULL ? 216 : 120;
        // The icon takes 40px when shown; 0 drops both the icon node and its 20px gap from the
        // layout.
        int iconSize = showIcon ? 40 : 0;
        ArrayList<NodeItem> nodes = new ArrayList<>();
        // The background comes first and reads the text node at index 1, passed as textIndex; the
        // optional icon is appended last so it doesn't shift that index.
        nodes.add(NodeItem.create((context, parent) -> createIconBackground(1, iconSize, context, parent)));
        nodes.add(NodeItem.create((context, parent) -> createIconText(textSize, tips, iconSize, context, parent)));
        if (showIcon) {
            nodes.add(NodeItem.create((context, parent) -> createIconElement(iconSize, context, parent)));
        }
        return (SearchCard) ((SearchCard) new SearchCard(710, 72, nodes).setFocusable(false))
                .setMarginBottom(marginBottom);
    }

    private static DrawableElement createIconBackground(int textIndex, int iconSize, Context context,
                                                        NodeContainer parent) {
        NodeItem textNode = parent.getNode(textIndex);
        int textWidth = textNode == null ? 0 : textNode.getWidth();
        DrawableElement background = DrawableElement.obtain();
        background.setDrawable(ContextCompat.getDrawable(context, 2131166177));
        // Text left edge is 20px of padding, plus the 40px icon and a 20px gap when the icon is
        // shown: 80 with the icon and 20 without. A 300px text then gives widths 400 and 340 with
        // 20px of right padding.
        int textLeft;
        if (iconSize > 0) {
            textLeft = iconSize + 20;
        } else {
            textLeft = 0;
        }
        textLeft += 20;
        int width = textLeft + textWidth + 20;
        background.setDesignRect(0, 0, width, 72);
        parent.setSize(width, 72);
        return background;
    }

    private static DrawableElement createIconElement(int iconSize, Context context, NodeContainer parent) {
        DrawableElement icon = DrawableElement.obtain();
        icon.setDrawable(ContextCompat.getDrawable(context, 2131166112));
        // The icon sits 20px from the left, centered in the 72px height: a 40px icon gives the
        // rect 20,16 to 60,56.
        icon.setDesignRect(20, (72 - iconSize) >> 1, iconSize + 20, (iconSize + 72) >> 1);
        return icon;
    }

    private static TextElement createIconText(int textSize, String tips, int iconSize, Context context,
                                              NodeContainer parent) {
        TextElement text = TextElement.obtain();
        text.setTextSize((float) textSize);
        text.setText(tips);
        text.setTextColor(ContextCompat.getColor(context, 2131034374));
        text.setMaxLines(1);
        text.setMaxWidth(1200);
        text.setEllipsize(TextUtils.TruncateAt.END);
        int height = text.getTextHeight();
        int width = text.getTextWidth();
        // Same left edge as createIconBackground, so text and background agree; height 32 gives
        // top (72-32)>>1 = 20 and bottom (32+72)>>1 = 52.
        int left;
        if (iconSize > 0) {
            left = iconSize + 20;
        } else {
            left = 0;
        }
        left += 20;
        int top = (72 - height) >> 1;
        height += 72;
        text.setDesignRect(left, top, width + left, height >> 1);
        text.getTextHeight();
        return text;
    }

    @Override
    public void onCreate() {
        setLayout(R.id.vw_vip_open);
    }

    @Override
    public void onViewCreated() {
        // Starts hidden; visibility then encodes state: INVISIBLE while the fade waits out its
        // start delay, VISIBLE while animating, and GONE otherwise.
        view.setVisibility(View.GONE);
        // The first child is the HiveView the toast card is bound to; renderToastNode shows
        // nothing while it is null.
        toastView = DateUtils.safeCast(view.getChildAt(0), HiveView.class);
    }

    @Override
    public void onEnter(PlayerContext context) {
        TVCommonLog.i(TAG, "onEnter: ");
        super.onEnter(context);

        // These events drive the toast flow from opening to rendering; completion is registered
        // separately with high priority.
        List<String> prepare = new ArrayList<>();
        prepare.add("prepared");
        prepare.add("openPlay");
        prepare.add("error");
        prepare.add("pay_def_switch_notice");
        prepare.add("tie_toast_showed");
        prepare.add("dolby_audio_vip_play_notice");
        prepare.add("start_rendering");
        prepare.add("showTips");
        prepare.add("play");
        getEventBus().register(prepare, this);

        List<String> complete = new ArrayList<>();
        complete.add("completion");
        getEventBus().register(complete, MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
    }

    @Override
    public void onExit() {
        TVCommonLog.i(TAG, "onExit: ");
        super.onExit();
        // Leaving the player restarts as a brand new open with no pending completion, then clears
        // all per-playback state and any toast.
        brandNewOpen = true;
        completed = false;
        resetState();
        hideToast();
    }

    @Override
    public EventListener.EventResult onEvent2(Event event) {
        // A null event gets a null name, which matches no branch, so nothing happens.
        String name = event == null ? null : event.getName();
        if (TextUtils.equals(name, "openPlay")) {
            // Acts only if the player really reports opened, so a stale openPlay does not reset
            // state.
            if (mediaPlayer.isPlayOpened()) {
                onPlayOpened();
            }

        } else if (TextUtils.equals(name, "prepared")) {
            // A prepared event is trusted only when the player is prepared, playing or paused;
            // otherwise only a warning is logged.
            if (mediaPlayer.isPrepared() || mediaPlayer.isPlaying() || mediaPlayer.isPaused()) {
                onPrepared();

            } else {
                TVCommonLog.w(TAG, "onEvent: inconsistent state");
            }

        } else if (TextUtils.equals(name, "tie_toast_showed")) {
            // Another component showed the tie toast, so this toast stops and open toasts are
            // skipped until reset.
            hideToast();
            this.tieToastShown = true;

        } else if (TextUtils.equals(name, "completion")) {
            onCompletion();

        } else if (DateUtils.equalsAny(name, new String[]{"error", "showTips"})) {
            // The integer in argument 2 may be null; handleToastResult checks for that.
            Integer code = PlayerUtils.getEventArg(event, Integer.class, 2);
            handleToastResult(code);

        } else if (TextUtils.equals(name, "pay_def_switch_notice")) {
            // Argument 2 is the pay definition switch notice and argument 1 the second notice;
            // either one, when non-empty, turns off the SVIP and pay tips on the video info and
            // sets its flag for tryShowToasts.
            String payDefSwitchNotice = PlayerUtils.getEventArg(event, String.class, 2, "");
            if (!TextUtils.isEmpty(payDefSwitchNotice)) {
                this.payDefSwitchNotice = true;
                if (mediaPlayer != null) {
                    mediaPlayer.getVideoInfo().setSvipTipsEnabled(false);
                    mediaPlayer.getVideoInfo().setPayTipsEnabled(false);
                }
            }
            String secondNotice = PlayerUtils.getEventArg(event, String.class, 1, "");
            if (!TextUtils.isEmpty(secondNotice)) {
                hasSecondNotice = true;
                if (mediaPlayer != null) {
                    mediaPlayer.getVideoInfo().setSvipTipsEnabled(false);
                    mediaPlayer.getVideoInfo().setPayTipsEnabled(false);
                }
            }
            // If rendering already happened and no toast owns the screen, a late notice triggers a
            // fresh try; before rendering, onPlayerRender picks the flag up instead.
            if (playerRendered && !hasTips()) {
                showPlayerOpenToast(0);
            }

        } else if (TextUtils.equals(name, "dolby_audio_vip_play_notice")) {
            dolbyAudioVipNotice = true;
            if (playerRendered && !hasTips()) {
                showPlayerOpenToast(0);
            }
        } else if (TextUtils.equals(name, "start_rendering")) {
            // Only the first start_rendering of a playback counts, since playerRendered stays true
            // until resetState.
            if (!playerRendered) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isPaused()) {
                    onPlayerRender();

                } else {
                    TVCommonLog.w(TAG, "onEvent: inconsistent state");
                }
            }

        } else if (TextUtils.equals(name, "play")) {
            // Starts polling in case start_rendering never arrives; the timer calls onPlayerRender
            // once playback visibly advances.
            if (!playerRendered) {
                getCheckTimer().start();
            }
        }
        return null;
    }

    private void handleToastResult(Integer code) {
        // Code 6 right after completion makes the next open count as brand new; every code hides
        // the toast.
        if (completed && code != null && code == 6) {
            completed = false;
        }
        hideToast();
    }

    private void onPlayOpened() {
        // An open right after completion counts as continued and uses the continue toast group;
        // any other open is brand new.
        this.brandNewOpen = !completed;
        this.completed = false;
        resetState();
        hideToast();
    }

    private boolean hasTips() {
        return tips != null;
    }

    private void onPrepared() {
        resetState();
        hideToast();
    }

    private void onCompletion() {
        // Completion hides the toast and resets state, but keeps completed set so the next
        // openPlay can see it.
        completed = true;
        hideToast();
        resetState();
    }

    /**
     * Clears every per-playback flag and the current tips; brandNewOpen and completed are left to
     * the callers, which set them in their own order.
     */
    private void resetState() {
        hasSecondNotice = false;
        payDefSwitchNotice = false;
        dolbyAudioVipNotice = false;
        tieToastShown = false;
        playerRendered = false;

        historyToastShown = false;
        fastVideoToastShown = false;
        autoDefLottieSkipped = false;

        tips = null;
        currentToast = null;
    }

    private void onPlayerRender() {
        TVCommonLog.i(TAG, "onPlayerRender: ");
        // Marks rendering done, stops the fallback timer and starts the first try with a retry
        // count of 0.
        playerRendered = true;
        getCheckTimer().stop();
        showPlayerOpenToast(0);
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        // super updates isFullscreen, so the previous value is saved first to detect a change into
        // full screen.
        boolean preFullscreen = isFullscreen;
        super.onWindowTypeChanged(windowType);
        boolean enterFullscreen = (preFullscreen != isFullscreen) && isFullscreen;
        if (windowType == MediaPlayerConstants.WindowType.FLOAT) {
            hideToast();
        } else if (enterFullscreen && playerRendered && !hasTips()) {
            showPlayerOpenToast(0);
        } else if (hasTips()) {
            // The app VIP prompt text is kept only in full screen; any other shown or pending
            // toast is rebuilt so its text size and margin fit the new window type.
            if (matchesAppString(tips) && !this.isFullscreen) {
                hideToast();
            } else if (isToastShowing(view) || isAboutToAnimateIn(view)) {
                showToast(this.currentToast, tips, alwaysShow);
            }
        }
    }

    @Override
    protected void onClearMemory() {
        boolean isAnimatingToast = isToastShowing(view);
        // Toast即将入场但是没有入场
        boolean isAboutToAnimatingToast = isAboutToAnimateIn(view);
        // Toast在入场（无延迟）或者出场动画中，不回收内存
        TVCommonLog.i(TAG, "onClearMemory: isAboutToAnimatingToast = [" + isAboutToAnimatingToast + "], isAnimatingToast = " +
                "[" + isAnimatingToast + "]");
        // Skipping super leaves the view alone while a toast is waiting or animating; otherwise
        // the base clearing runs.
        if (isAnimatingToast || isAboutToAnimatingToast) {
            return;
        }
        super.onClearMemory();
    }

    private static boolean isToastShowing(SVipTipsView view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static boolean isAboutToAnimateIn(SVipTipsView view) {
        // INVISIBLE is the state animateToastIn sets during its 1000ms start delay, before
        // onAnimationStart makes the view VISIBLE.
        return view != null && view.getVisibility() == View.INVISIBLE;
    }

    private static void cancelAnimation(SVipTipsView view) {
        if (view != null) {
            // When an animation is running, cancelling it reaches onAnimationCancel, which sets
            // the view GONE and turns the global toast back on.
            ViewCompat.animate(view).cancel();
        }
    }

    private boolean isPlayerDialogShowing() {
        MediaPlayerManager mediaPlayer = this.mediaPlayer;
        VideoInfo2 videoInfo = (mediaPlayer != null) ? mediaPlayer.getVideoInfo() : null;
        boolean isPlayerDialogShowing = false;
        if (mediaPlayer != null && videoInfo != null) {
            // Checked only when scenario dialogs are enabled: the dialog module of the current
            // fragment counts as showing when it is near ending or has recorded history.
            if (videoInfo.isScenarioDialogEnabled()) {
                AbstractPlayerFragment currentWindow = MediaPlayerLifecycleManager.getInstance().getCurrentPlayerFragment();
                if (currentWindow != null) {
                    BaseMediaPlayerWindow dialog = currentWindow.getNonUiModule(PlayerDialog.class);
                    // 场景化弹窗弹出的时候要隐藏掉Toast
                    if (dialog instanceof PlayerDialog
                            && (((PlayerDialog) dialog).isNearEnding(videoInfo, mediaPlayer) || ((PlayerDialog) dialog).hasRecordedHistory())) {
                        isPlayerDialogShowing = true;
                    }
                }
            }
        }
        return isPlayerDialogShowing;
    }

    private boolean hasAutoDefToast() {
        // A non-empty auto definition lottie URL means that toast takes this slot instead.
        return mediaPlayer != null && !TextUtils.isEmpty(AutoDefToastPresenter.Config.getLottieUrl(mediaPlayer));
    }

    private void showPlayerOpenToast(int delayedTime) {
        TVCommonLog.i(TAG, "showPlayerOpenToast: delayedTime = [" + delayedTime + "]");
        // first cancel the toast posted in last time
        getHandler().removeCallbacksAndMessages(null);

        // Skip chain, checked in order: each branch just logs and shows nothing; the auto
        // definition, fast video and history branches also set sticky flags so later tries keep
        // skipping.
        if (isTieLogoShown()) {
            TVCommonLog.i(TAG, "showPlayerOpenToast: shown tie logo");

        } else if (PlayerUtils.isSkipAdToastShowing()) {
            TVCommonLog.i(TAG, "showPlayerOpenToast: showing skip ad toast");

        } else if (autoDefLottieSkipped || hasAutoDefToast()) {
            TVCommonLog.i(TAG, "showPlayerOpenToast: skip for auto def lottie");
            autoDefLottieSkipped = true;
        } else if (DefinitionUtils.isSelfAdaptiveEnabled() && mediaPlayer != null
                && !mediaPlayer.getSelfAdaptive().isFinished()) {

            //如果自适应清晰度接入了，必须等到自适应清晰度选择结束，才能显示
            TVCommonLog.i(TAG, "showPlayerOpenToast: using selfadaptive");
        } else if (fastVideoToastShown || FastVideoHelper.isFastVideo()) {
            TVCommonLog.i(TAG, "showPlayerOpenToast: will show fast video toast");
            fastVideoToastShown = true;
        } else if (historyToastShown || isPlayerDialogShowing()) {
            TVCommonLog.i(TAG, "showPlayerOpenToast: will show history toast");
            historyToastShown = true;
        } else {
            // suppressed comes from the base presenter; while it is set, this try ends without
            // posting a retry.
            if (suppressed) {
                return;
            }

            TVCommonLog.i(TAG, "showPlayerOpenToast: mIsBrandNewOpen = [" + brandNewOpen + "]");
            ToastGroup toastGroup = brandNewOpen ? ToastGroup.ON_NEW_OPEN_PLAYER : ToastGroup.ON_CONTINUE_OPEN_PLAYER;
            // Result 1 means a toast wants to wait, so the try is retried once a second with
            // delayedTime 1, 2 and so on. From delayedTime 6 on, postpone is true and a waiting
            // toast no longer stops the search, which caps the retries at six.
            int showResult = showToastGroup(toastGroup, delayedTime > 5);
            if (showResult == 1) {
                int finalDelayedTime = delayedTime + 1;
                TVCommonLog.i(TAG, "showPlayerOpenToast: postpone[" + finalDelayedTime + "]");
                // clean prev showed toast tasks
                getHandler().removeCallbacksAndMessages(null);
                getHandler().postDelayed(() -> postponeShowOpenToast(finalDelayedTime), TimeUnit.SECONDS.toMillis(1L));
            }
        }
    }

    private void postponeShowOpenToast(int finalDelayedTime) {
        showPlayerOpenToast(finalDelayedTime);
    }

    private boolean matchesAppString(String appString) {
        // Compares against the app context's toast_use_app_to_vip string.
        return TextUtils.equals(appString,
                QQLiveApplication.getAppContext().getString(R.string.toast_use_app_to_vip));
    }

    private int showToastGroup(ToastGroup toastGroup, boolean postpone) {
        return tryShowToasts(toastGroup, postpone, hasSecondNotice, payDefSwitchNotice, dolbyAudioVipNotice);
    }

    /**
     * Tries the toasts of the group in order.
     *
     * @param toastGroup       the toast group
     * @param postpone         when true, a toast asking to wait no longer stops the search
     * @param hasSecondNotice  set by the pay definition switch notice
     * @param hasPayDefNotice  set by the pay definition switch notice
     * @param dolbyAudioNotice set by the dolby audio vip play notice
     * @return {@link ToastResult}
     */
    @ToastResult
    private int tryShowToasts(ToastGroup toastGroup, boolean postpone, @Deprecated boolean hasSecondNotice,
                              @Deprecated boolean hasPayDefNotice, @Deprecated boolean dolbyAudioNotice) {

        // Toasts are tried in the group's order. The first one that shows (result 2 with tips set)
        // or asks to wait (result 1, unless postpone) ends the loop; result 2 without tips, 0 and
        // an ignored 1 move on to the next toast.
        for (PlayerToast toast : toastGroup.toasts) {
            int result = toast
                    .tryShow(toastHandler, mediaPlayer, (VideoInfo2) getCurrentVideoInfo(), hasSecondNotice,
                            hasPayDefNotice, dolbyAudioNotice);
            if (result == 2 && hasTips()) {
                TVCommonLog.i(TAG, "showToast: handled by " + toast);
                return 2;
            }
            if (result == 1 && !postpone) {
                TVCommonLog.i(TAG, "showToast: postponed by " + toast);
                return 1;
            }
        }
        TVCommonLog.i(TAG, "showToast: miss all");
        return 0;
    }

    private void showToast(PlayerToast toast, String tips, boolean alwaysShow) {
        TVCommonLog.i(TAG, "showToast: toast = [" + ((toast == null) ? null : toast.name()) + "], tips = [" + tips + "]");
        // Empty tips are ignored and leave the previous state as it was.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        this.currentToast = toast;
        this.tips = tips;
        this.alwaysShow = alwaysShow;
        // A shown toast makes the next open count as brand new.
        this.brandNewOpen = true;
        // Three toast types are drawn without the icon; all others get it when the icon card is
        // used.
        boolean noIconConfig = toast == PlayerToast.SUBSIDIARY_SKIP_AD || toast == PlayerToast.AUTO_DEF_TOAST || toast ==
                PlayerToast.SUBSIDIARY_VIP_CONTENT;
        renderToastNode(buildToastNode(windowType, tips, alwaysShow, !noIconConfig));
    }

    private void renderToastNode(SearchCard data) {
        ensureViewCreated();
        HiveView toastView = this.toastView;
        SVipTipsView view = this.view;
        if (view != null && toastView != null) {
            SearchCard.bind(toastView, data);
            // If the view is already visible, only the content is rebound and the running fade
            // keeps its timing; otherwise the fade starts over with its delay.
            if (!isToastShowing(view)) {
                animateToastIn(view, toastView);
            }
        }
    }

    private void hideToast() {
        // Does not clear tips or currentToast; callers that need a fresh state also call
        // resetState.
        getCheckTimer().stop();
        getHandler().removeCallbacksAndMessages(null);
        cancelAnimation(view);
    }

    private static void animateToastIn(SVipTipsView view, HiveView hiveView) {
        cancelAnimation(view);
        // INVISIBLE marks the waiting state that isAboutToAnimateIn and onClearMemory check.
        view.setVisibility(View.INVISIBLE);
        // No property is animated: the animator only times a 1000ms delay plus 3500ms, and the
        // interpolator pushes its value into the HiveView alpha on each frame.
        ViewCompat.animate(view)
                .setInterpolator(new PlayerToastInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        float value = super.getInterpolation(input);
                        hiveView.setAlpha(value);
                        return value;
                    }
                })
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View animatedView) {
                        TVCommonLog.i(TAG, "onAnimationStart: ");
                        // The toast is shown at full alpha, and the global ToastTipsNew is
                        // disabled and hidden so that only this toast is on screen.
                        view.setVisibility(View.VISIBLE);
                        view.requestLayout();
                        hiveView.setAlpha(1.0f);

                        ToastTipsNew.getInstance().setEnabled(false);
                        ToastTipsNew.getInstance().hide();
                    }

                    @Override
                    public void onAnimationEnd(View animatedView) {
                        TVCommonLog.i(TAG, "onAnimationEnd: ");
                        // End and cancel both set GONE and re-enable ToastTipsNew, so every way
                        // out of the fade restores the global toast.
                        view.setVisibility(View.GONE);
                        ToastTipsNew.getInstance().setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(View animatedView) {
                        TVCommonLog.i(TAG, "onAnimationCancel: ");
                        view.setVisibility(View.GONE);
                        ToastTipsNew.getInstance().setEnabled(true);
                    }
                })
                .setStartDelay(1000)
                .setDuration(3500)
                .start();
    }

    private boolean isTieLogoShown() {
        // Once this is true, the check is not repeated until resetState. It becomes true when the
        // global toast is showing exactly the configured tie_toast_content text; a missing config
        // gives false.
        if (!tieToastShown) {
            ToastTipsNew toastTips = ToastTipsNew.getInstance();
            String showedContent = ConfigManager.getInstance().getConfig("tie_toast_content");
            tieToastShown = showedContent != null && TextUtils.equals(showedContent, toastTips.getShowingContent())
                    && toastTips.isShowing();
        }
        return tieToastShown;
    }

    private CheckTimer getCheckTimer() {
        if (checkTimer == null) {
            // Ticks on the main looper with uptimeMillis as its clock.
            checkTimer = new CheckTimer(Looper.getMainLooper(), TimeUnit.SECONDS) {
                @Override
                protected long currentTime() {
                    return SystemClock.uptimeMillis();
                }

                @Override
                public void onUpdate() {
                    MediaPlayerManager mediaPlayer = (MediaPlayerManager) SVipTipsPresenter.this.mediaPlayer;
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Counts as rendered only when playing, not buffering, and with positive
                    // duration and position, so a stalled start does not trigger the toast.
                    boolean playing = mediaPlayer.isPlaying() && !mediaPlayer.isBuffering();
                    if (playing) {
                        long duration = mediaPlayer.getDuration();
                        long position = mediaPlayer.getCurrentPosition();
                        if (duration > 0 && position > 0) {
                            TVCommonLog.w(TAG, "onUpdate: the player is playing! yet we haven't receive start rendering!!!");
                            if (mediaPlayer.isPlaying() || mediaPlayer.isPaused()) {
                                onPlayerRender();
                            }
                        }
                    }
                }
            };
        }
        return checkTimer;
    }

    private Handler getHandler() {
        if (handler == null) {
            // Uses the main looper so retries run on the UI thread, together with the animation.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Holds the alpha at 1 for the first 97% of the run, then drops it along a parabola to 0 at
     * the end.
     */
    static class PlayerToastInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Over 3500ms the hold lasts about 3395ms. At input 0.97 the curve gives about 1, and
            // at 1.0 it gives -33.333366 + 32.333366 + 1 = 0, so the fade takes about 105ms; min
            // caps any overshoot at 1.
            if (input <= 0.97f) {
                return 1.0f;
            } else {
                return Math.min(1.0f, -33.333366f * input * input + input * 32.333366f + 1.0f);
            }
        }
    }
}

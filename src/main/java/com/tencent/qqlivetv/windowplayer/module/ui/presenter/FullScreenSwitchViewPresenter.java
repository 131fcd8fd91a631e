/*
 * Lets the user move to the previous or next video in full screen with D-pad up and down, covering
 * the change with a sliding switch view and a poster. A key press or a "showSwitchView" event
 * picks the neighbouring video, reports the click and calls doSlide, which slides the view and
 * loads the poster configured under "full_screen_loading_bg". The slide ends when the media state
 * reaches STARTED or the switched-to data source has rendered; until then the view shows the
 * network speed, refreshed every two seconds. Leaving full screen or exiting hides the view.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.helper.MainThreadHandler;
import com.tencent.qqlivetv.windowplayer.helper.TipsHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.view.FullScreenSwitchView;

import java.util.concurrent.TimeUnit;

public class FullScreenSwitchViewPresenter extends BasePresenter<FullScreenSwitchView> implements FullScreenSwitchView.SwitchListener {

    private static final String TAG = "FullScreenSwitchViewPresenter";

    /**
     * Interval of the network speed refresh loop: 2 s, that is 2000 ms.
     */
    private static final long SWITCH_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(2L);

    /**
     * Last seen STARTED flag, so setStarted reacts only to changes.
     */
    private boolean started = false;

    /**
     * A single instance, so each refresh posts the same Runnable again.
     */
    private final Runnable networkSpeedRunnable = this::refreshNetworkSpeed;

    private final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());

    public FullScreenSwitchViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    /**
     * 创建视图
     */
    @Override
    public void createView() {
        inflateView(2131362090);
    }

    /**
     * 准备视图
     */
    @Override
    public void prepareView() {
        super.prepareView();
        // Starts from a reset view with the bundled default poster, which loadPoster later
        // replaces.
        view.reset();
        Drawable drawable = DrawableGetter.getDrawable(2131165681);
        view.setPoster(drawable);
    }

    @Override
    public void onSwitchWindow(MediaPlayerConstants.WindowType windowType) {
        super.onSwitchWindow(windowType);
        // 非全屏时隐藏切换视图并重置滑动状态
        if (!this.fullScreen) {
            hideSwitchView();
            resetSlide();
        }
    }

    @Override
    protected boolean filterEvent(Event event, MediaPlayerManager mediaManager, VideoInfo2 videoInfo) {
        return !fullScreen;
    }

    /**
     * 注册事件对应逻辑
     */
    @Override
    protected void registerHandlers() {
        // The key handlers and the "showSwitchView" request lead to doSlide, while state changes
        // end the slide through setStarted.
        registerCodeEvent(KeyEvent.KEYCODE_DPAD_UP).setListener(this::onDpadUp);
        registerCodeEvent(KeyEvent.KEYCODE_DPAD_DOWN).setListener(this::onDpadDown);
        registerEvents("showSwitchView").setListener(this::dispatchEvent);
        registerEvents("media_state_changed").setListener(this::onMediaStateChanged);
    }

    private void dispatchEvent(Event event) {
        // An Integer first parameter is read as a key code: up and down take the same path as key
        // presses, and any other code is ignored. Without that parameter the view slides toward
        // the next video without changing the current video here.
        Integer typedParam = event.getTypedParam(Integer.class, 0);
        if (typedParam != null) {
            int keyCode = typedParam;
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                onDpadUp();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                onDpadDown();
            }
        } else {
            doSlide(true);
        }
    }

    private void onMediaStateChanged(Event event, MediaPlayerManager payload) {
        // Called on every state change; only the STARTED flag is passed on.
        setStarted(payload.getStateHolder().isState(MediaState.STARTED));
    }

    private boolean isSwitchReady() {
        // Ready means the player is STARTED and the secondary data source is the same object as
        // the primary one, in which case doSlide skips.
        return mediaManager.getStateHolder().isState(MediaState.STARTED)
                && getSecondaryDataSource() == getPrimaryDataSource();
    }

    private void setStarted(boolean started) {
        if (this.started == started) {
            return;
        }
        this.started = started;
        // Only the change into STARTED acts: a view at rest is hidden, while a view still sliding
        // calls sendSelfEvent again. Leaving STARTED only records the flag.
        if (started) {
            boolean sliding = isSliding();
            TVCommonLog.i(TAG, "setStarted: sliding -> " + sliding);
            if (!sliding) {
                hideSwitchView();
            } else {
                sendSelfEvent();
            }
        }
    }

    private void onDpadUp() {
        boolean sliding = isSliding();
        TVCommonLog.i(TAG, "onKeyDpadUp: sliding -> " + sliding);
        if (sliding) {
            return;
        }
        // Any open tip is dismissed first. With no previous video a toast is shown instead and
        // nothing slides; up slides with toNext false, down with toNext true.
        TipsHelper.getInstance().dismiss();
        if (trySwitchUp()) {
            reportSwitchClick("up");
            doSlide(false);
        } else {
            showToastResource(2131493294);
        }
    }

    private void onDpadDown() {
        boolean sliding = isSliding();
        TVCommonLog.i(TAG, "onKeyDpadDown: sliding -> " + sliding);
        if (sliding) {
            return;
        }
        TipsHelper.getInstance().dismiss();
        if (trySwitchDown()) {
            reportSwitchClick("down");
            doSlide(true);
        } else {
            showToastResource(2131493293);
        }
    }

    /** Ends a slide: the view is reset and the suppression taken in doSlide is released. */
    private void resetSlide() {
        if (view != null) {
            view.reset();
        }
        postSelfEvent();
    }

    private boolean isSliding() {
        return view != null && view.isSliding();
    }

    public void doSlide(boolean toNext) {
        // Ignored while a slide runs or when the switch is already ready. Otherwise the view is
        // reset and slid, focus is checked, and the poster is reloaded.
        if (isSliding()) {
            TVCommonLog.w(TAG, "doSlide: sliding");
            return;
        }
        if (isSwitchReady()) {
            TVCommonLog.w(TAG, "doSlide: started! skip");
            return;
        }
        sendSelfEvent();
        resetView();
        slideView(toNext);
        checkFocusOrReassign();
        loadPoster();
    }

    private boolean trySwitchDown() {
        Video video = getNextVideo();
        if (video == null) {
            return false;
        }
        // updateVideo is called before the caller reports the click and starts the slide.
        updateVideo(video);
        return true;
    }

    private boolean trySwitchUp() {
        Video video = getPreviousVideo();
        if (video == null) {
            return false;
        }
        updateVideo(video);
        return true;
    }

    private boolean slideView(boolean toNext) {
        // Returns false when no view is inflated; callers ignore the result.
        if (view != null) {
            view.slide(toNext);
            return true;
        }
        return false;
    }

    private void hideSwitchView() {
        if (view != null) {
            view.reset();
            handler.cancel();
        }
    }

    /**
     * Posts itself again every SWITCH_TIMEOUT_MS while the view is VISIBLE; the loop ends on the
     * first run that finds the view hidden or gone.
     */
    private void refreshNetworkSpeed() {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            view.setNetworkSpeed(PlayerUtils.getNetworkSpeed(mediaManager));
            handler.postDelayed(networkSpeedRunnable, SWITCH_TIMEOUT_MS);
        }
    }

    private void startSpeedUpdates() {
        if (view == null) {
            return;
        }
        // startShow is called before the first refresh, which posts again only when the view is
        // visible.
        view.startShow();
        refreshNetworkSpeed();
    }

    @Override
    public void onSlideAnimationEnd() {
        // If the player is paused, the slide ends at once. Separately, a rendered secondary source
        // hides the view, while an unrendered or missing one starts the speed loop, so a paused,
        // unrendered switch both resets the slide and starts speed updates.
        boolean paused = getOverallState().isState(OverallState.PAUSED);
        MediaData<?> mediaData = getSecondaryDataSource();
        boolean isRendered = mediaData != null && mediaData.isRendered();
        TVCommonLog.i(TAG, "onSlideAnimationEnd: paused -> " + paused + ", rendered -> " + isRendered);
        if (paused) {
            resetSlide();
        }
        if (isRendered) {
            hideSwitchView();
        } else {
            startSpeedUpdates();
        }
    }

    @Override
    public boolean onSwitchViewKey(KeyEvent event) {
        if (!fullScreen) {
            TVCommonLog.w(TAG, "onSwitchViewKey: Not full!");
            return false;
        }
        // Only key-up is handled, so each press switches once; up and down are consumed and other
        // keys are passed on.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                onDpadUp();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onDpadDown();
                return true;
        }
        return false;
    }

    private void reportSwitchClick(String command) {
        // Falls back to an empty vid when there is no media manager.
        String vid = mediaManager == null ? "" : mediaManager.getVideoInfo().getVid();
        UniformStatData initedStatData = StatUtil.getInitedStatData();
        NullableProperties localReportBundle = new NullableProperties();
        localReportBundle.put("vid", vid);
        localReportBundle.put("command", command);
        String eventId = "shortvideo_player_switch_btn_click";
        // Only the event id is set as element data; vid and command go into the report bundle.
        initedStatData.setElementData("", "", "", "", "", "", eventId);
        StatUtil.setUniformStatData(initedStatData, localReportBundle, PathRecorder.getInstance().getPath(), "click", null);
        StatUtil.reportUAStream(initedStatData);
    }

    @Override
    public void dispatchMessage(String what, Object... parameters) {
        EventBus eventBus = getEventBus();
        // Posts only the event name; parameters are not passed on, and nothing is posted before
        // attachment or without a bus.
        if (attached && eventBus != null) {
            eventBus.postEvent(EventFactory.create(what));
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        hideSwitchView();
    }

    private void loadPoster() {
        if (this.view == null) {
            return;
        }
        Drawable defaultDrawable = DrawableGetter.getDrawable(2131165681);
        String poster = ConfigCenter.getInstance().getString("full_screen_loading_bg");
        // Loads the configured poster at screen size, with the default drawable as both
        // placeholder and error image; the result goes to view.setPoster.
        GlideTV.into(view, GlideTV.with(view)
                .load(poster)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()), view::setPoster);
    }

    @Override
    protected boolean requestFocusIfPossible() {
        // Focus is requested only when active, in full screen and with a view; a view that already
        // has focus does not request it again.
        return isActive() && fullScreen && view != null && (view.hasFocus() || view.requestFocus());
    }
}

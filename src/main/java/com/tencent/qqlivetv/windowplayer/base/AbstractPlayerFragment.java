/*
 * Base for a windowed video player that puts its module views on the shared root view from
 * PlayerManager, creates a fresh media player and event bus on each entry, and moves its presenter
 * and modules through enter, window switch and exit. enter() builds or refreshes the views, then
 * createPlayerSession wires the media player, EventBus and PlayerContext, then enterModules hands
 * that context to the presenter and each UI and non-UI module, and finally stored listeners join
 * the new bus. The event bus doubles as the attachment flag: it is non-null only between enter and
 * exit, which is what isDetached checks. exit saves a PlaybackRecord that restorePlayerInfo later
 * replays through enter, switchWindow and reopenPlayerVideo. One primary anchor callback plus a
 * list of extra ones hear about window switches and anchor shown or clipped events.
 */
package com.tencent.qqlivetv.windowplayer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ReflectUtil;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerRootView;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.PresenterFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.event.EventRelay;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.helper.PlaybackRecord;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.BaseAdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.BaseVideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.window.core.AnchorCallback;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;
import com.tencent.qqlivetv.windowplayer.window.core.WindowSwitchable;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getPresenterClass reads P as the first type argument of the runtime class's generic superclass,
 * so a concrete subclass must extend this type directly with P given as a concrete class;
 * otherwise the cast to ParameterizedType there fails, or the wrong argument is read.
 */
public abstract class AbstractPlayerFragment<P extends PlayerPresenter, M extends MediaPlayerBase> implements
        EventResult {

    /**
     * media player provider
     */
    protected M mediaPlayer;

    /**
     * layer control
     */
    protected PlayerLayer playerLayer;

    protected IPlayerType playerType;//播放器类型
    protected MediaPlayerRootView rootView;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;
    /**
     * Passed to the root view whenever modules are inflated or updated; while it is empty,
     * isNotReady reports true and enter rebuilds the whole view through initView.
     */
    protected LinkedList<PlayerManager2> components = new LinkedList<>();

    protected P presenter;
    /**
     * Keyed by module class simple name, which is what getModule looks up first; its insertion
     * order sets the order of entry and exit, and reassignFocus walks it from last to first.
     */
    protected LinkedHashMap<String, AbstractModulePresenter> moduleMap = new LinkedHashMap<>();
    /**
     * Filled by loadNonUiModules under each class's simple name, so two module classes that share
     * a simple name keep only the later one.
     */
    protected LinkedHashMap<String, BaseMediaPlayerWindow> nonUiModuleMap = new LinkedHashMap<>();//纯数据类型的module不存在UI

    /**
     * Reused across exits: savePlayerInfo clears and refills it, and restorePlayerInfo and
     * reopenPlayerVideo act only when it has a record.
     */
    protected PlaybackRecord playbackRecord = null;
    /**
     * Replaced on every enter and set to null on exit; isDetached, sendEvent and dispatchEvent all
     * rely on its nullness.
     */
    protected EventBus eventDispatcher;  //消息分发
    private EventRelay eventRelay;
    /**
     * Created on the first entry and updated in place on later ones, so modules keep the same
     * PlayerContext object across sessions.
     */
    protected PlayerContext playerSession;
    /**
     * These three flags are recomputed together from windowType in switchWindow, so at most one of
     * them is true at a time.
     */
    protected boolean isFullscreen = false;//全屏
    protected boolean isSmall = false; //小窗
    protected boolean isFloat = false; //画中画
    protected boolean isAnchorShown = false;
    protected BaseVideoViewPresenter videoPresenter;
    protected AnchorCallback anchorCallback = null;
    /**
     * Copy-on-write so that a callback may add or remove callbacks while switchWindow or the
     * anchor handlers are iterating over the list.
     */
    protected final List<AnchorCallback> anchorCallbacks = new CopyOnWriteArrayList<>();

    protected Context context = PlayerManager.getInstance().getContextWrapper();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners waiting to be attached; enter adds them to each new bus, and clearListeners drops
     * them all on exit.
     */
    private HashMap<EventResult, List<String>> listenerMap;

    public AbstractPlayerFragment(IPlayerType playerType) {
        this.playerType = playerType;
    }

    /**
     * Called on every enter, so each session gets its own media player instance.
     */
    public abstract M createMediaPlayer();

    /**
     * Called by initView only when no layer exists yet, and by enter on every re-entry of an
     * already built fragment.
     */
    public abstract PlayerLayer createPlayerLayer();

    /**
     * Reached only through onSyncEvent, and only while the fragment is attached.
     */
    public abstract EventResult.Result handlePlayerEvent(Event event);

    /**
     * Called with false by applyWindowType whenever the presenter reports that it handled the
     * window switch.
     */
    public abstract void setPresenterVisible(boolean visible);

    public abstract boolean isPlayerEnabled();

    /**
     * One-time view setup: make the layer, take the shared root view, inflate UI modules into
     * moduleMap, create the non-UI modules, then make the presenter and show the default state of
     * the video and ad presenters.
     */
    public void initView() {
        TVCommonLog.i("AbstractPlayerFragment", "onCreateView");
        if (playerLayer == null) {
            playerLayer = createPlayerLayer();
        }
        rootView = PlayerManager.getInstance().getMediaPlayerRootView();
        rootView.setBackgroundDrawable(null);
        // Replaces moduleMap with the map the root view returns, so any earlier module references
        // held elsewhere point at the old map.
        moduleMap = rootView.inflateModules(getPlayerType(), components);
        loadNonUiModules();
        // Creates the presenter only if none exists, which after release is always the case.
        presenter = getPresenter();

        if (presenter != null) {
            presenter.resetWindowType(windowType);
        }

        // Cached because resume, pause, show, hide and reopen all go through the video presenter.
        videoPresenter = getModule(BaseVideoViewPresenter.class);
        if (videoPresenter != null) {
            videoPresenter.showDefault();
        }
        final BaseAdPlayerPresenter baseAdPlayerPresenter = getModule(BaseAdPlayerPresenter.class);
        if (baseAdPlayerPresenter != null) {
            baseAdPlayerPresenter.showDefault();
        }

    }

    /**
     * PlayerManager is told first, then the view is built or refreshed, then the session is
     * created; createPlayerSession calls presenter.initPlayerVideoInfo, so a presenter must exist
     * by then.
     */
    public void enter() {
        PlayerManager.getInstance().enterFragment(this);

        // On the first entry playerSession is still null, so isNotReady is true and initView runs;
        // later entries keep the root view and modules but get a new layer and a module update.
        if (isNotReady()) {
            initView();
        } else {
            playerLayer = createPlayerLayer();
            rootView.updateModules(getPlayerType(), components, moduleMap);
        }

        TVCommonLog.i("AbstractPlayerFragment", "onEnter " + " playerType = " + getPlayerType());
        createPlayerSession();
        enterModules();
        // This detaches rootView from any parent other than the current layer and empties the
        // layer; a layer that already has an anchor takes rootView back at it. The layer's
        // existing children are kept when rootView already sits in it.
        if (rootView.getParent() != playerLayer) {
            ParamHelper.removeFromParent(rootView);
            playerLayer.removeAllViews();
            playerLayer.updateAnchor();
        }

        // Each enter creates a new bus, so stored listeners must be added again here; since exit
        // discards listenerMap, listeners registered before an exit must be registered again
        // before the next enter.
        if (this.listenerMap != null) {
            for (Map.Entry<EventResult, List<String>> entry : listenerMap.entrySet()) {
                eventDispatcher.addBatchEventListener(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * Does nothing when already detached, so calling it twice is harmless.
     */
    public void exit() {
        if (isDetached()) {
            return;
        }
        TVCommonLog.i("AbstractPlayerFragment", "onExit " + " playerType = " + getPlayerType());

        // Runs before exitModules so the record is taken while the media player still holds its
        // state, before mediaPlayer.onExit.
        savePlayerInfo();

        exitModules();
        if (eventDispatcher != null) {
            eventDispatcher.removeEventListener(this);
            // Must run before the bus is set to null, since clearListeners removes each listener
            // through it.
            clearListeners();
            eventDispatcher.destroy();
            // Nulling the bus is what marks the fragment detached for isDetached and every method
            // that checks it.
            eventDispatcher = null;
        }

        PlayerManager.getInstance().exitFragment(this);
    }

    private void clearListeners() {
        if (listenerMap != null) {
            for (EventResult eventResult : listenerMap.keySet()) {
                eventDispatcher.removeEventListener(eventResult);
            }
            listenerMap.clear();
            listenerMap = null;
        }
    }

    /**
     * 重新进入上一次停留的页面
     */
    public void reenter() {
        // Entering only when detached avoids creating a second media player and bus over a live
        // session.
        if (isDetached()) {
            enter();
        }
    }

    /**
     * 退出当前活动页面
     */
    public void exitIfActive() {
        if (!isDetached()) {
            exit();
        }
    }

    public void resumePlayer() {
        TVCommonLog.i("AbstractPlayerFragment", "onResume " + " playerType = " + getPlayerType());
        // Player and video view are resumed together; pausePlayer undoes both in the same order.
        if (mediaPlayer != null) {
            mediaPlayer.onResume();
        }

        if (videoPresenter != null) {
            videoPresenter.ensureView();
        }
    }

    public void pausePlayer() {
        TVCommonLog.i("AbstractPlayerFragment", "onPause " + " playerType = " + getPlayerType());
        if (mediaPlayer != null) {
            mediaPlayer.onPause();
        }

        if (videoPresenter != null) {
            videoPresenter.suspendView();
        }
    }

    /**
     * Exits first if still attached; a null layer means the fragment is already released or was
     * never built, so the rest is skipped.
     */
    public void release() {
        if (!isDetached()) {
            exit();
        }

        if (playerLayer == null) {
            return;
        }
        // With presenter null and moduleMap empty, isNotReady is true, so the next enter runs
        // initView again and builds a new presenter and layer.
        presenter = null;
        moduleMap = new LinkedHashMap<>();
        nonUiModuleMap.clear();
        playerLayer.removeView(rootView);
        this.playerLayer = null;
    }

    public void switchWindow(MediaPlayerConstants.WindowType type) {
        TVCommonLog.i("AbstractPlayerFragment", "doSwitchWindows " + " windowType = " + type);
        // Switching to the current type, or switching while PlayerManager no longer counts this
        // fragment as alive, does nothing.
        if (windowType == type || !PlayerManager.getInstance().isFragmentAlive(this)) {
            return;
        }

        // Callbacks are told before windowType changes, so during the call getWindowType still
        // returns the previous type.
        if (anchorCallback instanceof WindowSwitchable) {
            WindowSwitchable windowSwitchable = (WindowSwitchable) anchorCallback;
            windowSwitchable.switchWindow(type);
        }
        for (AnchorCallback ac : anchorCallbacks) {
            if (ac instanceof WindowSwitchable) {
                WindowSwitchable windowSwitchable = (WindowSwitchable) ac;
                windowSwitchable.switchWindow(type);
            }
        }

        // Example: switching from FULL to SMALL sets isSmall true and isFullscreen and isFloat
        // false.
        windowType = type;
        isFullscreen = windowType == MediaPlayerConstants.WindowType.FULL;
        isSmall = windowType == MediaPlayerConstants.WindowType.SMALL;
        isFloat = windowType == MediaPlayerConstants.WindowType.FLOAT;
        if (rootView != null) {
            rootView.setWindowType(windowType);
        }
        applyWindowType(windowType);

        M mediaPlayer = this.mediaPlayer;

        // Example: going to SMALL while the player is in the USER_PAUSED state and the player type
        // supports a tiny player calls play(), so the small window does not stay paused.
        if (windowType == MediaPlayerConstants.WindowType.SMALL) {
            if (mediaPlayer != null && mediaPlayer.getOverallState().is(OverallState.USER_PAUSED)
                    && getPlayerType().isSupportTinyPlayer()) {
                mediaPlayer.play();
            }
        }

    }

    /**
     * True if any piece built by initView or createPlayerSession is missing; enter then rebuilds
     * the views instead of updating them.
     */
    private boolean isNotReady() {
        return playerLayer == null || rootView == null || playerSession == null ||
                components.isEmpty() ||
                moduleMap.isEmpty() || presenter == null;
    }

    /**
     * Builds a new player and bus each time; the player gets the EventRelay wrapping the bus, plus
     * the video info the presenter supplies, plus the root view.
     */
    private void createPlayerSession() {
        this.mediaPlayer = createMediaPlayer();

        // event dispatcher
        eventDispatcher = new EventBus();
        eventRelay = new EventRelay(eventDispatcher);

        // create player video
        VideoInfo2 videoInfo = presenter.initPlayerVideoInfo();
        mediaPlayer.init(eventRelay, videoInfo, rootView);

        if (playerSession == null) {
            playerSession = new PlayerContext(mediaPlayer, eventDispatcher, this);
        } else {
            playerSession.update(mediaPlayer, eventDispatcher, this);
        }
    }

    /**
     * The presenter enters first, then UI modules and then non-UI modules in map order; while
     * windowType is still UNKNOW, before any switchWindow, modules keep their own window type.
     */
    private void enterModules() {
        if (presenter != null) {
            presenter.onEnter(playerSession);
        }

        for (Map.Entry<String, AbstractModulePresenter> mapItem : moduleMap.entrySet()) {
            AbstractModulePresenter moduleBase = mapItem.getValue();
            if (moduleBase != null) {
                moduleBase.setPlayerType(getPlayerType());
                moduleBase.attachPlayerContext(playerSession);
                if (windowType != MediaPlayerConstants.WindowType.UNKNOW && windowType != moduleBase.mWindowType) {
                    moduleBase.setWindowType(windowType);
                }
            }
        }

        for (Map.Entry<String, BaseMediaPlayerWindow> mapItem : nonUiModuleMap.entrySet()) {
            BaseMediaPlayerWindow moduleBase = mapItem.getValue();
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i("AbstractPlayerFragment", "moduleBase " + moduleBase);
            }
            if (moduleBase != null) {
                moduleBase.onEnter(playerSession);
                if (windowType != MediaPlayerConstants.WindowType.UNKNOW && windowType != moduleBase.mWindowType) {
                    moduleBase.doSwitchWindows(windowType);
                }
            }
        }
    }

    /**
     * Rebuilds the non-UI modules by reflection from the player type's class list; a null list
     * leaves the map empty and a null instance is skipped.
     */
    private void loadNonUiModules() {
        if (!nonUiModuleMap.isEmpty()) {
            nonUiModuleMap.clear();
        }
        Class[] nonUiModules = getPlayerType().getNonUiModules();
        if (nonUiModules == null) {
            return;
        }
        for (Class<?> mClass : nonUiModules) {
            BaseMediaPlayerWindow module = (BaseMediaPlayerWindow) ReflectUtil.getInstance(mClass.getName());
            if (module != null) {
                nonUiModuleMap.put(mClass.getSimpleName(), module);
            }
        }

    }

    /**
     * Exits the media player first, then the presenter, then UI modules and non-UI modules in map
     * order, which is the same order as entry, not reversed.
     */
    private void exitModules() {
        if (mediaPlayer != null) {
            mediaPlayer.onExit();
        }

        P presenter = this.presenter;
        if (presenter != null) {
            presenter.onExit();
        }

        for (Map.Entry<String, AbstractModulePresenter> mapItem : moduleMap.entrySet()) {
            AbstractModulePresenter moduleBase = moduleMap.get(mapItem.getKey());
            if (moduleBase != null) {
                moduleBase.onExit();
            }
        }

        for (Map.Entry<String, BaseMediaPlayerWindow> mapItem : nonUiModuleMap.entrySet()) {
            ModuleLifecycle moduleBase = nonUiModuleMap.get(mapItem.getKey());
            if (moduleBase != null) {
                moduleBase.onExit();
            }
        }
    }

    /**
     * Unlike enterModules, this pushes the new type to every module whatever its current type, and
     * then tells PlayerManager last.
     */
    private void applyWindowType(MediaPlayerConstants.WindowType windowType) {
        // If the presenter reports that it handled the switch, the presenter view is hidden
        // through setPresenterVisible(false).
        boolean doSuccess = presenter != null ? presenter.doSwitchWindows(windowType) : false;
        if (doSuccess) {
            setPresenterVisible(false);
        }

        for (Map.Entry<String, AbstractModulePresenter> mapItem : moduleMap.entrySet()) {
            AbstractModulePresenter moduleBase = moduleMap.get(mapItem.getKey());
            if (moduleBase != null) {
                moduleBase.setWindowType(windowType);
            }
        }

        for (Map.Entry<String, BaseMediaPlayerWindow> mapItem : nonUiModuleMap.entrySet()) {
            BaseMediaPlayerWindow moduleBase = nonUiModuleMap.get(mapItem.getKey());
            if (moduleBase != null) {
                moduleBase.doSwitchWindows(windowType);
            }
        }

        PlayerManager.getInstance().switchPlayerWindow(windowType);
    }

    /**
     * Sets the single primary callback; passing null clears it, which is how removeAnchorCallback
     * drops it.
     */
    public void setAnchorCallback2(AnchorCallback callback) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("AbstractPlayerFragment", "setAnchorCallback() called with: " +
                    "callback = [" + callback + "]");
        }
        if (this.anchorCallback != callback) {
            this.anchorCallback = callback;
        }
    }

    /**
     * A callback that is already the primary one or already in the list is ignored, so each
     * callback is notified once per event.
     */
    public void addAnchorCallback(AnchorCallback callback) {
        if (this.anchorCallback == callback || this.anchorCallbacks.contains(callback)) {
            return;
        }
        this.anchorCallbacks.add(callback);
    }

    /**
     * Clears the primary slot if it matches, otherwise removes the callback from the list; a
     * callback that is in neither changes nothing.
     */
    public void removeAnchorCallback(AnchorCallback callback) {
        if (anchorCallback == callback) {
            setAnchorCallback2(null);
        } else {
            anchorCallbacks.remove(callback);
        }
    }

    /**
     * Shows the player before any callback runs, moves the scene from HIDE to SHOW, then notifies
     * the primary callback and then the list.
     */
    public void handleAnchorShown() {
        isAnchorShown = true;
        showPlayer();

        if (PlayerManager.getInstance().getMediaPlayerScene() == MediaPlayerConstants.PlayerScene.HIDE) {
            PlayerManager.getInstance().setMediaPlayerScene(MediaPlayerConstants.PlayerScene.SHOW);
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("AbstractPlayerFragment", "onAnchorShown: mAnchorCallback = " +
                    "[" + anchorCallback + "]");
        }
        if (anchorCallback != null) {
            anchorCallback.onAnchorShown();
        }
        for (AnchorCallback ac : anchorCallbacks) {
            if (ac == null) {
                continue;
            }
            ac.onAnchorShown();
        }
    }

    /**
     * Hides the player only while attached, but callbacks are notified either way.
     */
    public void handleAnchorClipped() {
        isAnchorShown = false;
        resetAnchorState();

        if (!isDetached()) {
            hideWindowPlayer(false);
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("AbstractPlayerFragment", "onAnchorClipped: mAnchorCallback = " +
                    "[" + anchorCallback + "]");
        }
        if (anchorCallback != null) {
            anchorCallback.onAnchorClipped();
        }
        for (AnchorCallback ac : anchorCallbacks) {
            if (ac == null) {
                continue;
            }
            ac.onAnchorClipped();
        }

    }


    /**
     * Skips when there is no player, presenter or video info. isShowing is true only when the root
     * view is VISIBLE and the layer reports showing.
     */
    public void savePlayerInfo() {
        if (mediaPlayer == null || presenter == null) {
            return;
        }
        final VideoInfo2 videoInfo = mediaPlayer.getVideoInfo();
        if (videoInfo == null) return;

        if (playbackRecord == null) {
            playbackRecord = new PlaybackRecord<VideoInfo2>();
        } else {
            playbackRecord.clear();
        }

        playbackRecord.videoInfo = videoInfo;

        if (rootView.getVisibility() == View.VISIBLE && isPlayerLayerShowing()) {
            playbackRecord.isShowing = true;
        } else {
            playbackRecord.isShowing = false;
        }

        playbackRecord.isFullScreen = isFullscreen;

    }

    /**
     * Example: a record with isFullScreen true and isShowing false enters, switches to FULL,
     * reopens the video and then hides the root view again.
     */
    public void restorePlayerInfo() {
        TVCommonLog.i("AbstractPlayerFragment", "restorePlayerInfo~~~~~~~~~ " + "playerType = " + getPlayerType());
        if (playbackRecord != null && playbackRecord.hasRecord()) {
            TVCommonLog.i("AbstractPlayerFragment", "restorePlayerInfo      " +
                    "hasRecordVideoInfo   isShowing = " + playbackRecord.isShowing);
            enter();

            switchWindow(playbackRecord.isFullScreen ? MediaPlayerConstants.WindowType.FULL :
                    MediaPlayerConstants.WindowType.SMALL);

            reopenPlayerVideo(); // 恢复视频

            if (!playbackRecord.isShowing) {
                hideWindowPlayer(false);
            }
        }
    }


    /**
     * Created once through PresenterFactory for this player type and the class read from the type
     * arguments, then cached.
     */
    protected final P getPresenter() {
        if (this.presenter == null) {
            Class<P> pClass = getPresenterClass();
            this.presenter = (P) PresenterFactory.getInstance().createPlayerInstance(getPlayerType(), pClass);
        }

        return presenter;
    }

    /**
     * Index 0 is P, the first type parameter; M is not used here.
     */
    private Class<P> getPresenterClass() {
        ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
        return (Class<P>) type.getActualTypeArguments()[0];
    }

    public EventBus getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * Detached means no live event bus, which holds before the first enter and after each exit.
     */
    public boolean isDetached() {
        return eventDispatcher == null;
    }

    public final IPlayerType getPlayerType() {
        return playerType;
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public boolean isFullScreen() {
        return isFullscreen;
    }

    public boolean isFloat() {
        return isFloat;
    }

    public boolean isPlayerLayerShowing() {
        return playerLayer != null && playerLayer.isShowing();
    }

    public MediaPlayerConstants.WindowType getWindowType() {
        return windowType;
    }

    /**
     * 显示播放器
     */
    public void showPlayer() {
        // The root view's window type is reset only when its full-window state disagrees with
        // isFullscreen.
        if (rootView != null && isFullscreen != rootView.isFullWindow()) {
            rootView.setWindowType(windowType);
        }
        // 刷新当前可视化view
        if (videoPresenter != null) {
            videoPresenter.refreshContentView();
        }
        // 显示播放器
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void resumeVideo() {
        if (videoPresenter != null) {
            videoPresenter.ensureView();
        }
    }

    public void hide() {
        hideWindowPlayer(false);
    }

    /**
     * 销毁播放，由外部决定是否隐藏播放器.
     */
    public void hideWindowPlayer(boolean hold) {
        TVCommonLog.i("AbstractPlayerFragment", "hideWindowPlayer~~");
        if (mediaPlayer != null && (mediaPlayer.isRetained() == false || hold)) {
            if (videoPresenter != null) {
                videoPresenter.notifyCallbacks();
            }
        }

        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开播放
     */
    public void reopenPlayerVideo() {
        // Needs a saved record and a presenter. If the record says the player was showing, the
        // root view is made visible and refreshed before the video is reopened.
        if (playbackRecord == null || !playbackRecord.hasRecord() || presenter == null) {
            return;
        }

        if (playbackRecord.isShowing) {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }

            if (videoPresenter != null) {
                videoPresenter.refreshContentView();
            }
        }

        TVCommonLog.i("AbstractPlayerFragment", "reopenPlayerVideo");
        presenter.reopenPlayerVideo(playbackRecord.videoInfo);
    }


    /**
     * 获取当前显示的UIModuleBase的列表.
     */
    public List<AbstractModulePresenter> getVisibleModules() {
        // Returns null rather than an empty list when there are no modules; otherwise visible
        // modules come back in map order.
        List<AbstractModulePresenter> list = null;
        if (moduleMap != null && !moduleMap.isEmpty()) {
            list = new ArrayList<AbstractModulePresenter>();
            for (Map.Entry<String, AbstractModulePresenter> entry : moduleMap.entrySet()) {
                AbstractModulePresenter presenter = entry.getValue();
                if (presenter != null && presenter.isViewVisible()) {
                    list.add(presenter);
                }
            }
        }

        return list;
    }

    /**
     * First tries an exact match on the simple class name, then falls back to the first module in
     * map order that is an instance of the class, so a subclass can satisfy a request for its base
     * type.
     */
    public <T extends AbstractModulePresenter> T getModule(Class<T> presenterClass) {
        T module = null;
        if (moduleMap != null && !moduleMap.isEmpty()) {
            String key = presenterClass.getSimpleName();
            // Anonymous classes have an empty simple name, so they never match and null is
            // returned.
            if (TextUtils.isEmpty(key)) return module;
            if (moduleMap.containsKey(key)) {
                module = ParamHelper.cast(moduleMap.get(key), presenterClass);
            } else {
                Set<Map.Entry<String, AbstractModulePresenter>> entrySet = moduleMap.entrySet();
                for (Map.Entry<String, AbstractModulePresenter> entry : entrySet) {
                    AbstractModulePresenter item = entry.getValue();
                    if (presenterClass.isInstance(item)) {
                        module = (T) item;
                        break;
                    }
                }
            }
        }
        return module;
    }

    /**
     * Unlike getModule there is no instance fallback: only an exact simple-name key matches.
     */
    public <T extends BaseMediaPlayerWindow> T getNonUiModule(Class<T> presenterClass) {
        if (nonUiModuleMap.isEmpty()) {
            return null;
        }
        return ParamHelper.cast(nonUiModuleMap.get(
                presenterClass.getSimpleName()), presenterClass);
    }

    public boolean isModuleVisible(Class<? extends AbstractModulePresenter> clazz) {
        AbstractModulePresenter presenter = getModule(clazz);
        return presenter != null && presenter.isViewVisible();
    }

    /**
     * containsValue compares with equals, so a module that is equal to one in the map also counts.
     */
    public boolean containsModule(AbstractModulePresenter module) {
        if (moduleMap == null || moduleMap.isEmpty() || module == null) {
            return false;
        } else {
            return moduleMap.containsValue(module);
        }
    }

    /**
     * Returns an empty string, not null, when there is no player or it holds no video.
     */
    public String getVideoId() {
        if (mediaPlayer != null && mediaPlayer.hasVideo()) {
            return mediaPlayer.getVid();
        }

        return "";
    }

    /**
     * 焦点重新分配
     */
    public boolean reassignFocus() {
        // Modules are tried from last inserted to first, and the first that accepts focus wins;
        // with three modules, the third is asked first and the first only if the others decline.
        if (isFullscreen) {
            Object[] moduleObj = moduleMap.entrySet().toArray();
            int size = moduleObj.length;
            TVCommonLog.i("AbstractPlayerFragment", "reassignFocus: " +
                    "size = [" + size + "]");
            for (int i = (size - 1); i >= 0; i--) {
                if (!(moduleObj[i] instanceof Map.Entry)) {
                    continue;
                }
                Map.Entry<String, AbstractModulePresenter> moduleEntry =
                        (Map.Entry<String, AbstractModulePresenter>) moduleObj[i];
                AbstractModulePresenter presenter = moduleEntry.getValue();
                if (presenter != null && presenter.requestFocusIfPossible()) {
                    return true;
                } else if (TVCommonLog.isDebug()) {
                    if (presenter != null)
                        TVCommonLog.i("AbstractPlayerFragment", "reassignFocus: " +
                                "" + presenter + " drop focus");
                }
            }
        } else {
            TVCommonLog.w("AbstractPlayerFragment", "reassignFocus: Only Fullscreen " +
                    "Player can hold the focus");
        }
        return false;
    }

    /**
     * 处理同步事件(拦截模式)
     * 备注:拦截模式, 要尽快处理
     *
     * @param event 事件内容
     * @return {@link EventResult.Result}
     */
    @Override
    public EventResult.Result onSyncEvent(Event event) {
        // Returns null instead of a Result while detached, so callers must accept a null answer.
        if (isDetached()) {
            return null;
        }
        return handlePlayerEvent(event);
    }

    /**
     * Returns false while detached, so the caller can tell the event was not sent.
     */
    protected boolean sendEvent(String type, Object... args) {
        if (isDetached() || eventDispatcher == null) {
            return false;
        }

        ParamHelper.sendEvent(eventDispatcher, type, args);
        return true;
    }

    /**
     * While detached the event is silently dropped.
     */
    public void dispatchEvent(Event event) {
        if (eventDispatcher != null) {
            eventDispatcher.postEvent(event);
        }
    }

    public void setLayout(Class<? extends LayoutProvider> layout) {
        getPlayerType().setLayout(layout);
    }

    /**
     * Only stores the listener; it joins a bus at the next enter, so registering while attached
     * does not reach the current bus. Registering the same EventResult again replaces its event
     * list.
     */
    public void registerListener(List<String> events, EventResult eventResult) {
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        listenerMap.put(eventResult, events);
    }

    private void resetAnchorState() {
    }

}

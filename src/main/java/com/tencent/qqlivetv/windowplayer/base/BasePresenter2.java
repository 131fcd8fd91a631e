package com.tencent.qqlivetv.windowplayer.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlivetv.media.MediaPlayerManager;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

/**
 * Base of the window player's UI module presenters. Entering a player (attachPlayerContext) binds
 * the player's media manager and event bus and runs the enter hooks; an event reaches onEvent,
 * onEvent2 or handleEvent, whichever the presenter implements; a window switch reaches
 * onWindowTypeChanged or one of its other names; the view is made in createView or one of its
 * other names, and told to the presenter in onViewCreated.
 */
public abstract class BasePresenter2<V extends ModuleView> extends AbstractModulePresenter<V, MediaPlayerManager, PlayerType, MediaData> {

    /**
     * The entered player's context, media manager and event bus; null while not entered.
     */
    protected PlayerContext playerContext;
    protected MediaPlayerBase mediaManager;
    protected EventBus playerLayer;
    protected EventDispatcher eventDispatcher;
    /**
     * The module's view once made.
     */
    protected android.view.ViewGroup rootView;
    /**
     * True from entering a player until exit: the presenter acts on events and holds the player
     * back while it suppresses.
     */
    protected volatile boolean suppressing = false;
    protected boolean isAttached = false;

    /*
     * The presenters name the entered player's media manager, its bus, the view, the page and
     * the window state by several names; each of these holds the same as its counterpart above.
     */
    protected MediaPlayerManager playerManager;
    protected MediaPlayerManager mMediaPlayerMgr;
    protected MediaPlayerManager mediaPlayer;
    protected MediaPlayerManager mediaPlayerManager;
    protected MediaPlayerManager mPlayerManager;
    protected MediaPlayerManager mTVMediaPlayerMgr;
    protected MediaPlayerManager player;
    protected EventBus mMediaPlayerEventBus;
    protected V view;
    protected V menuView;
    /**
     * The page (activity) the player is entered in.
     */
    protected Context context;
    protected PlayerType playerType;
    protected MediaPlayerConstants.WindowType windowType = MediaPlayerConstants.WindowType.UNKNOW;
    protected boolean attached = false;
    protected boolean entered = false;
    protected boolean mIsAlive = false;
    /**
     * Whether the module's view is made and in the player (hide takes it out).
     */
    protected boolean mIsInflated = false;
    protected boolean isActive = false;
    protected boolean isFullScreen = false;
    protected boolean isSmall = false;
    protected boolean isFullWindow = false;
    protected boolean isFullscreen = false;
    protected boolean fullScreen = false;
    protected boolean isFull = false;
    /**
     * Whether the module acts on the player's events; a module turns itself off by clearing it.
     */
    protected boolean isEnabled = true;
    protected boolean enabled = true;
    protected boolean suppressed = false;
    /**
     * Whether the module reports its show.
     */
    protected boolean shouldReportShow = true;
    protected EventBus eventBus;
    protected EventDispatcher dispatcher;
    /**
     * The root of a dialog-like module's view.
     */
    protected android.view.ViewGroup dialogView;
    /**
     * The place of this module in the player's root view.
     */
    protected PlayerManager2 mModuleContainer;
    /**
     * Whether the player is paused, as its "pause" and play events told this presenter.
     */
    protected boolean isPaused = false;
    /** The player plays (set at "play", cleared at "pause", "completion", "error" and "stop"). */
    protected boolean isPlaying = false;
    /** The video must be opened again (set at "error", "stop" and "completion", cleared at "openPlay"). */
    protected boolean needsReload = false;
    /**
     * Whether the user hid this module's view.
     */
    protected boolean isHiddenByUser = false;
    /**
     * True from entering until the first video plays.
     */
    protected boolean isInitToShow = false;
    /**
     * Whether the playing video is prepared, as the player's "prepared" event told this presenter.
     */
    protected boolean isReady = false;
    protected EventBus mUIController;

    public BasePresenter2(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
        mPlayerType = playerType;
        this.playerType = playerType;
        mModuleContainer = playerManager;
    }

    @Override
    public void attachPlayerContext(PlayerContext context) {
        bindPlayer(context);
    }

    public void bindPlayer(PlayerContext context) {
        attachPlayer(context);
    }

    /**
     * Binds the player and runs the enter hooks.
     */
    public void attachPlayer(PlayerContext context) {
        super.attachPlayerContext(context);
        playerContext = context;
        mediaManager = mPlayerMgr;
        playerLayer = mEventBus;
        eventDispatcher = new EventDispatcher(mEventBus);
        dispatcher = eventDispatcher;
        eventBus = mEventBus;
        suppressing = true;
        isAttached = true;
        MediaPlayerManager manager = mPlayerMgr instanceof MediaPlayerManager ? (MediaPlayerManager) mPlayerMgr : null;
        playerManager = mMediaPlayerMgr = mediaPlayer = mediaPlayerManager = mPlayerManager = mTVMediaPlayerMgr = player = manager;
        mMediaPlayerEventBus = mEventBus;
        mUIController = mEventBus;
        isPaused = false;
        isHiddenByUser = false;
        isInitToShow = true;
        this.context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
        attached = true;
        isActive = true;
        entered = true;
        mIsAlive = true;
        onReset();
        onAttach();
        registerEvents(context);
        if (mView == null && hasOwnEnterHook()) {
            // The presenter's own onEnter hook works on its view: the view is made first.
            createView();
        }
        onEnter(context);
    }

    private boolean hasOwnEnterHook() {
        try {
            return getClass().getMethod("onEnter").getDeclaringClass() != BasePresenter2.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    protected void registerEvents(PlayerContext context) {
    }

    public void onAttach() {
    }

    /**
     * Clears what the presenter kept of the previous playback, on each enter.
     */
    protected void onReset() {
    }

    public void onEnter(PlayerContext context) {
        onEnter();
    }

    public void onEnter() {
    }

    @Override
    public void onExit() {
        suppressing = false;
        isAttached = false;
        attached = false;
        isActive = false;
        entered = false;
        mIsAlive = false;
        super.onExit();
        playerManager = mMediaPlayerMgr = mediaPlayer = mediaPlayerManager = mPlayerManager = mTVMediaPlayerMgr = player = null;
        mMediaPlayerEventBus = null;
        onDetach();
        mUIController = null;
        playerContext = null;
        mediaManager = null;
        playerLayer = null;
        eventDispatcher = null;
        dispatcher = null;
        eventBus = null;
    }

    public EventBus getPlayerEventBus() {
        return mEventBus;
    }

    public PlayerContext getPlayerContext() {
        return playerContext;
    }

    protected EventBus getEventHost() {
        return mEventBus;
    }

    public MediaPlayerBase getMediaPlayer() {
        return mPlayerMgr;
    }

    protected VideoInfo2 getMediaInfo() {
        return getVideoInfo();
    }

    /** The play data of the window, as the type the caller reads it as. */
    @SuppressWarnings("unchecked")
    protected <D extends MediaData> D getDataSource() {
        return (D) getPlayerData();
    }

    @Override
    public EventResult.Result onEvent(Event event) {
        if (!isEnabled) {
            return null;
        }
        trackPlayState(event);
        return onEvent2(event);
    }

    private void trackPlayState(Event event) {
        String name = event == null ? null : event.getName();
        if (name == null) {
            return;
        }
        switch (name) {
            case "pause":
                isPlaying = false;
                isPaused = true;
                break;
            case "completion":
            case "error":
            case "stop":
                isPlaying = false;
                needsReload = true;
                break;
            case "play":
                isPlaying = true;
                isPaused = false;
                break;
            case "openPlay":
                needsReload = false;
                isReady = false;
                isPaused = false;
                break;
            case "prepared":
                isReady = true;
                break;
            case "played":
                isPaused = false;
                isInitToShow = false;
                break;
            default:
                break;
        }
    }

    /** An event by name with its params: handed on as an Event. */
    public void onEvent(String name, Object... args) {
        onEvent(com.tencent.qqlivetv.windowplayer.engine.EventFactory.create(name, args));
    }

    /** Hook of a presenter that shows the like state of the video; a plain presenter shows none. */
    public void refreshLikeStatus() {
    }

    /** Whether the menu this presenter shows is on screen. */
    public boolean isMenuVisible() {
        return isShowing();
    }

    /** Binds a view made already to this presenter: its module listener and presenter. */
    protected void bindView() {
        if (mView != null) {
            bindModuleListener();
            mView.setPresenter(this);
        }
    }

    /** Whether the recommendation view of this presenter is on screen. */
    public boolean isRecommendShowing() {
        return isShowing();
    }

    public EventResult.Result onEvent2(Event event) {
        return handleEvent(event);
    }

    public EventResult.Result handleEvent(Event event) {
        return null;
    }

    /**
     * Posts an event of the name with the params on the player's bus.
     */
    public void dispatchMessage(String action, Object... params) {
        ParamHelper.sendEvent(mEventBus, action, params);
    }

    public void reportEvent(String eventName, Object... args) {
        sendEvent(eventName, args);
    }

    @Override
    public void setWindowType(MediaPlayerConstants.WindowType type) {
        super.setWindowType(type);
        if (type != MediaPlayerConstants.WindowType.UNKNOW) {
            windowType = type;
            isFullScreen = mIsFull;
            isFullWindow = mIsFull;
            isFullscreen = mIsFull;
            fullScreen = mIsFull;
            isFull = mIsFull;
            isSmall = mIsSmall;
            onWindowTypeChanged(type);
        }
    }

    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        doSwitchWindows(windowType);
    }

    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        onSwitchWindows(windowType);
    }

    public void onSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        onSwitchWindow(windowType);
    }

    public void onSwitchWindow(MediaPlayerConstants.WindowType windowType) {
        onWindowChanged(windowType);
    }

    public void onWindowChanged(MediaPlayerConstants.WindowType windowType) {
    }

    /** True while makeView puts the view in the player (ensureView calls createView back). */
    private boolean makingView = false;

    /**
     * Sets the module's layout (the initView hooks) and makes the module's view in the player.
     */
    @Override
    public void createView() {
        initView();
        makeView();
    }

    /**
     * Makes the module's view from the layout.
     */
    public void createView(int layoutId) {
        setViewStubId(layoutId);
        makeView();
    }

    private void makeView() {
        if (makingView || (mView != null && mViewCreated)) {
            return;
        }
        makingView = true;
        try {
            ensureView();
        } finally {
            makingView = false;
        }
    }

    public void initView() {
        initLayout();
    }

    public void initLayout() {
        onCreateView();
    }

    public void onCreateView() {
        initViewStub();
    }

    public void initViewStub() {
        getLayoutId();
    }

    /**
     * Makes the module's view, when it is not made yet, and puts it in the player.
     */
    public void prepareView() {
        if (mView == null) {
            show();
        }
    }

    /**
     * Hook: sets the module's layout (setLayoutId) while its view is made.
     */
    public void getLayoutId() {
        onLayout();
    }

    public void onLayout() {
        onCreate();
    }

    /** Hook of a module made with its view: sets its layout. */
    public void onCreate() {
    }

    @Override
    public void bindModuleListener() {
        super.bindModuleListener();
        rootView = mView instanceof android.view.ViewGroup ? (android.view.ViewGroup) mView : null;
        view = mView;
        menuView = mView;
        dialogView = rootView;
        mIsInflated = mView != null;
        onViewCreated();
    }

    public void onViewCreated() {
        onInitView();
    }

    public void onInitView() {
        bindListeners();
    }

    public void bindListeners() {
    }

    @Override
    protected void releaseView() {
        super.releaseView();
        rootView = null;
        view = null;
        menuView = null;
        mIsInflated = false;
        onDestroyView();
        onRelease();
    }

    protected void onDestroyView() {
        onDestroy();
    }

    public void onDestroy() {
    }

    /**
     * Hook: the presenter left its player.
     */
    protected void onDetach() {
    }

    public void hideQrCode() {
        hide();
    }

    protected void onRelease() {
        onRecycle();
    }

    protected void onRecycle() {
    }

    /**
     * Makes the module's view and puts it in the player.
     */
    public void inflateView() {
        show();
    }

    /**
     * Takes the module's view out of the player; it is kept for the next show.
     */
    public void removeView() {
        hide();
    }

    @Override
    public void hide() {
        super.hide();
        mIsInflated = false;
        onHide();
    }

    public void onHide() {
    }

    public boolean isViewCreated() {
        return mView != null;
    }

    public boolean isViewInflated() {
        return mView != null && (mIsInflated || isViewVisible());
    }

    public boolean isViewShown() {
        return isViewVisible();
    }

    protected void dismissPopup() {
        dismissPopups();
    }

    /**
     * Clears the module's tips: its view is taken out of the player.
     */
    protected void clearTips() {
        hide();
    }

    public boolean isWindowVisible() {
        return isViewVisible();
    }

    public boolean isAlive() {
        return mIsAlive;
    }

    public void notifyEvent(String name, Object... params) {
        dispatchMessage(name, params);
    }

    public void setLayout(int layoutId) {
        setViewStubId(layoutId);
    }

    /**
     * Hides the popup module over the player, if it shows.
     */
    protected void dismissPopups() {
        AbstractModulePresenter popup = getModulePresenter(com.tencent.qqlivetv.windowplayer.module.ui.presenter.PopupViewPresenter.class);
        if (popup != null && popup.isViewShowing()) {
            popup.hide();
        }
    }

    /**
     * Whether the player shows a live-end page of its own when a live ends.
     */
    protected boolean supportsLiveEnd() {
        return hasPresenter(com.tencent.qqlivetv.windowplayer.module.ui.presenter.EcommerceLiveEndPresenter.class);
    }

    /**
     * The layout the module's view is inflated from when it shows.
     */
    public void inflateLayout(int layoutId) {
        setViewStubId(layoutId);
    }

    /**
     * The layout the module's view is inflated from; called while the view is being made.
     */
    public void inflateView(int layoutId) {
        setViewStubId(layoutId);
    }

    public void setViewId(int layoutId) {
        setViewStubId(layoutId);
    }

    public void inflateViewById(int layoutId) {
        setViewStubId(layoutId);
    }

    /**
     * The entered player's event bus.
     */
    public EventBus getEventDispatcher() {
        return mEventBus;
    }

    /**
     * The vid of the playing video; "" without one.
     */
    public String getVid() {
        com.tencent.qqlivetv.media.data.base.MediaData data = getMediaData();
        String vid = data == null ? null : data.getVid();
        return vid == null ? "" : vid;
    }

    public String getCurrentVideoId() {
        return getVid();
    }

    /**
     * The title of the playing video; "" without one.
     */
    public String getCurrentVideoTitle() {
        com.tencent.qqlivetv.tvplayer.model.VideoInfo2 info = playerManager == null ? null : playerManager.getVideoInfo();
        String title = info == null ? null : info.getTitle();
        return title == null ? "" : title;
    }

    public void setLayoutId(int layoutId) {
        setViewStubId(layoutId);
    }

    public void setContentLayout(int layoutId) {
        setViewStubId(layoutId);
    }

    /** Hides the bubble (tip) the module shows; a module with one hides it its own way. */
    public void hideBubble() {
        hide();
    }

    public void release() {
        releaseView();
    }

    /** A trim of level 15 and above goes through onClearMemory, which a module may hold off. */
    @Override
    public void onLevelChanged(int level) {
        if (level >= 15) {
            onClearMemory();
        } else {
            super.onLevelChanged(level);
        }
    }

    /** Frees the module's view on low memory while it isn't shown; it is made again when needed. */
    protected void onClearMemory() {
        if (!isShowing()) {
            releaseView();
        }
    }

    public boolean isEnabled() {
        return isAttached && isEnabled;
    }

    /**
     * Makes the module's view when it has none yet.
     */
    protected void createViewIfNeeded() {
        if (mView == null && rootView == null) {
            createView();
        }
        if (dialogView == null) {
            dialogView = rootView;
        }
    }

    protected void ensureDialog() {
        createViewIfNeeded();
    }

    public boolean isVisible() {
        return isViewVisible();
    }

    public boolean isFullScreen() {
        return mIsFull;
    }

    public boolean isActive() {
        return isActive;
    }

    protected void resetView() {
        onReset();
    }

    /**
     * Hides the module's view (takes it out of the player).
     */
    public void hideModule() {
        hide();
    }

    public void dismissView() {
        hide();
    }

    public void detachView() {
        hide();
    }

    protected void notifyViewHidden() {
        onHidden();
    }

    public void ensureViewCreated() {
        ensureView();
    }

    protected com.tencent.qqlivetv.media.data.base.VideoInfo2 getCurrentVideoInfo() {
        return getVideoInfo();
    }

    public boolean isAttached() {
        return isAttached;
    }

    /**
     * Whether the module is entered in a player and its view is made.
     */
    public boolean isPlayerReady() {
        return isAttached && playerManager != null && mView != null;
    }

    public boolean isShortVideo() {
        return mPlayerType != null && mPlayerType.isShortVideo();
    }

    public com.tencent.qqlivetv.media.data.base.MediaData getMediaData() {
        return playerManager == null ? null : playerManager.getMediaData();
    }

    /**
     * The entered player's event bus.
     */
    public EventBus getEventListener() {
        return mEventBus;
    }

    public EventBus manager() {
        return mEventBus;
    }

    public <T extends AbstractModulePresenter> T getPresenter(Class<T> moduleKey) {
        return getModulePresenter(moduleKey);
    }

    public <T extends AbstractModulePresenter> T findPresenter(Class<T> moduleKey) {
        return getModulePresenter(moduleKey);
    }

    public boolean hasPresenter(Class<? extends AbstractModulePresenter> moduleKey) {
        return getModulePresenter(moduleKey) != null;
    }

    public boolean isPresenterShowing(Class<? extends AbstractModulePresenter> moduleKey) {
        return isModuleShowing(moduleKey);
    }

    public boolean isPresenterActive(Class<? extends AbstractModulePresenter> moduleKey) {
        return isModuleShowing(moduleKey);
    }

    /**
     * Shows or hides the module's view, when it has one.
     */
    public void setVisible(boolean visible) {
        if (mView instanceof View) {
            ((View) mView).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isShowing() {
        return isViewVisible();
    }

    @Override
    protected boolean requestFocusIfPossible() {
        return requestViewFocus();
    }

    protected boolean requestViewFocus() {
        return tryRequestFocus();
    }

    protected boolean tryRequestFocus() {
        return onAssignedFocus();
    }

    /**
     * Gives the view the focus when the presenter can take it and its view shows.
     */
    protected boolean onAssignedFocus() {
        if (!canRequestFocus() || !shouldRequestFocus() || !isFocusAvailable() || !checkFocus()) {
            return false;
        }
        View view = mView instanceof View ? (View) mView : null;
        return view != null && isViewVisible() && (view.hasFocus() || view.requestFocus());
    }

    protected boolean canRequestFocus() {
        return true;
    }

    protected boolean shouldRequestFocus() {
        return true;
    }

    protected boolean isFocusAvailable() {
        return true;
    }

    protected boolean checkFocus() {
        return true;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && canHandleBackKey()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onDismiss();
            }
            return true;
        }
        return onKeyEvent(event);
    }

    /** Whether the back key closes something of this module (then onDismiss runs on its release). */
    protected boolean canHandleBackKey() {
        return false;
    }

    /** Hook: the back key closed what this module shows. */
    public void onDismiss() {
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public void notifyKeyEvent(KeyEvent event) {
    }
}

/*
 * Base presenter that owns one module view and places it into a player container chosen by player
 * type. The view comes from the subclass's createView, from a synchronous inflate of the
 * container's layout, or from an asynchronous inflate started in showView, whose result is handed
 * to the main looper, added through ensureView, and passed once to any queued callbacks.
 * attachPlayerContext must run before events are handled or sent, and onExit detaches and drops
 * the event bus. mViewCreated tracks whether the current view sits in the current container and is
 * reset whenever that container changes or the view is removed.
 */
package com.tencent.qqlivetv.windowplayer.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.WeakHashSet;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.Video2;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerRootView;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Presenter最顶层，管理View和逻辑的交互
 */

public abstract class AbstractModulePresenter<V extends ModuleView, M extends MediaPlayerBase, T extends IPlayerType, P extends MediaData> implements ModuleLifecycle, ModuleEventSink, EventResult {

    //存储对应的窗口对应的播放器viewstub列表
    private ConcurrentHashMap<T, PlayerManager2> mPresenterMap = new ConcurrentHashMap<>();

    //播放器父容器
    protected volatile PlayerManager2 mViewStub;
    protected EventBus mEventBus;
    protected PlayerContext mPlayerContext;
    protected M mPlayerMgr;
    //模块的view 一般是跟模块名称相关的实现，约定俗成的关系~~
    public V mView;
    //是否已绑定播放器上下文
    protected volatile boolean mIsAttached = false;
    /**
     * Holds a view delivered by the async inflate until the main thread takes it in
     * applyInflatedView.
     */
    private volatile V mPendingView;
    /**
     * True only while mView has been added to mViewStub through ensureView; hide, setPlayerType
     * and bindViewStub clear it.
     */
    protected boolean mViewCreated = false;
    /**
     * Set when showView starts an async inflate and cleared in applyInflatedView; a second
     * showView during that time only queues its callback.
     */
    protected boolean mInflating = false;
    /**
     * Counted down when the inflated view arrives, letting show() wait up to three seconds for it.
     */
    private CountDownLatch mInflateLatch;

    private Handler mHandler;

    protected MediaPlayerConstants.WindowType mWindowType = MediaPlayerConstants.WindowType.UNKNOW;
    protected boolean mIsFull = false;
    protected boolean mIsSmall = false;
    //异步inflate期间被隐藏时为true，inflate完成后不再展示
    private boolean mPendingShow = false;

    protected T mPlayerType;
    protected boolean mIsFloat = false;

    /**
     * Registers another container for a player type and makes it current; the view is not moved,
     * so mViewCreated is cleared and the next ensureView adds it to the new container.
     */
    public void bindViewStub(T type, PlayerManager2 viewStub){
        this.mViewStub = viewStub;
        mPresenterMap.put(type, viewStub);
        mViewCreated = false;
    }


    /**
     * Exceptions from the listener hookup are printed and swallowed, so the view is still used
     * afterwards.
     */
    public void bindModuleListener(){
        try {
            mView.setModuleListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public AbstractModulePresenter(T type, PlayerManager2 viewStub) {
        mViewStub = viewStub;
        mPresenterMap.put(type, viewStub);
        mViewCreated = false;
    }

    protected P getPlayerData(){
        return mPlayerMgr == null? null: mPlayerMgr.getPlayerData();
    }

    public void attachPlayerContext(PlayerContext context){
        this.mPlayerContext = context;
        // The cast to M is unchecked; a player manager of another type only fails where it is
        // later used as M.
        this.mPlayerMgr = (M) context.getPlayerMgr();
        this.mEventBus = context.getEventBus();
        this.mIsAttached = true;
        // If an inflate is running at attach time, its result is taken in but not added until show
        // or showView is called again.
        mPendingShow = mInflating;
    }

    @Override
    public void onExit() {
        // Clearing the flag also makes onSyncEvent and sendEvent do nothing from here on.
        mIsAttached = false;
        if(mEventBus!= null){
            mEventBus.removeEventListener(this);
            mEventBus = null;
        }
    }


    // 异步inflate完成回调，切回主线程处理
    private void onViewInflated(boolean shouldEnsure, View view, int resId, ViewGroup root) {
        // Views that are not a ModuleView are ignored, leaving mPendingView as it was.
        if (view instanceof ModuleView) {
            mPendingView = (V) view;
        }
        // Read into a local because releaseView or a new showView may replace the field; counting
        // down wakes a show() blocked in await.
        CountDownLatch latch = mInflateLatch;
        if (latch != null) {
            latch.countDown();
        }
        // The handler is created lazily on the main looper, so the apply step runs on the main
        // thread whatever thread the inflate reports from.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(() -> onInflatedOnMainThread(shouldEnsure));
    }

    private void onInflatedOnMainThread(boolean shouldEnsure) {
        applyInflatedView(shouldEnsure);
    }

    /**
     * Called from the posted main-thread task and directly from show(); whichever runs first
     * consumes mPendingView, and the other finds it null and only clears mInflating.
     */
    private void applyInflatedView(boolean shouldEnsure) {
        mInflating = false;
        if (mView != null) {
            // ensureView made the view meanwhile: it stays, the late one is dropped.
            mPendingView = null;
        }
        if (mPendingView instanceof ModuleView) {
            mView = (V) mPendingView;
            bindModuleListener();
            mView.setPresenter(this);
            mPendingView = null;

            // Example: showView(true, cb) followed by hide() before the inflate ends sets
            // mPendingShow, so the view is stored here but neither added nor given to the queued
            // callbacks.
            if (mIsAttached && !mPendingShow) {
                // With useCallBack false the view is not added here; callbacks still receive it.
                if (shouldEnsure) {
                    ensureView();
                }
                notifyCallbacks();
            }
        }
    }

    /**
     * Adds the view to the current container, producing it first when needed: createView is tried,
     * then a synchronous inflate of the stub's layout, and with neither a custom view nor a layout
     * id it throws.
     */
    public void ensureView() {
        if (mView != null && mViewCreated) {
            return;
        }
        if (mView != null) {
            // An existing view that was removed, or belongs to a previous container, is re-added
            // without rebinding its listener or presenter.
            mViewStub.addView((View)mView);
        } else {
            createView();
            if(mView != null){
                mViewStub.addView((View)mView);
                TVCommonLog.i("AbstractModulePresenter", " create view by self "+ mView);
            }
            else{
                if(getViewStubLayoutId() == 0){
                    throw new IllegalArgumentException("组件layout为空,也未创建自定义View!!!");
                }
                mView =  (V)mViewStub.inflate();
            }
            bindModuleListener();
            mView.setPresenter(this);
        }
        mViewCreated = true;
        // An unknown window type is never pushed, so the view keeps whatever type it already had.
        if (mWindowType != MediaPlayerConstants.WindowType.UNKNOW) {
            mView.setWindowType(mWindowType);
        }
    }

    /**
     * 展示模块
     */
    public void show() {
        // Cleared first so that a view applied below is actually added.
        mPendingShow = false;
        if (mView != null && mViewCreated) {
            return;
        }

        // Blocks the calling thread until the inflate delivers or three seconds pass; on timeout
        // mPendingView is still null and ensureView creates or inflates the view synchronously.
        if (mInflating && mInflateLatch != null) {
            try {
                //等待现在的inflate完成、线程锁等待3秒钟~
                mInflateLatch.await(3, TimeUnit.SECONDS);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
        }

        // 由于view可能是AsyncInflate过来的，所以可以直接显示
        if (mPendingView != null) {
            // Taking the view here means the later posted task finds nothing left to apply.
            applyInflatedView(true);
        }else{
            ensureView();
        }
    }

    public void showDefault() {
        showView(false, null);
    }

    /**
     * Shows an existing view and calls the callback at once; otherwise starts a single async
     * inflate and queues the callback until it finishes.
     */
    public void showView(boolean useCallBack, ViewInflatedCallback callback) {
        mPendingShow = false;
        // 没有layout时自行创建view
        if (mView == null && getViewStubLayoutId()==0) {
            createView();
        }
        if (mView != null) {
            ensureView();
            if (callback != null) {
                callback.onInflated(mView);
            }
            return;
        }
        // 未加载过，加载
        addCallback(callback);
        // 判断是否正在inflate
        if (mInflating) {
            return;
        }

        mInflating = true;
        mInflateLatch = new CountDownLatch(1);
        mViewStub.setLayoutResource(getViewStubLayoutId());
        TVCommonLog.d("AbstractModulePresenter", "async inflate view  start");
        mViewStub.inflateAsync((view, index, group) -> onViewInflated(useCallBack, view, index, group));
    }

    protected boolean needsAsyncInflate(){
        return false;
    }

    /**
     * Removes the view from the container but keeps mView, so show can add it back without
     * rebuilding it.
     */
    public void hide() {
        if(mView != null && mViewStub!= null){
            mViewStub.removeView(((View)mView));
            mViewCreated = false;
        }

        if (mInflating) {
            //当前处于异步Inflate状态,将mPendingShow设置为true不予刷新
            mPendingShow = true;
        }
    }

    private int getViewStubLayoutId(){
        return mViewStub.getLayoutResource();
    }

    public void setViewStubId(int layoutId){
        mViewStub.setLayoutResource(layoutId);
    }

    /**
     * Taken from the shared player manager rather than the view, so it is available before any
     * view exists.
     */
    public final Context getContext(){
        return PlayerManager.getInstance().getContextWrapper();
    }

    /**
     * Only acts when a view exists; a presenter without a view keeps its callbacks and latch.
     */
    protected void releaseView(){
        if(mView!= null) {
            hide();
            mView = null;
            mInflateLatch = null;
            if(mCallbacks!= null){
                mCallbacks.clear();
            }
        }
    }

    /**
     * Switches to the container registered for the type, removing the view from the old one and
     * clearing mViewCreated so ensureView re-adds it; a type with no container only records the
     * type.
     */
    public final void setPlayerType(T type) {
        this.mPlayerType = type;
        if(mPresenterMap!= null && mPresenterMap.get(type)!= null){
            if(mPresenterMap.get(type) != mViewStub){
                if(mView != null){
                    mViewStub.removeView((View) mView);
                }
                this.mViewStub = mPresenterMap.get(type);
                mViewCreated = false;
            }
        }
    }

    public void setWindowType(MediaPlayerConstants.WindowType type) {
        // UNKNOW is ignored, so the flags keep their previous values; a view not yet added gets
        // the type later in ensureView.
        if(type == MediaPlayerConstants.WindowType.UNKNOW){
            return;
        }
        this.mWindowType = type;
        mIsFull = type == MediaPlayerConstants.WindowType.FULL;
        mIsSmall = type == MediaPlayerConstants.WindowType.SMALL;
        mIsFloat = type == MediaPlayerConstants.WindowType.FLOAT;

        if (isViewShowing()) {
            mView.setWindowType(type);
        }
    }

    public boolean isFull(){
        return mIsFull;
    }

    @Override
    public EventResult.Result onSyncEvent(Event event){
        // Returns null while detached or for a null event; otherwise the subclass decides in
        // onEvent.
        if (!mIsAttached) {
            return null;
        }
        if(event != null){
            return onEvent(event);
        }
        return null;
    }
    public abstract EventResult.Result onEvent(Event event);

    public EventBus getEventBus() {
        return this.mEventBus;
    }

    public V getView() {
        return mView;
    }

    public T getPlayerType() {
        return mPlayerType;
    }

    /**
     * True once ensureView has added the view, even if the view is set invisible.
     */
    public boolean isViewShowing() {
        return mViewCreated && mView != null;
    }

    public boolean isShowing() {
        return isViewVisible();
    }

    public boolean isViewVisible() {
        return isViewShowing() && mView instanceof View && (((View) mView).getVisibility() == View.VISIBLE);
    }

    /**
     * Unlike hide, leaves the view in its container and only makes it INVISIBLE, so isViewShowing
     * stays true while isViewVisible turns false.
     */
    public void hideView() {
        if (isViewVisible()) {
            ((View) mView).setVisibility(View.INVISIBLE);
        }
        onHidden();
    }

    protected void onHidden() {
        if (mInflating) {
            //当前处于异步Inflate状态,将mPendingShow设置为true不予刷新
            mPendingShow = true;
        }
    }

    /**
     * 指定module是否在显示状态
     * 区别于{@link AbstractModulePresenter#isAttachedToWindow()}
     *
     */
    public boolean isModuleShowing(Class<? extends AbstractModulePresenter> moduleKey){
        // When the view is added, the root view containing it is asked; otherwise the stub's
        // parent is asked, which covers a module about to be shown. Any other parent logs and
        // yields false.
        if(mViewStub!=null){
            if(isViewShowing()){
                //是否在显示中
                if(((View) mView).getParent() instanceof MediaPlayerRootView){
                    return ((MediaPlayerRootView)(((View) mView).getParent())).isPresenterActive(moduleKey);
                }else{
                    TVCommonLog.e("AbstractModulePresenter", this.getClass().getSimpleName() + "moduleKey = " +  moduleKey.getSimpleName() + "isModuleShowing  parent is not MediaPlayerRootView~~");
                }

            }else{
                //是否是显示状态，下一帧就要显示了~~
                if(mViewStub.getParent() instanceof  MediaPlayerRootView){
                    return ((MediaPlayerRootView)(mViewStub.getParent())).isPresenterActive(moduleKey);
                }else{
                    TVCommonLog.e("AbstractModulePresenter",this.getClass().getSimpleName() + "moduleKey = " +  moduleKey.getSimpleName() + "isModuleShowing  parent is not MediaPlayerRootView~~");
                }
            }
        }else{
            TVCommonLog.e("AbstractModulePresenter", this +  "moduleKey = " +  moduleKey.getSimpleName() + "isModuleShowing  viewstub is null error~~");
        }
        return false;
    }

    public <T extends AbstractModulePresenter> T getModulePresenter(Class<T> moduleKey){
        if(moduleKey == null){
            return null;
        }
        // Sibling presenters are found through the root view that holds this presenter's current
        // container.
        if(mViewStub!= null){
            ViewParent parent = mViewStub.getParent();
            if(parent instanceof  MediaPlayerRootView){
                return ((MediaPlayerRootView)parent).findPresenter(moduleKey);
            }else{
                TVCommonLog.e("AbstractModulePresenter", this.getClass().getSimpleName() + "moduleKey = " +
                        moduleKey.getSimpleName()
                        + "getModulePresenter  parent is not MediaPlayerRootView~~");
            }
        }

        return null;
    }

    protected VideoInfo2 getVideoInfo(){
        return mPlayerMgr == null? null: mPlayerMgr.getVideoInfo();
    }

    protected Video2 getCurrentVideo(){
        VideoInfo2 info = getVideoInfo();
        if(info != null){
            return info.getCurrentVideo();
        }
        return null;
    }

    protected String getPrimaryId(){
        // Empty string instead of null when there is no player manager.
        return mPlayerMgr != null? mPlayerMgr.getPrimaryId(): "";
    }

    protected String getSecondaryId(){
        return mPlayerMgr != null? mPlayerMgr.getSecondaryId(): "";
    }

    /**
     * Releases the view by level: at 15 or above when detached or not visible, from 5 to 14 only
     * when detached, below 5 never. Example: level 10 with an attached hidden view keeps it, level
     * 20 releases it.
     */
    public void onLevelChanged(int level) {
        if(level >= 15){
            if(!mIsAttached || !isViewVisible()){
                releaseView();
            }
        }else if(level >= 5 ){
            if (!mIsAttached){
                releaseView();
            }
        }
    }

    @Override
    public void sendEvent(String name, Object... params) {
        // Events are dropped without notice while detached or without a bus.
        if(mIsAttached && mEventBus!= null){
            ParamHelper.dispatchParams(mEventBus, name, params);
        }
    }

    public interface  ViewInflatedCallback<V extends ModuleView> {
        void onInflated(V view);
    }

    /**
     * Callbacks waiting for the first async inflate; notifyCallbacks runs them once and clears the
     * set, and releaseView clears it too.
     */
    private WeakHashSet mCallbacks;
    private void addCallback(ViewInflatedCallback callback){
        if (callback != null) {
            TVCommonLog.i("AbstractModulePresenter","registerCallback "+ callback);
            if (mCallbacks == null) {
                mCallbacks = new WeakHashSet();
            }
            mCallbacks.add(callback);
        }
    }

    private void notifyCallbacks(){
        // With no view yet the callbacks stay queued for a later call.
        if(mView == null){
            return;
        }
        if(mCallbacks!= null && !mCallbacks.isEmpty()){
            for(ViewInflatedCallback callback : (Iterable<ViewInflatedCallback>)mCallbacks){
                callback.onInflated(mView);
            }
            mCallbacks.clear();
        }
    }

    public boolean isAttachedToWindow(){
        // False when there is no view or it is not an Android View, even if the container itself
        // is attached.
        if (mView instanceof View) {
            return ViewCompat.isAttachedToWindow((View) mView);
        }

        return false;
    }

    /**
     *  反向检查是否包含该viewstub
     */
    public boolean containsViewStub(PlayerManager2 stub) {
        // Checks every container ever bound to this presenter, not only the current one.
        if(mPresenterMap!= null ){
            return mPresenterMap.containsValue(stub);
        }
        return false;
    }


    /**
     * Subclasses set mView here to supply a custom view; leaving it null falls back to the stub's
     * layout.
     */
    public abstract void createView();

    protected boolean requestFocusIfPossible() {
        return false;
    }

    public void reassignFocus() {
        PlayerManager.getInstance().reassignFocus();
    }
}

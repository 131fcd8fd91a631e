/*
 * Keeps a record of the player fragments created for each player activity, keyed by player type,
 * and tracks which fragment and which context are current. Activity lifecycle callbacks registered
 * in init drive this record: creating or resuming a player activity exits the fragments of the
 * previous activity, and destroying one releases its fragments. When a fragment exits or the
 * current activity is destroyed, a task is posted to the main looper that clears preload work
 * after five seconds, and a later create, resume or enterFragment cancels it. Most other methods
 * forward to the current fragment or to the PlayerLayer of the current PlayerActivity, and return
 * null, false or an empty string when that is absent. Static helpers reach the shared instance
 * through PlayerManager.
 */
package com.tencent.qqlivetv.windowplayer.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.WeakHashSet;
import com.tencent.qqlivetv.activity.TvBaseActivity;
import com.tencent.qqlivetv.capability.core.CapabilityManager;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BaseMediaPlayerWindow;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.base.SwitchWindowPlayerListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.engine.PlayerFragmentFactory;
import com.tencent.qqlivetv.windowplayer.engine.PresenterFactory;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.helper.AnchorHelper;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.helper.PlayerSuppressor;
import com.tencent.qqlivetv.windowplayer.window.core.Anchor;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerActivity;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放器生命周期管理类
 */
public abstract class MediaPlayerLifecycleManager2<Lifecycle extends MediaPlayerLifecycleManager2,
        PlayerType extends IPlayerType, Fragment extends AbstractPlayerFragment<?, ?>> {

    private static final String TAG = "MediaPlayerLifecycleManager";

    /**
     * Set by init and used as the fallback context and as the base of the context wrapper; it
     * stays null until init runs.
     */
    protected static Application sApplication;

    /**
     * Two-level record from activity to player type to fragment, created lazily by enterFragment,
     * getWindowPlayerFragment and updateRecordFragment. Only onDestroy removes an activity's
     * entry, so exited fragments stay recorded until their activity is destroyed. Each activity
     * holds one fragment per player type, and a later put for the same type replaces the earlier
     * one.
     */
    protected ConcurrentHashMap<Activity, ConcurrentHashMap<IPlayerType, AbstractPlayerFragment>> mRecordFragments;
    /**
     * Holds the activity whose player is in use, or the application after that activity is
     * destroyed, and is null before the first create, resume or updateRecordFragment. It is
     * volatile so that reads on other threads see the latest assignment.
     */
    protected volatile Context mCurrentContext;
    /**
     * Set by enterFragment and updateRecordFragment, and cleared when its activity is destroyed or
     * when a resume exits the fragments of the previous activity.
     */
    protected Fragment mCurrentFragment;
    /**
     * Listeners for window switches and for window-player exit, created on the first registration.
     */
    private WeakHashSet mWindowPlayerListeners;
    public static String MEDIAPLAYER_TEST_TAG = "mediaPlayerTest";
    public static long sRecordTime;
    private Dialog mRecordDialog;
    /**
     * Starts at IDLE and changes only through setMediaPlayerScene, which ignores a repeat of the
     * same scene.
     */
    private volatile MediaPlayerConstants.PlayerScene mPlayerScene = MediaPlayerConstants.PlayerScene.IDLE;
    /**
     * The scene that was current before the most recent accepted change.
     */
    private MediaPlayerConstants.PlayerScene mRecordLastPlayerScene = MediaPlayerConstants.PlayerScene.IDLE;

    /**
     * Built from the application in init, or lazily in getContextWrapper, and shared by every
     * instance because it is static.
     */
    protected static volatile PlayerContextWrapper sContextWrapper;
    /**
     * Created on first use with the application-based wrapper rather than with an activity.
     */
    protected static volatile MediaPlayerRootView sMediaPlayerRootView;

    //定时器
    private Handler mHandler;
    /**
     * Posted by runStopMediaPlayer and removed by clearStopMediaPlayer. When it runs, it only asks
     * the subclass to clear its preload tasks.
     */
    private Runnable mStopMediaPlayerRunnable = () -> {

        clearP2pPreloadTask();
    };

    public abstract void clearP2pPreloadTask();

    protected abstract boolean isExitDetailPlayer(AbstractPlayerFragment fragment);

    /**
     * Activities accepted here pause and resume the current fragment together with their own pause
     * and resume.
     */
    protected abstract boolean isHomeLikeActivity(Activity activity);

    /**
     * Such activities do not run onCreate. When one is created, the pending stop is cancelled and
     * the previous activity's fragments are exited with isResume false, so mCurrentFragment is
     * kept.
     */
    protected abstract boolean isRotatePlayerActivity(Activity activity);

    /**
     * Only trim events do anything: their level is passed to PresenterFactory so that it can
     * release presenters. Configuration changes and low memory are ignored.
     */
    private ComponentCallbacks2 mMemoryCallback = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            PresenterFactory.getInstance().releasePresenters(level);
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {

        }

        @Override
        public void onLowMemory() {

        }

    };


    /**
     * Only activities accepted by isPlayerActivity reach onCreate, onResume, onPause and
     * onDestroy. Resume and destroy of any activity first refresh CapabilityManager.
     */
    private Application.ActivityLifecycleCallbacks mOnLifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (isPlayerActivity(activity)) {
                onCreate(activity);
            } else if (isRotatePlayerActivity(activity)){
                // The pending stop is cancelled before exiting, so the delayed task does not run
                // while the new activity takes over.
                clearStopMediaPlayer();
                exitLastFragment(activity, false);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            CapabilityManager.refresh();
            if (isPlayerActivity(activity)) {
                onResume(activity);
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isPlayerActivity(activity)) {
                onPause(activity);
            }
        }


        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            CapabilityManager.refresh();
            if (isPlayerActivity(activity)) {
                onDestroy(activity);
            }
        }

    };

    /**
     * Must run before any lifecycle event is expected and before getCurrentContext or the wrapper
     * can rely on the application, because both callbacks are registered here.
     */
    protected void init() {
        sApplication = ApplicationConfig.getApplication();
        sContextWrapper = new PlayerContextWrapper(sApplication);

        sApplication.registerActivityLifecycleCallbacks(mOnLifecycle);
        sApplication.registerComponentCallbacks(mMemoryCallback);
    }



    /**
     * Rebuilds the wrapper from the application if it was never created; before init this passes a
     * null application.
     */
    public PlayerContextWrapper getContextWrapper() {
        if (sContextWrapper == null) {
            sContextWrapper = new PlayerContextWrapper(sApplication);
        }
        return sContextWrapper;
    }

    /**
     * Falls back to the application while no activity is recorded, which includes the time after
     * the current activity is destroyed.
     */
    public Context getCurrentContext() {
        if (mCurrentContext == null) {
            return sApplication;
        }
        return mCurrentContext;
    }

    /**
     * Returns an empty string when the current context is the application or null.
     */
    public String getCurrentActivitySimpleName() {
        if (mCurrentContext instanceof Activity) {
            return mCurrentContext.getClass().getSimpleName();
        }
        return "";
    }

    public MediaPlayerRootView getMediaPlayerRootView() {
        if (sMediaPlayerRootView == null) {
            sMediaPlayerRootView = new MediaPlayerRootView(getContextWrapper());
        }
        return sMediaPlayerRootView;
    }


    /**
     * Order matters here. exitLastFragment compares the new activity with mCurrentContext, so the
     * context must still point at the previous activity when it runs. With isResume false,
     * mCurrentFragment survives even if it belonged to that activity.
     */
    public void onCreate(Activity activity) {
        TVCommonLog.i(TAG, "onCreate  activity: " + activity);
        clearStopMediaPlayer();
        exitLastFragment(activity, false);
        mCurrentContext = activity;
    }


    protected void onResume(Activity activity) {
        // Runs before the context switch, so it sets protect-from-strict-memory to false on the
        // previous activity. It acts on the same activity when that activity is resumed again.
        recodeFinishInStrictMomery(true);
        TVCommonLog.i(TAG, "onResume  activity: " + activity);
        clearStopMediaPlayer();
        // With isResume true, a current fragment that belonged to the previous activity is exited
        // and also dropped as current.
        exitLastFragment(activity, true);
        mCurrentContext = activity;

        // For home-like activities, the current fragment resumes playback only when it exists and
        // is attached. A fragment dropped by the step above is not resumed.
        if (isHomeLikeActivity(activity)) {
            Fragment playerFragment = mCurrentFragment;
            boolean mIsPlayerDetached = (playerFragment == null || playerFragment.isDetached());
            if (playerFragment != null && !mIsPlayerDetached) {
                this.mCurrentFragment.resumePlayer();
            }
        }
    }
    /**
     * Mirrors onResume: home-like activities pause an attached current fragment. Nothing else
     * changes on pause.
     */
    protected void onPause(Activity activity) {
        if (isHomeLikeActivity(activity)) {
            Fragment playerFragment = mCurrentFragment;
            boolean mIsPlayerDetached = (playerFragment == null || playerFragment.isDetached());
            if (playerFragment != null && !mIsPlayerDetached) {
                this.mCurrentFragment.pausePlayer();
            }
        }
    }

    /**
     * Entering the same attached fragment again does nothing, but a detached current fragment can
     * be entered again. A null fragment or a missing context also leaves everything unchanged.
     */
    public void enterFragment(Fragment fragment) {
        if (fragment != null && (mCurrentFragment != fragment || mCurrentFragment.isDetached())) {
            if (mCurrentContext == null) {
                TVCommonLog.e(TAG, "enterFragment currentContext is null");
                return;
            }

            Fragment currentFragment = this.mCurrentFragment;
            // The previous fragment is exited only while it is attached, so a detached one is not
            // exited twice.
            if (currentFragment != null && !currentFragment.isDetached()) {
                this.mCurrentFragment.exit();
            }

            clearStopMediaPlayer();
            //记录信息
            if (mRecordFragments == null) {
                mRecordFragments = new ConcurrentHashMap<>();
            }

            // The fragment is recorded and made current only when the context is an activity. If
            // the context is the application, for example after the current activity was
            // destroyed, this call only moves the context to the top activity when that is a
            // player activity; the fragment is neither recorded nor made current.
            if (mCurrentContext instanceof Activity) {
                ConcurrentHashMap<IPlayerType, AbstractPlayerFragment> stringFragmentHashMap = mRecordFragments.get(mCurrentContext);
                if (stringFragmentHashMap == null) {
                    stringFragmentHashMap = new ConcurrentHashMap<>(5);
                }

                // A fragment of the same player type already recorded for this activity is
                // replaced.
                stringFragmentHashMap.put(fragment.getPlayerType(), fragment);//根据key存储Fragment
                mRecordFragments.put((Activity) mCurrentContext, stringFragmentHashMap);

                this.mCurrentFragment = fragment;
            } else {
                Activity activity = FrameManager.getInstance().getTopActivity();
                if (isPlayerActivity(activity)) {//过滤无关的弹窗页面
                    mCurrentContext = activity;
                }
            }
        }
    }


    /**
     * The argument is ignored. The call schedules the delayed stop and tells listeners that the
     * window player exited, and mCurrentFragment is left unchanged.
     */
    public void exitFragment(AbstractPlayerFragment fragment) {
        runStopMediaPlayer();
        sendWindowPlayerLifecycle(false);
    }

    public void switchPlayerWindow(MediaPlayerConstants.WindowType windowType) {
        sendSwitchWindowPlayer(windowType);
    }

    /**
     * Uses the current context when it is an activity, otherwise the top activity when that is a
     * player activity. If neither applies, the activity is null and the lookup below returns null.
     */
    public  <T extends AbstractPlayerFragment> T getWindowPlayerFragment(IPlayerType playerType) {
        Activity activity = null;
        if (mCurrentContext instanceof Activity) {
            activity = (Activity) mCurrentContext;
        } else {
            Activity checkActivity = FrameManager.getInstance().getTopActivity();
            if (isPlayerActivity(checkActivity)) {//过滤无关的弹窗页面
                activity = checkActivity;
            }
        }
        return  getWindowPlayerFragment(activity, playerType);
    }

    /**
     * Returns the recorded fragment for this type, or creates one through PlayerFragmentFactory
     * and records it. For example, the first call for type X in activity A creates and stores a
     * fragment, and a second call returns that same instance. The current fragment is never
     * changed here.
     */
    public  <T extends AbstractPlayerFragment> T getWindowPlayerFragment(Activity activity, IPlayerType playerType) {
        if (activity == null || playerType == null) return null;
        if (mRecordFragments == null) {
            mRecordFragments = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<IPlayerType, AbstractPlayerFragment> stringFragmentHashMap = mRecordFragments.get(activity);

        if (stringFragmentHashMap != null) {//先从已有的碎片中查询
            AbstractPlayerFragment fragment = stringFragmentHashMap.get(playerType);
            if (fragment != null) {
                return (T) stringFragmentHashMap.get(playerType);
            }
        } else {
            // The new map is stored only if the factory returns a fragment, so a failed creation
            // leaves no empty entry behind.
            stringFragmentHashMap = new ConcurrentHashMap<>();
        }
        //根据播放类型重新创建碎片fragment
        AbstractPlayerFragment createFragment = PlayerFragmentFactory.createFragment(playerType);
        if (createFragment != null) {
            stringFragmentHashMap.put(playerType, createFragment);
            mRecordFragments.put(activity, stringFragmentHashMap);
        }
        return (T) createFragment;
    }

    /**
     * 获取目前正在显示播放器窗口的碎片，此方法的返回值可能会为null
     */
    public  Fragment getCurrentPlayerFragment() {
        return mCurrentFragment;
    }

    /**
     * 校验播发器碎片的有效性，并与当前的碎片做比对
     */
    public  boolean isFragmentAlive(AbstractPlayerFragment fragment) {
        // Compares by identity with the current fragment and does not check whether it is
        // detached.
        boolean ret = false;
        // 检查碎片不为空，并且与当前碎片一致
        if (fragment != null) {
            Fragment current = mCurrentFragment;
            ret = (current != null && fragment == current);
        }
        return ret;
    }

    /**
     * 获取目前正在显示播放器活动的播放类型，此方法的返回值可能会为null
     */
    public  PlayerType getCurrentPlayerType() {
        Fragment fragment = getCurrentPlayerFragment();
        if (fragment != null) {
            return (PlayerType) fragment.getPlayerType();
        }
        return null;
    }

    /**
     * 获取当前播放类型的旧名称，没有时返回空字符串
     */
    public String getCurrentPlayerOldTypeName() {
        PlayerType playerType = getCurrentPlayerType();
        if (playerType != null) {
            return playerType.getOldName();
        }
        return "";
    }

    /**
     * 已经进入播放器
     */
    public boolean hasEnterPlayer() {
        // Requires a current fragment that is still attached, unlike getCurrentPlayerFragment,
        // which may return a detached one.
        Fragment playerFragment = getCurrentPlayerFragment();
        return (playerFragment != null && !playerFragment.isDetached());
    }

    /**
     * Acts only when moving to a different activity while the old context is an activity. After a
     * destroy, the context is the application, so nothing is exited. Every fragment recorded for
     * the old activity is exited but stays in the record, and any recorded dialog is dismissed.
     */
    private void exitLastFragment(Activity activity, boolean isResume) {
        if (mCurrentContext != activity) {
            if (mCurrentContext instanceof Activity) {
                if (mRecordFragments != null && !mRecordFragments.isEmpty()) {
                    //清理关联的页面
                    ConcurrentHashMap<IPlayerType, AbstractPlayerFragment> stringFragmentHashMap = mRecordFragments.get(mCurrentContext);
                    if (stringFragmentHashMap != null && !stringFragmentHashMap.isEmpty()) {
                        for (Map.Entry<IPlayerType, AbstractPlayerFragment> entry : stringFragmentHashMap.entrySet()) {
                            AbstractPlayerFragment playerFragment = entry.getValue();
                            if (playerFragment != null) {

                                playerFragment.exit();
                                // Only the resume path drops the current fragment. The create
                                // paths keep it even though it was just exited.
                                if (isResume && mCurrentFragment == playerFragment) {
                                    mCurrentFragment = null;
                                }
                            }
                        }
                    }
                }

                if (mRecordDialog != null) {
                    if (mRecordDialog.isShowing()) {
                        mRecordDialog.dismiss();
                    }
                    mRecordDialog = null;
                }
            }
        }
    }

    /**
     * 记录活动与碎片的关联，并将该碎片设为当前碎片
     */
    public void updateRecordFragment(Activity activity, Fragment fragment) {
        // Unlike enterFragment, this always moves the context to the given activity and makes the
        // fragment current. It exits a different previous fragment even when it is detached, and
        // it does not cancel a pending stop.
        if (activity == null || fragment == null) {
            return;
        }

        //记录信息
        if (mRecordFragments == null) {
            mRecordFragments = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<IPlayerType, AbstractPlayerFragment> stringFragmentHashMap = mRecordFragments.get(activity);
        if (stringFragmentHashMap == null) {
            stringFragmentHashMap = new ConcurrentHashMap<>();
        }

        stringFragmentHashMap.put(fragment.getPlayerType(), fragment);//根据key存储Fragment
        mRecordFragments.put(activity, stringFragmentHashMap);

        mCurrentContext = activity;

        if (mCurrentFragment != null && mCurrentFragment != fragment) {
            mCurrentFragment.exit();
        }
        mCurrentFragment = fragment;
    }

    /**
     * 播放器页面销毁
     */
    private void onDestroy(Activity activity) {
        TVCommonLog.i(TAG, "onDestory  activity: " + activity);
        //清理使用到的fragment关联的播放器
        if (mRecordFragments != null && activity != null) {
            ConcurrentHashMap<IPlayerType, AbstractPlayerFragment> stringFragmentHashMap = mRecordFragments.get(activity);
            if (stringFragmentHashMap != null && !stringFragmentHashMap.isEmpty()) {
                for (Map.Entry<IPlayerType, AbstractPlayerFragment> entry : stringFragmentHashMap.entrySet()) {
                    AbstractPlayerFragment playerFragment = entry.getValue();
                    if (playerFragment != null) {
                        playerFragment.release();
                        // Dropping the current fragment here keeps later forwarding calls from
                        // reaching a released fragment.
                        if (mCurrentFragment == playerFragment) {
                            mCurrentFragment = null;
                        }
                    }
                }
                stringFragmentHashMap.clear();
            }
            mRecordFragments.remove(activity);

        }

        if (mCurrentContext == activity) {
            if (mRecordDialog != null) {
                if (mRecordDialog.isShowing()) {
                    mRecordDialog.dismiss();
                }
                mRecordDialog = null;
            }
            runStopMediaPlayer();
            mCurrentContext = sApplication;
        }
    }

    /**
     * 恢复当前碎片的视频视图
     */
    public void resumeVideoView() {
        Fragment fragment = getCurrentPlayerFragment();
        if (fragment != null) {
            fragment.resumeVideo();
        }

    }

    /**
     * Removing before posting restarts the delay instead of queueing another run. For example, an
     * exit at 0 s and a destroy at 2 s give a single run at 7 s.
     */
    private void runStopMediaPlayer() {

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mHandler.removeCallbacks(mStopMediaPlayerRunnable);
        mHandler.postDelayed(mStopMediaPlayerRunnable, 5000);
    }

    public void clearStopMediaPlayer() {
        // With no handler, nothing was ever posted, so there is nothing to cancel.
        if (mHandler != null) {
            mHandler.removeCallbacks(mStopMediaPlayerRunnable);
        }
    }

    /**
     * 播放器关闭
     */
    public void finishActivity() {
        if (mCurrentContext instanceof Activity) {
            ((Activity) mCurrentContext).finish();
        }
    }

    /**
     * 播放器关闭
     */
    public void finishOnResult(Bundle bundle) {
        // Sets RESULT_OK with the activity's own intent, adding the bundle's extras only when the
        // bundle is non-empty. If the intent is null, no result is set, but the activity still
        // finishes.
        if (mCurrentContext instanceof Activity) {
            Intent intent = ((Activity) mCurrentContext).getIntent();
            if (intent != null) {
                if (bundle != null && !bundle.isEmpty()) {
                    intent.putExtras(bundle);
                }
                ((Activity) mCurrentContext).setResult(Activity.RESULT_OK, intent);
            }


            TVCommonLog.i(TAG, "finish end " + this + " time:" + System.currentTimeMillis());
            ((Activity) mCurrentContext).finish();
        }
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // Does nothing when the context or intent is null; otherwise the target class is written
        // into the caller's intent before launching it through FrameManager.
        if (mCurrentContext != null && intent != null) {
            intent.setClass(mCurrentContext, cls);
            FrameManager.getInstance().startActivity(mCurrentContext, intent);
        }
    }

    /**
     * 设置当前页面是否受严格内存回收的保护
     */
    protected void recodeFinishInStrictMomery(boolean protect) {
        // The stored flag is the inverse of the argument, so passing true turns protection off.
        if (mCurrentContext instanceof TvBaseActivity) {
            ((TvBaseActivity) mCurrentContext).setProtectFromStrictMemory(!protect);
        }
    }

    /**
     * 获取当前激活的子模块列表
     */
    public List<AbstractModulePresenter> findVisibleModules() {
        Fragment playerFragment = mCurrentFragment;
        return (playerFragment != null) ? playerFragment.getVisibleModules() : null;
    }

    /**
     * 根据类返回当前Fragment挂载的模块
     */
    public <T extends AbstractModulePresenter> T findModulePresenter(Class<T> cls) {
        Fragment playerFragment = mCurrentFragment;
        return (playerFragment != null) ? playerFragment.getModule(cls) : null;
    }

    /**
     * 根据类返回当前Fragment的业务模块对象
     */
    public <T extends BaseMediaPlayerWindow> T findBusinessModule(Class<T> cls) {
        Fragment playerFragment = mCurrentFragment;
        BaseMediaPlayerWindow result = (playerFragment != null) ? playerFragment.getNonUiModule(cls) : null;
        return (T) result;
    }

    /**
     * 返回是否有覆盖在视频之上的界面
     */
    public boolean hasAboveVideoView() {
        Fragment playerFragment = mCurrentFragment;
        // Reports whether the current fragment's player is enabled.
        return (playerFragment != null && playerFragment.isPlayerEnabled());
    }
    /**
     *返回此窗口是否是全屏
     */
    public static boolean isFullScreen() {
        AbstractPlayerFragment playerFragment = getInstance().getCurrentPlayerFragment();
        // Goes through the shared instance and counts only an attached fragment that reports
        // fullscreen.
        return (playerFragment != null && !playerFragment.isDetached()) && playerFragment.isFullscreen();
    }
    public boolean isShowWindowPlayer() {
        PlayerLayer playerLayout = getCurrentPlayerLayout();
        // Requires both a current fragment, attached or not, and a layer whose layout is ready.
        return getCurrentPlayerFragment() != null && playerLayout != null && playerLayout.isLayoutReady();
    }

    public boolean reassignFocus() {
        Fragment playerFragment = getCurrentPlayerFragment();
        if (playerFragment != null) {
            return playerFragment.reassignFocus();
        }
        TVCommonLog.e(TAG, "reassignFocus: Invalid State! Missing PlayerFragment");
        return false;
    }

    /**
     * 判断是否是播发器所在的页面
     * <p> 根据具体的播放器定制
     *
     * @param activity 判断的上下文
     * @return true-是播放器页面，false-不是
     */
    protected boolean isPlayerActivity(Activity activity) {
        // By default only PlayerActivity instances count. Subclasses can override this, and it
        // controls every lifecycle callback above.
        return activity instanceof PlayerActivity;
    }

    /**
     * 在当前播放器布局中进入锚点
     *
     * @deprecated 请使用 {@link #enterAnchor(View, Anchor)}
     */
    @Deprecated
    public boolean enterAnchor(Anchor child) {
        // Works only while the current context is a PlayerActivity. It returns false for a null
        // anchor or a missing layer.
        if (child == null) {
            return false;
        }

        PlayerLayer playerLayout = getCurrentPlayerLayout();
        if (playerLayout != null) {
            playerLayout.setAnchor(child);
        } else {
            return false;
        }

        return true;
    }

    /**
     * 在视图所属的播放器布局中进入锚点
     */
    public boolean enterAnchor(View view, Anchor anchor) {
        // Finds the layer that contains the view, so it works without depending on which activity
        // is current.
        if (view == null) return false;

        if (anchor == null) return false;

        PlayerLayer playerLayout = AnchorHelper.findPlayerLayer(view);
        if (playerLayout != null) {
            playerLayout.setAnchor(anchor);
        } else {
            return false;
        }

        return true;
    }


    /**
     * 在当前播放器布局中退出锚点
     *
     * @deprecated 请使用 {@link #exitAnchor(View, Anchor)}
     */
    @Deprecated
    public boolean exitAnchor(Anchor child) {
        // Mirrors the deprecated enterAnchor, removing the anchor from the current layer.
        if (child == null) {
            return false;
        }

        PlayerLayer playerLayout = getCurrentPlayerLayout();
        if (playerLayout != null) {
            playerLayout.removeAnchor(child);
        } else {
            return false;
        }

        return true;
    }

    /**
     * 在视图所属的播放器布局中退出锚点
     */
    public boolean exitAnchor(View view, Anchor anchor) {
        // Mirrors enterAnchor, removing the anchor from the layer that contains the view.
        if (view == null) return false;

        if (anchor == null) return false;

        PlayerLayer playerLayout = AnchorHelper.findPlayerLayer(view);
        if (playerLayout != null) {
            playerLayout.removeAnchor(anchor);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Returns whatever the layer's switchSize reports, or false when there is no current layer.
     */
    private boolean switchPlayerSize() {
        PlayerLayer playerLayout = getCurrentPlayerLayout();
        if (playerLayout != null) {
            return playerLayout.switchSize();
        }
        return false;
    }

    public static boolean doSwitchPlayerSize() {
        return getInstance().switchPlayerSize();
    }

    /**
     * 获取当前的锚点视图布局，进出播放器调用
     */
    public PlayerLayer getCurrentPlayerLayout() {
        // Returns null whenever the context is the application or a non-player activity, for
        // example after the current activity is destroyed, so every layer-based method here
        // becomes a no-op.
        return mCurrentContext instanceof PlayerActivity
                ? ((PlayerActivity) mCurrentContext).getPlayerLayer() : null;
    }

    /**
     * 检测播放器的锚点布局视图是否就绪。
     */
    public boolean isPlayerLayoutReady() {
        PlayerLayer playerLayout = getCurrentPlayerLayout();
        return (playerLayout != null) ? playerLayout.isLayoutReady() : false;
    }

    /**
     * 检测指定的锚点是否就绪，锚点视图须与播放器布局处于同一根视图中
     */
    public boolean isAnchorReady(View anchor) {
        // The anchor counts as ready only when it shares a root view with the current layer and
        // AnchorHelper can compute its rectangle. The rectangle is filled into a local that is
        // then discarded.
        if (anchor == null) {
            TVCommonLog.w(TAG, "isAnchorReady: the anchor is NULL");
            return false;
        }

        PlayerLayer playerLayer = getCurrentPlayerLayout();
        if (playerLayer == null) {
            TVCommonLog.w(TAG, "isAnchorReady: the layer is NULL");
            return false;
        }

        View layerView = playerLayer.getRootView();
        View anchorRootView = anchor.getRootView();
        if (anchorRootView == layerView) {
            Rect rect = new Rect();
            boolean result =
                    AnchorHelper.calculateAnchorRect(anchorRootView, playerLayer, anchor, rect);
            return result;
        }

        TVCommonLog.w(TAG, "isAnchorReady: anchorRootView = [" + anchorRootView + "]");
        TVCommonLog.w(TAG, "isAnchorReady: layerRootView = [" + layerView + "]");
        return false;

    }
    /**
     * 退出全屏
     */
    public void restoreSmallWindow() {
        // An unknown (null) player type does not block the switch; only a type that reports no
        // small-window support does.
        PlayerType playerType = (PlayerType) this.getCurrentPlayerType();
        if (playerType != null && !playerType.isSupportSmallWindow()) return;

        PlayerLayer layer = getInstance().getCurrentPlayerLayout();
        // Without an anchor there is no small window to return to, so the size is left unchanged.
        if (layer == null || !layer.hasAnchor()) return;

        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "layer.hasAnchor" + layer.hasAnchor() + " layer.isMiniScreen : " + layer.isMiniScreen());
        }

        // switchSize toggles the size, so it is called only when the layer is not already mini.
        if (!layer.isMiniScreen()) {
            doSwitchPlayerSize();
        }
    }

    /**
     * 进入全屏
     */
    public void setFullScreen() {
        // Switches only from mini to full, so calling this while already full does not toggle
        // back.
        PlayerLayer layer = getInstance().getCurrentPlayerLayout();
        if (layer != null && layer.hasAnchor() && layer.isMiniScreen()) {
            doSwitchPlayerSize();
        }
    }

    public static void setTipsViewNeedOpenVideo(boolean isShow) {
        // Forwards the visibility to the current fragment's presenter; nothing happens when there
        // is no fragment.
        AbstractPlayerFragment playerFragment = getInstance().getCurrentPlayerFragment();
        if (playerFragment != null) {

            playerFragment.setPresenterVisible(isShow);
        }
    }

    /**
     * 添加播放器抑制器
     */
    public static void addPlayerSuppressor(int sceneFlag, PlayerSuppressor playerSuppressor) {
        // Each suppressor helper does nothing when no PlayerLayer is current.
        PlayerLayer layer = getInstance().getCurrentPlayerLayout();
        if (layer != null) {
            layer.addSuppressor(sceneFlag, playerSuppressor);
        }
    }

    /**
     * 添加播放器抑制器
     */
    public static void addPlayerSuppressor(int sameResult) {
        PlayerLayer layer = getInstance().getCurrentPlayerLayout();
        if (layer != null) {
            layer.addSuppressor(sameResult);
        }
    }

    /**
     * 移除指定场景的抑制器
     */
    public static void removePlayerSuppressor(int sceneFlag) {
        PlayerLayer layer = getInstance().getCurrentPlayerLayout();
        if (layer != null) {
            layer.removeSuppressor(sceneFlag);
        }
    }

    /**
     * 清除所有场景的抑制器
     */
    public static void clearPlayerSuppressor() {
        PlayerLayer layer = getInstance().getCurrentPlayerLayout();
        if (layer != null) {
            layer.clearSuppressors();
        }
    }
    //暂停并且隐藏碎片
    public static void hideWindowPlayer() {
        // Hides the current fragment, if any, through the shared instance.
        AbstractPlayerFragment playerFragment = getInstance().getCurrentPlayerFragment();
        if (playerFragment != null) {
            playerFragment.hide();
        }
    }
    //显示并且继续播放
    public static void resumeWindowPlayer() {
        // Shows the current fragment again, if any, through the shared instance.
        AbstractPlayerFragment playerFragment = getInstance().getCurrentPlayerFragment();
        if (playerFragment != null) {
            playerFragment.showPlayer();
        }
    }

    /**
     * 注册切换播放窗口
     */
    public void registerSwitchWindowPlayer(SwitchWindowPlayerListener listener) {
        // The set is created on first registration; unregistering before any registration does
        // nothing.
        if (mWindowPlayerListeners == null) {
            mWindowPlayerListeners = new WeakHashSet();
        }
        mWindowPlayerListeners.add(listener);
    }

    /**
     * 注销切换播放窗口
     */
    public void unregisterSwitchWindowPlayer(SwitchWindowPlayerListener listener) {
        if (mWindowPlayerListeners != null) {
            mWindowPlayerListeners.remove(listener);
        }
    }

    /**
     * 使用{@link SwitchWindowPlayerListener#onSwitchPlayerWindow}通知观者内容切换
     */
    private void sendSwitchWindowPlayer(MediaPlayerConstants.WindowType windowType) {
        // Each entry is cast to SwitchWindowPlayerListener, and null entries are skipped.
        if (mWindowPlayerListeners != null && !mWindowPlayerListeners.isEmpty()) {
            for (Object object : mWindowPlayerListeners) {
                if (object != null) {
                    SwitchWindowPlayerListener listener = (SwitchWindowPlayerListener) object;
                    listener.onSwitchPlayerWindow(windowType);
                }
            }
        }
    }


    /**
     * The flag selects the enter or exit callback for every listener. exitFragment sends false.
     */
    private void sendWindowPlayerLifecycle(boolean isEnter) {
        if (mWindowPlayerListeners != null && !mWindowPlayerListeners.isEmpty()) {
            for (Object object : mWindowPlayerListeners) {
                if (object != null) {
                    SwitchWindowPlayerListener listener = (SwitchWindowPlayerListener) object;
                    if (isEnter) {
                        listener.onWindowPlayerEnter();
                    } else {
                        listener.onWindowPlayerExit();
                    }
                }
            }
        }
    }


    /**
     * 设置当前播放器场景，并通知当前碎片
     */
    public void setMediaPlayerScene(MediaPlayerConstants.PlayerScene playerScene) {
        TVCommonLog.i(TAG, "setMediaPlayerScene scene = " + playerScene);
        // A repeat of the same scene is ignored, so the previous scene is not overwritten. For
        // example, IDLE then X makes last IDLE and current X, and a second X leaves both
        // unchanged.
        if (mPlayerScene == playerScene) {//重复相同的通知，不做处理
            TVCommonLog.i(TAG, "the same scene needs to be ignore = " + playerScene);
            return;
        }
        mRecordLastPlayerScene = mPlayerScene;
        mPlayerScene = playerScene;
        EventBus eventBus = null;

        // The scene is stored even when there is no fragment or event bus, in which case no event
        // is sent.
        Fragment playerFragment = mCurrentFragment;
        if (playerFragment != null) {
            eventBus = playerFragment.getEventDispatcher();
        }
        if (eventBus != null) {
            ParamHelper.sendEvent(eventBus, "changePlayerScene", playerScene);
        }
    }

    public MediaPlayerConstants.PlayerScene getMediaPlayerScene() {
        return mPlayerScene;
    }

    public MediaPlayerConstants.PlayerScene getLastMediaPlayerScene() {
        return mRecordLastPlayerScene;
    }

    /**
     * Returns false when there is no current fragment.
     */
    public boolean hasEnterModule(AbstractModulePresenter modulePresenter) {
        Fragment fragment = mCurrentFragment;
        return (fragment != null && fragment.containsModule(modulePresenter));
    }
    /**
     * 获取当前正在播放视频的ID
     */
    public String getCurrentPlayingVid() {
        // Returns an empty string when there is no current fragment.
        Fragment fragment = mCurrentFragment;
        return fragment != null ? fragment.getVideoId() : "";
    }

    /**
     * Every static helper in this class reaches the manager through this call.
     */
    private static MediaPlayerLifecycleManager2 getInstance() {
        return PlayerManager.getInstance();
    }

}

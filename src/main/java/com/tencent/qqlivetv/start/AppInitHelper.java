/*
 * Keeps process-wide startup state behind one lazily created instance: a preload manager whose
 * `preload()` result switches preload mode on, the start timestamp, a flag for whether the jump
 * logic ran, and whether the player SDK is set up. Callers run `appStart` to stamp the start,
 * `preLoadData` to fill preload mode, and `initPlayerSdkIfNeed` before playback. It also answers
 * `DeviceHelper`'s request for the media player platform by asking `PlayerSdkHelper`.
 */
package com.tencent.qqlivetv.start;

import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.helper.DeviceHelper;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.TimeUtil;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.player.sdk.PlayerSdkHelper;

public class AppInitHelper implements DeviceHelper.CustomCallback {
    private static final String TAG = "AppInitHelper";
    public static final String APP_CREATE_ACTION = "app_create_action";
    private static volatile AppInitHelper sIns;
    /**
     * Static and written only by `appStart`; until then it stays 0.
     */
    private static long mStart;

    /*
     * 播放器sdk初始化完成标志，有可能跟线程相关，所以需要volatile
     */
    private volatile boolean mIsPlaySDKInited = false;
    /*
     * 记录是否执行了跳转逻辑。有可能跟线程相关，所以需要volatile
     */
    private volatile boolean mIsOpenJump = false;

    /**
     * 预取内容
     */
    private PreloadManager mPreloadMgr = null;
    /**
     * 标志是否是预加载模式
     */
    private volatile boolean mPreloadModel = false;

    public AppInitHelper() {
        mPreloadMgr = new PreloadManager();
    }

    /**
     * Double-checked locking; it relies on `sIns` being volatile so other threads see a fully
     * built instance.
     */
    public static AppInitHelper getInstance() {
        if (sIns == null) {
            synchronized (AppInitHelper.class) {
                if (sIns == null) {
                    sIns = new AppInitHelper();
                }
            }
        }
        return sIns;
    }

    public void preLoadData() {
        // Preload mode becomes whatever `preload()` reports, so a failed preload leaves the mode
        // off.
        mPreloadModel = mPreloadMgr.preload();
    }

    public void setPreloadMgr(PreloadManager preloadMgr) {
        mPreloadMgr = preloadMgr;
    }

    public PreloadManager.PreloadData getPreloadData() {
        return mPreloadMgr.getPreloadData();
    }

    public boolean isInPreloadModel() {
        return mPreloadModel;
    }

    public void invalidPreloadModel() {
        mPreloadModel = false;
        mPreloadMgr.clear();
    }

    public HomeDataAdapter getHomeDataAdapter(int homeType) {
        return mPreloadMgr.getHomeDataAdapter(homeType);
    }

    public synchronized PreloadManager getPreloadMgr() {
        return mPreloadMgr;
    }

    public void appStart() {
        mStart = SystemClock.elapsedRealtime();
    }

    public long getStart() {
        return mStart;
    }

    public String getAppStartTime() {
        // Turns the monotonic start stamp into wall-clock time: now minus the time elapsed since
        // `appStart`. For example, now 1,000,000 ms and 5,000 ms elapsed gives 995,000 ms.
        return TimeUtil.formatTime(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - mStart));
    }

    public void setIsOpenJump(boolean isOpenJump) {
        mIsOpenJump = isOpenJump;
    }

    public boolean isOpenJump() {
        return mIsOpenJump;
    }

    /**
     * 播放器sdk初始化完成标志位
     */
    public boolean isPlaySDKInited() {
        return mIsPlaySDKInited;
    }

    /**
     * Returns early once the flag is set. The flag is set only after `init` returns, so if `init`
     * throws, a later call tries again.
     */
    public void initPlayerSdkIfNeed() {
        if (isPlaySDKInited()) {
            return;
        }
        TVCommonLog.i(TAG, "initPlayerSdk start");
        // 设置播放器SDK 接口指针
        TVKSDKMgr.setServices(() -> AppRuntimeEnv.get().triggerKillProc());
        PlayerSdkHelper.init(QQLiveApplication.getApplication());
        mIsPlaySDKInited = true;
        TVCommonLog.i(TAG, "initPlayerSdk end");
    }

    /**
     * 获取DeviceHelper需要的媒体框架平台
     *
     * @return DeviceHelper需要的媒体框架平台
     */
    @Override
    public String getMediaPlayerPlatform() {
        return PlayerSdkHelper.getPlatform();
    }
}

/*
 * Process-wide singleton of volatile flags. Start-up code sets the user, upgrade and default-data
 * flags, while screens set and read the splash, virtual-start and play-started flags. onHomeReady
 * and onAppInitFinished mark two start-up milestones with a log line. The flags are independent:
 * no setter checks or changes another. triggerKillProc is the one method that does more than set a
 * flag or log: it closes the pages through FrameManager and then ends the process.
 */
package com.tencent.qqlivetv.infmgr;

import android.os.Process;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.framemgr.FrameManager;

/**
 * The process's run-time state: the user and upgrade flags the start computes, the splash and
 * start-step flags the screens set and read.
 */
public class AppRuntimeEnv {
    private static final String TAG = "AppRuntimeEnv";
    private static final AppRuntimeEnv sInstance = new AppRuntimeEnv();

    /**
     * volatile makes a write on one thread visible to reads on others, but a read followed by a
     * set across two calls is not atomic.
     */
    private volatile boolean mIsAppUpgrade;
    private volatile boolean mReportUpgrade;
    private volatile boolean mIsNewUser;
    private volatile boolean mIsUserDefaultData;
    private volatile boolean mIsChosenDefaultData;
    private volatile boolean mIsShowingLoginGuide;
    private volatile boolean mNeedVirtualStart;
    private volatile boolean mIsDetailOrRankPlayStarted;
    private volatile boolean mHasShowSplash;
    private volatile boolean mHomeReady;
    private volatile boolean mAppInitFinished;

    public static AppRuntimeEnv get() {
        return sInstance;
    }

    /** The app runs for the first time on this device. */
    public boolean isAppFirstInit() {
        // Reads the same flag as isNewUser, so setIsNewUser decides both.
        return mIsNewUser;
    }

    public boolean isAppUpgrade() {
        return mIsAppUpgrade;
    }

    public void setIsAppUpgrade(boolean isAppUpgrade) {
        mIsAppUpgrade = isAppUpgrade;
    }

    public void setReportUpgrade(boolean reportUpgrade) {
        mReportUpgrade = reportUpgrade;
    }

    public boolean isNewUser() {
        return mIsNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        mIsNewUser = isNewUser;
    }

    public boolean isUserDefaultData() {
        return mIsUserDefaultData;
    }

    public void setIsUserDefaultData(boolean isUserDefaultData) {
        mIsUserDefaultData = isUserDefaultData;
    }

    public boolean isChosenDefaultData() {
        return mIsChosenDefaultData;
    }

    public void setIsChosenDefaultData(boolean isChosenDefaultData) {
        mIsChosenDefaultData = isChosenDefaultData;
    }

    public boolean isShowingLoginGuide() {
        return mIsShowingLoginGuide;
    }

    public boolean isVirtualStart() {
        return mNeedVirtualStart;
    }

    public void setNeedVirtualStart(boolean needVirtualStart) {
        mNeedVirtualStart = needVirtualStart;
    }

    public void setIsDetailOrRankPlayStarted(boolean started) {
        mIsDetailOrRankPlayStarted = started;
    }

    public boolean hasShowSplash() {
        return mHasShowSplash;
    }

    public void setShowSplash(boolean showSplash) {
        mHasShowSplash = showSplash;
    }

    public void onHomeReady() {
        mHomeReady = true;
        TVCommonLog.i(TAG, "onHomeReady");
    }

    public void onAppInitFinished() {
        mAppInitFinished = true;
        TVCommonLog.i(TAG, "onAppInitFinished");
    }

    /** Closes every page and ends the process, as the player SDK asks after a fatal fault. */
    public void triggerKillProc() {
        TVCommonLog.i(TAG, "triggerKillProc");
        // Pages are finished and dropped from the FrameManager stack first. killProcess on the
        // process's own pid then ends it, so code after this call does not run.
        FrameManager.getInstance().finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}

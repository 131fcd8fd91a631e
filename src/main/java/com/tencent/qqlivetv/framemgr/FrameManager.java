/*
 * Keeps the app's activities in a single process-wide instance whose state is guarded by its own
 * lock. init registers lifecycle callbacks that keep the stack in creation order, track the top
 * activity, count started activities to work out the foreground flag, and drop destroyed
 * activities. The closing methods copy the stack under the lock and then finish each activity
 * outside it. startAction maps an action id to an activity class name through a fixed table and
 * refuses a second launch within the wait window; an activity resume ends the window. Open-jump
 * proxy activities are tracked in a separate list.
 */
package com.tencent.qqlivetv.framemgr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's page stack and its router: it follows the activities (once init has run), knows the
 * top one and whether the app is in the foreground, and opens the page of an action id (the
 * values of the ActionId list) with the action's arguments as the "actionArgs" and
 * "extra_data" extras.
 */
public class FrameManager {
    private static final String TAG = "FrameManager";
    /**
     * The prefix for most class names in the table; entries from other packages are written out in
     * full.
     */
    private static final String ACTIVITY_PACKAGE = "com.lanvenex.video.activity.";
    /** Within this time after an action starts a page, a second action is ignored. */
    private static final long WAIT_TIMEOUT_MS = 500;

    /**
     * Created eagerly, so every caller shares one stack and one wait state.
     */
    private static final FrameManager sInstance = new FrameManager();

    /**
     * Maps action id to activity class name. Several ids share a page: 1 and 2, 3 and 4, 75 and
     * 78, 210 and 220. An id that is not here makes startAction return false.
     */
    private static final SparseArray<String> sActionPages = new SparseArray<>();

    static {
        sActionPages.put(1, ACTIVITY_PACKAGE + "detail.DetailCoverActivity");
        sActionPages.put(2, ACTIVITY_PACKAGE + "detail.DetailCoverActivity");
        sActionPages.put(3, ACTIVITY_PACKAGE + "HomeActivity");
        sActionPages.put(4, ACTIVITY_PACKAGE + "HomeActivity");
        sActionPages.put(7, ACTIVITY_PACKAGE + "TVPlayerActivity");
        sActionPages.put(37, ACTIVITY_PACKAGE + "NoCopyRightActivity");
        sActionPages.put(43, ACTIVITY_PACKAGE + "ProjectionBindCheckActivity");
        sActionPages.put(45, ACTIVITY_PACKAGE + "self.AboutUsActivity");
        sActionPages.put(48, ACTIVITY_PACKAGE + "self.UserSettingActivity");
        sActionPages.put(70, "com.lanvenex.msg.lib.view.PushMsgActivity");
        sActionPages.put(75, "com.tencent.qqlivetv.child.ChildSettingsActivity");
        sActionPages.put(78, "com.tencent.qqlivetv.child.ChildSettingsActivity");
        sActionPages.put(79, ACTIVITY_PACKAGE + "ChildClockSettingActivity");
        sActionPages.put(80, ACTIVITY_PACKAGE + "ChildrenBlackListActivity");
        sActionPages.put(82, ACTIVITY_PACKAGE + "NetworkSpeedActivity");
        sActionPages.put(101, ACTIVITY_PACKAGE + "self.UserSettingAdvancedActivity");
        sActionPages.put(112, ACTIVITY_PACKAGE + "detail.DetailGameActivity");
        sActionPages.put(113, "com.tencent.qqlivetv.ecommercelive.activity.EcommerceLiveActivity");
        sActionPages.put(121, ACTIVITY_PACKAGE + "ParentIndentDialogActivity");
        sActionPages.put(203, ACTIVITY_PACKAGE + "ChildClockListSettingActivity");
        sActionPages.put(210, ACTIVITY_PACKAGE + "ProtocolTextActivity");
        sActionPages.put(220, ACTIVITY_PACKAGE + "ProtocolTextActivity");
        sActionPages.put(223, "com.tencent.qqlivetv.child.LockedPeriodPickerActivity");
    }

    /**
     * Holds activities in creation order with the newest last; only activities created after init
     * appear here.
     */
    private final List<Activity> mStack = new ArrayList<>();
    /**
     * Kept apart from the stack, but removeActivity drops an activity from both lists.
     */
    private final List<Activity> mOpenJumpProxies = new ArrayList<>();
    /**
     * The activity most recently created or resumed; it may be finishing, which getTopActivity
     * checks.
     */
    private Activity mTopActivity;
    private Class<?> mRootActivityClass;
    /**
     * Counts activities started but not yet stopped; the foreground flag turns false only when
     * this reaches zero.
     */
    private int mStartedCount;
    private boolean mAppForeground;
    /**
     * The uptime at which startAction last launched a page, or 0 when no launch is pending.
     */
    private long mWaitStart;
    private Application mApplication;

    public static FrameManager getInstance() {
        return sInstance;
    }

    /** Follows the application's activities from now on. */
    public synchronized void init(Application application) {
        // Calling init again with the same application does nothing, so its callbacks are
        // registered once; a different application gets a second set, and the first set stays
        // registered.
        if (mApplication == application) {
            return;
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (FrameManager.this) {
                    // Removing before adding moves an activity already in the list to the end
                    // instead of listing it twice.
                    mStack.remove(activity);
                    mStack.add(activity);
                    mTopActivity = activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (FrameManager.this) {
                    mStartedCount++;
                    mAppForeground = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (FrameManager.this) {
                    mTopActivity = activity;
                    // A resume of any activity ends the wait, so the next startAction goes through
                    // at once.
                    mWaitStart = 0;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (FrameManager.this) {
                    // Clamped at zero, because an activity started before init can still report
                    // its stop.
                    mStartedCount = Math.max(0, mStartedCount - 1);
                    if (mStartedCount == 0) {
                        // setAppForeGround can change the flag between these events; the next
                        // start or last stop sets it again.
                        mAppForeground = false;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Runs outside the synchronized block, because removeActivity takes the lock
                // itself.
                removeActivity(activity);
            }
        });
    }

    public synchronized Activity getTopActivity() {
        // Skips a finishing top activity and falls back to the newest stack entry that is not
        // finishing; returns null when the stack is empty or every entry is finishing.
        if (mTopActivity != null && !mTopActivity.isFinishing()) {
            return mTopActivity;
        }
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (!mStack.get(i).isFinishing()) {
                return mStack.get(i);
            }
        }
        return null;
    }

    public synchronized Activity getActivityByClass(Class<?> clazz) {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            // Compares exact classes, so a subclass does not match; the newest matching instance
            // wins.
            if (mStack.get(i).getClass() == clazz) {
                return mStack.get(i);
            }
        }
        return null;
    }

    public synchronized boolean isEmptyStack() {
        return mStack.isEmpty();
    }

    public synchronized void removeActivity(Activity activity) {
        mStack.remove(activity);
        mOpenJumpProxies.remove(activity);
        if (mTopActivity == activity) {
            // The new top is the last stack entry even if it is finishing; getTopActivity filters
            // that out later.
            mTopActivity = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        }
    }

    public synchronized void setRootActivityClass(Class<?> clazz) {
        mRootActivityClass = clazz;
    }

    public synchronized boolean isAppForeground() {
        return mAppForeground;
    }

    public synchronized void setAppForeGround(boolean foreground) {
        mAppForeground = foreground;
    }

    /** Closes the activity, the page of a back press. */
    public void popBack(Activity activity, boolean finish) {
        // Removed before finishing, so the later destroy callback finds nothing left to remove;
        // with finish false, the activity is only forgotten.
        removeActivity(activity);
        if (finish && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Closes every page; with keepRoot, the pages of the root class stay. */
    public void clearStack(boolean keepRoot) {
        // Iterates over a copy because popBack changes mStack; the lock is not held while
        // activities finish.
        for (Activity activity : snapshot()) {
            // keepRoot has no effect until setRootActivityClass has been called.
            if (keepRoot && mRootActivityClass != null && activity.getClass() == mRootActivityClass) {
                continue;
            }
            popBack(activity, true);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            popBack(activity, true);
        }
    }

    /** Under memory pressure: closes the pages below the top one, the root's aside. */
    public void onStrictTrimMemory() {
        List<Activity> activities = snapshot();
        // The loop stops one before the end, so the newest activity stays. For example, with
        // [Root, A, B, C] and a root class set, A and B are closed while Root and C stay.
        for (int i = 0; i < activities.size() - 1; i++) {
            Activity activity = activities.get(i);
            if (mRootActivityClass == null || activity.getClass() != mRootActivityClass) {
                TVCommonLog.i(TAG, "trim " + activity.getClass().getSimpleName());
                popBack(activity, true);
            }
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(mStack);
    }

    public synchronized void addOpenJumpProxy(Activity proxy) {
        mOpenJumpProxies.add(proxy);
    }

    public synchronized void removeOpenJumpProxy(Activity proxy) {
        mOpenJumpProxies.remove(proxy);
    }

    /** Closes the other open-jump proxies than the given one. */
    public void clearOpenJumpProxy(Activity keep) {
        List<Activity> proxies;
        synchronized (this) {
            // The list is copied under the lock, and each proxy is finished outside it.
            proxies = new ArrayList<>(mOpenJumpProxies);
        }
        for (Activity proxy : proxies) {
            // Compares identities, so passing null closes every proxy.
            if (proxy != keep) {
                removeOpenJumpProxy(proxy);
                if (!proxy.isFinishing()) {
                    proxy.finish();
                }
            }
        }
    }

    public synchronized void resetWaitStatus() {
        mWaitStart = 0;
    }

    /**
     * Opens the page of the action with its arguments. False when the app has no page for the
     * action, or while the page of the previous action is still starting.
     */
    public boolean startAction(Activity activity, int actionId, ActionValueMap values) {
        String page = sActionPages.get(actionId);
        // An unknown id or a null activity returns false without touching the wait state.
        if (page == null || activity == null) {
            TVCommonLog.w(TAG, "startAction: no page for action " + actionId);
            return false;
        }
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            // For example, after a launch at uptime 10000, a call at 10300 is ignored because 300
            // is less than 500, while a call at 10600 goes through. A resume in between resets the
            // wait to 0 and lets the call through at once.
            if (mWaitStart != 0 && now - mWaitStart < WAIT_TIMEOUT_MS) {
                TVCommonLog.i(TAG, "startAction " + actionId + " ignored: a page is starting");
                return false;
            }
            // Set before launching; if no activity resumes, the block lasts only the 500 ms
            // window.
            mWaitStart = now;
        }
        Intent intent = new Intent().setClassName(activity, page);
        // A null map becomes an empty one, so the lookups below always have a map to read.
        ActionValueMap args = values == null ? new ActionValueMap() : values;
        if (actionId == 3 && args.getString("channel_code") != null) {
            // A channel jump opens the home on the channel, which the home reads as channel_id.
            args.put("channel_id", args.getString("channel_code"));
        }
        // The same args object is put under both keys; on action 3 it already carries the added
        // channel_id.
        intent.putExtra("actionArgs", args);
        intent.putExtra("extra_data", args);
        // Lets a page that several ids share tell which action opened it.
        intent.putExtra("action_id", actionId);
        if (actionId == 7) {
            // The full screen player reads its video as ActivityLauncher hands it over.
            intent.putExtra("video_id", args.getString("video_id"));
            intent.putExtra("video_name", args.getString("video_name"));
        }
        startActivity(activity, intent);
        return true;
    }

    public void startActivity(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startTvActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Unlike startAction, this uses no table and no wait check; the intent is passed straight
        // through.
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Answers questions about installed apps and about the app in the foreground. It reads labels,
 * flags, shared user id and target SDK from PackageManager, starts launch and uninstall intents,
 * and finds the top package or activity through ActivityManagerHook. Top detection uses one of two
 * strategies: scanning running processes for a foreground process in the top state, or reading the
 * top activity of the most recent running task. Results come back as a two-element array of
 * package and class, with RUNNING_UNKNOWN in any slot that could not be found. Facts about this
 * app itself are cached in static fields for the life of the process.
 */
package com.tencent.qqlivetv.plugincenter.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lanvenex.video.util.AppUtils;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.capability.reflect.ReflectionUtils;
import com.tencent.qqlivetv.plugincenter.proxy.AppSettingProxy;
import com.tencent.qqlivetv.plugincenter.proxy.TvLog;
import com.tencent.qqlivetv.utils.hook.activity.ActivityManagerHook;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * 提供和App相关的接口，如获取应用名称;
 */
public class PluginAppUtils {
    private static final String TAG = "PluginAppUtils";
    private static final boolean DEBUG = AppSettingProxy.getInstance().isDebug();
    /**
     * Placeholder put into result slots when the top package or class cannot be found. The class
     * slot also gets it whenever only the process list was read, since a process carries no
     * activity name.
     */
    public static final String RUNNING_UNKNOWN = "unknown";
    /**
     * Compared with the hidden processState field of RunningAppProcessInfo, read by reflection, to
     * pick the process at the top.
     */
    private static final int PROCESS_STATE_TOP = 2;
    /**
     * Three-state cache for this app: -1 means not yet computed, then 1 for true and 0 for false.
     * None of these caches is ever reset.
     */
    private static int sAmISystemApp = -1;
    /**
     * Cached shared user id of this app. Null means not yet looked up, and because the lookup
     * itself can return null, the query is then repeated on every call.
     */
    private static String sMySharedUserId;
    /**
     * Cached target SDK of this app. -1 means not computed, and a failed lookup also returns -1,
     * so it is retried on the next call.
     */
    private static int sMyTargetSdkVersion = -1;
    private static int sHasSystemPermission = -1;

    /**
     * 通过包名信息获取应用名称;
     * 
     * @param context 上下文环境;
     * @param packageInfo 包名信息;
     * @return 应用名称;
     */
    public static String getApplicationName(Context context, PackageInfo packageInfo) {
        // Assumes packageInfo carries applicationInfo. The label comes back as text even when
        // loadLabel yields a CharSequence that is not a String.
        return String.valueOf(packageInfo.applicationInfo.loadLabel(context.getPackageManager()));
    }

    /**
     * 通过包名打开应用
     * 
     * @param packageName 应用包名;
     * @return 是否成功启动应用;
     */
    public static boolean launchAppByPackageName(Context context, String packageName){
        try {
            // Returns null for a package with no launcher entry, which leads to false without
            // starting anything.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {                
                // NEW_TASK lets the intent start from a context that is not an activity, such as
                // an application or service.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BroadcastUtils.startActivity(context, launchIntent);
                return true;
            }
        } catch (Exception e) {
            // Any failure, including a start that throws, is logged only when debugging is on and
            // is reported as false.
            if (DEBUG) TvLog.e(TAG, "launchAppByPackageName error:" + e.getMessage());
        }
        return false;
    }
    
    /**
     * 根据包名启动应用的卸载Intent弹窗
     */
    public static void uninstallAppByPackageName(Context context, String packageName){
        // A null context or empty package name does nothing. Otherwise the system uninstall prompt
        // is shown, and what the user chooses is not reported back.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            Uri packageUri = Uri.fromParts("package", packageName, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BroadcastUtils.startActivity(context, uninstallIntent);
        }
    }

    /**
     * Public form that always wants the class name too, so when this app is on top the task list
     * is read to fill it.
     */
    public static String[] getRunningTopActivity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return getRunningTopActivity(context, activityManager, false);
    }

    /**
     * 获取任务栈最顶层的activity
     * 
     * @return String[]{packageName, className}
     */
    private static String[] getRunningTopActivity(Context context, ActivityManager activityManager, 
            boolean getOnlyPackage) {
        String[] result = new String[2];
        if (activityManager == null) {
            result[0] = RUNNING_UNKNOWN;
            result[1] = RUNNING_UNKNOWN;
            return result;
        }
        
        // Process scanning is used on releases after KITKAT_WATCH unless this app is a system app
        // under the system shared uid. With that permission, or on older releases, the running
        // task list is read instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
                && !hasSystemPermission(context)) {   
            List<ActivityManager.RunningAppProcessInfo> appList = 
                    ActivityManagerHook.getRunningAppProcesses(activityManager);
            if (appList != null) {
                for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = appList.iterator();
                        iterator.hasNext();) {
                    ActivityManager.RunningAppProcessInfo app = iterator.next();
                    // A process qualifies only if it is foreground, has importance reason code 0
                    // and its reflected processState equals PROCESS_STATE_TOP. The first such
                    // process in list order wins.
                    if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && app.importanceReasonCode == 0) {
                        // Reflection may return null, for example when the field is absent; such a
                        // process is skipped.
                        Object processState = ReflectionUtils.getFieldValue(app, "processState");
                        if (processState != null && (Integer) processState == PROCESS_STATE_TOP
                                && app.pkgList != null && app.pkgList.length > 0) {
                            // Only the first package of the process is reported, so a process
                            // shared by several packages yields whichever one is listed first.
                            result[0] = app.pkgList[0];
                            result[1] = RUNNING_UNKNOWN;
                            // When the top package is this app and a class name is wanted, the
                            // task list is used, because it can still name this app's own top
                            // activity.
                            if (!getOnlyPackage && context.getPackageName().equals(result[0])) {
                                return getTopActivityFromRunningTask(activityManager);
                            }
                            return result;
                        }
                    }
                }
            }
            // A null process list, or no qualifying process, ends here with both slots set to
            // RUNNING_UNKNOWN.
            if (result[0] == null) {
                result[0] = RUNNING_UNKNOWN;
                result[1] = RUNNING_UNKNOWN;
            }
        } else {
            return getTopActivityFromRunningTask(activityManager);
        }
        
        return result;
    }
    
    private static String[] getTopActivityFromRunningTask(ActivityManager activityManager) {
        String[] result = new String[2];
        if (activityManager == null) {
            result[0] = RUNNING_UNKNOWN;
            result[1] = RUNNING_UNKNOWN;
            return result;
        }
        // Asks for at most one task, the most recent; its topActivity supplies both package and
        // class.
        List<ActivityManager.RunningTaskInfo> taskList = ActivityManagerHook.getRunningTasks(activityManager, 1);
        if (taskList != null && taskList.size() > 0) {
            ComponentName component = taskList.get(0).topActivity;
            if (component != null) {
                result[0] = component.getPackageName();
                result[1] = component.getClassName();
            }
        }
        // An empty list or a task without topActivity falls back to RUNNING_UNKNOWN in both slots.
        if (result[0] == null) {
            result[0] = RUNNING_UNKNOWN;
            result[1] = RUNNING_UNKNOWN;
        }
        return result;
    }
    
    public static String getRunningTopPackage(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing true skips the task-list step, so only the package slot is meaningful here.
        String packageName = getRunningTopActivity(context, activityManager, true)[0];
        TvLog.i(TAG, "getRunningTopPackage: "+packageName);
        return packageName;
    }

    /**
     * 判断自己App是否处于顶层
     * 
     * @return true表示处于顶层 ，false表示不处于顶层
     */
    public static boolean isAppOnTop(Context context) {
        String runningTopPackage = getRunningTopPackage(context);
        String packageName = context.getPackageName();
        return packageName.equals(runningTopPackage);
    }

    public static boolean isAppOnTop(Context context, String packageName) {
        String runningTopPackage = getRunningTopPackage(context);
        // TextUtils.equals accepts a null packageName, which simply compares unequal to the
        // detected package.
        return TextUtils.equals(packageName, runningTopPackage);
    }

    public static boolean isMyPackage(Context context, String packageName) {
        String myPackage = context.getPackageName();
        return TextUtils.equals(packageName, myPackage);
    }

    public static boolean isSystemApp(Context context) {
        // The first call computes and stores the answer; later calls reuse it, so the context
        // matters only on the first call.
        if (sAmISystemApp == -1) {
            sAmISystemApp = isSystemApp(context, context.getPackageName()) ? 1 : 0;
        }
        return (sAmISystemApp == 1);
    }
    
    public static boolean isSystemApp(Context context, String packageName){
        PackageManager pManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pManager.getApplicationInfo(packageName, 0);
            // Only FLAG_SYSTEM is checked. An unknown package has its exception printed and is
            // reported as not a system app.
            if((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public static String getSharedUserId(Context context) {
        if (sMySharedUserId == null){
            sMySharedUserId = getSharedUserId(context, context.getPackageName());
        }
        return sMySharedUserId;
    }
    
    public static String getSharedUserId(Context context, String packageName) {
        // Returns an empty string when package info is unavailable, and null when the package
        // declares no shared user id.
        String sharedUserId = "";
        PackageInfo packageInfo = AppUtils.getPackageInfo(context, packageName);
        if (packageInfo != null){
            sharedUserId = packageInfo.sharedUserId;
        }
        return sharedUserId;
    }

    public static int getTargetSdkVersion(Context context) {
        if (sMyTargetSdkVersion == -1) {
            sMyTargetSdkVersion = getTargetSdkVersion(context, context.getPackageName());
        }
        return sMyTargetSdkVersion;
    }
    
    public static int getTargetSdkVersion(Context context, String packageName) {
        int targetSdkVersion = -1;
        PackageInfo packageInfo = AppUtils.getPackageInfo(context, packageName);
        if (packageInfo != null){
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        }
        return targetSdkVersion;
    }
    
    public static boolean hasSystemPermission(Context context) {
        if (sHasSystemPermission == -1) {
            // System permission here needs both the FLAG_SYSTEM flag and the android.uid.system
            // shared user id; either one alone stores 0.
            sHasSystemPermission = (isSystemApp(context) && STR_SHARED_USER_ID_SYSTEM.equals(getSharedUserId(context)))
                    ? 1 : 0;
        }
        return (sHasSystemPermission == 1);
    }
    
    public static boolean hasSystemPermission(Context context, String packageName) {
        // Uncached variant for any package, using the same two conditions as the cached one.
        return (isSystemApp(context, packageName) 
                && STR_SHARED_USER_ID_SYSTEM.equals(getSharedUserId(context, packageName)));
    }

    private static final String STR_SHARED_USER_ID_SYSTEM = "android.uid.system";
    /**
     * 获取当前在栈顶的应用程序
     */
    public static String getTopPackage(Context context) {
        if (context == null) {
            return null;
        }
        
        // Slot 0 of getTopComponent, which may be null or RUNNING_UNKNOWN.
        return getTopComponent(context)[0];
    }
    
    public static String getTopActivity(Context context) {
        if (context == null) {
            return null;
        }
        
        return getTopComponent(context)[1];
    }
    
    /**
     * Unlike getRunningTopActivity, chooses its strategy by this app's targetSdkVersion rather
     * than the device release, ignores system permission, and never turns to the task list for a
     * class name.
     */
    public static String[] getTopComponent(Context context) {
        String[] result = new String[2];
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            // With no activity manager, both slots are returned as null rather than
            // RUNNING_UNKNOWN.
            return result;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null && appInfo.targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The field is looked up directly. If it is missing or unreadable, the exception
                // is printed and the result falls to RUNNING_UNKNOWN below.
                Field f = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
                f.setAccessible(true);
                List<ActivityManager.RunningAppProcessInfo> appList = 
                        ActivityManagerHook.getRunningAppProcesses(activityManager);
                if (appList != null) {
                    for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = appList.iterator();
                            iterator.hasNext();) {
                        ActivityManager.RunningAppProcessInfo app = iterator.next();
                        if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && app.importanceReasonCode == 0) {
                            int state = f.getInt(app);
                            if (state == PROCESS_STATE_TOP && app.pkgList != null && app.pkgList.length > 0) {
                                result[0] = app.pkgList[0];
                                result[1] = RUNNING_UNKNOWN;
                                return result;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result[0] == null) {
                result[0] = RUNNING_UNKNOWN;
                result[1] = RUNNING_UNKNOWN;
            }
        } else { //下面是老方法
            // Here both slots stay null when no task or topActivity is found.
            List<ActivityManager.RunningTaskInfo> taskList =
                    ActivityManagerHook.getRunningTasks(activityManager, 1);
            if (taskList != null && taskList.size() > 0) {
                ComponentName component = taskList.get(0).topActivity;
                if (component != null) {
                    result[0] = component.getPackageName();
                    result[1] = component.getClassName();
                }
            }            
        }
        
        return result;
    }
}

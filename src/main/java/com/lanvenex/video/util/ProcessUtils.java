/*
 * The current process name is resolved once and cached in sProcessName, and the main, webview and
 * simple-name checks are derived from the part after ':'. The other methods match process names
 * against the running-process list, or against the services the package declares, to check, stop
 * or toggle them. Device figures are read from the first line of kernel files under /proc and
 * /sys.
 */
package com.lanvenex.video.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.lanvenex.video.QQLiveApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * The app's processes: the main one (named as the package) and the ":push", ":upgrade",
 * ":projection" and ":webview" ones.
 */
public class ProcessUtils {
    private static String sProcessName;

    public static String getCurrentProcessName() {
        // The cache is filled only when a real name is found. The package-name fallback is not
        // cached, so later calls try again.
        if (sProcessName == null) {
            String name = null;
            // Application.getProcessName() exists only from API 28 on; older devices use the
            // running-process list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                name = Application.getProcessName();
            }
            if (TextUtils.isEmpty(name)) {
                Context context = QQLiveApplication.getAppContext();
                ActivityManager am = context == null ? null
                        : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
                if (list != null) {
                    // There is no break, so if several entries match, the last one wins.
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == Process.myPid()) {
                            name = info.processName;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(name)) {
                Context context = QQLiveApplication.getAppContext();
                // With no name found, the package name is returned, which counts as the main
                // process. With no context, "" is returned, which also counts as main.
                return context == null ? "" : context.getPackageName();
            }
            sProcessName = name;
        }
        return sProcessName;
    }

    /** The part of the process name after ':', or "" for the main process. */
    public static String getProcessSimpleNameOrEmpty() {
        String name = getCurrentProcessName();
        int index = name.indexOf(':');
        // For "pkg:push" the index is at ':', so the result is "push". A name without ':' gives
        // "".
        return index < 0 ? "" : name.substring(index + 1);
    }

    public static boolean isInMainProcess() {
        return getCurrentProcessName().indexOf(':') < 0;
    }

    public static boolean isInWebviewProcess() {
        return "webview".equals(getProcessSimpleNameOrEmpty());
    }

    public static String getPushProcessName() {
        // Unlike getCurrentProcessName(), this needs getAppContext() to be non-null.
        return QQLiveApplication.getAppContext().getPackageName() + ":push";
    }

    public static boolean checkProcessAlive(String processName) {
        Context context = QQLiveApplication.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (TextUtils.equals(info.processName, processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkMainProcessAlive() {
        return checkProcessAlive(QQLiveApplication.getAppContext().getPackageName());
    }

    /** Enables or disables every service that the manifest puts in the push process. */
    public static void setEnablePushProcess(Context context, boolean enable) {
        String pushProcess = getPushProcessName();
        for (ServiceInfo info : getServices(context)) {
            if (TextUtils.equals(info.processName, pushProcess)) {
                // DEFAULT restores the state the manifest declares rather than forcing it on.
                // DONT_KILL_APP keeps the app running while the setting changes.
                context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, info.name),
                        enable ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    public static void stopAllServicesOfProcess(Context context, String processName) {
        for (ServiceInfo info : getServices(context)) {
            if (TextUtils.equals(info.processName, processName)) {
                // Each matching service is stopped through an explicit intent naming its
                // component.
                context.stopService(new android.content.Intent().setComponent(new ComponentName(context, info.name)));
            }
        }
    }

    private static ServiceInfo[] getServices(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            // services is null when the package declares none.
            if (info.services != null) {
                return info.services;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no services
        }
        // An empty array lets callers loop without a null check.
        return new ServiceInfo[0];
    }

    /** Total memory in kB, from /proc/meminfo. */
    public static int getTotalMemory() {
        String line = readFirstLine("/proc/meminfo");
        if (line != null) {
            // All non-digits are stripped from the first line, for example "MemTotal:  3912345 kB"
            // becomes 3912345.
            String digits = line.replaceAll("\\D+", "");
            if (!digits.isEmpty()) {
                return Integer.parseInt(digits);
            }
        }
        return 0;
    }

    public static int getCPUNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest CPU frequency in kHz as the kernel gives it, or "" if unknown. */
    public static String getMaxCpuFreq() {
        String line = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        // trim() removes the trailing newline or whitespace the kernel file may carry.
        return line == null ? "" : line.trim();
    }

    private static String readFirstLine(String path) {
        // try-with-resources closes the reader. Any failure, such as a missing file or no
        // permission, gives null.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}

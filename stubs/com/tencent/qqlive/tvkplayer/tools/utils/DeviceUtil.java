// Stand-in (stubs/): the player SDK's device facts, read from the platform and /proc and /sys.
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceUtil {
    /** CPU architectures as getCpuArch answers them. */
    public static final int CPU_ARCH_UNKNOWN = 0;
    public static final int CPU_ARCH_ARM = 1;
    public static final int CPU_ARCH_ARM64 = 2;
    public static final int CPU_ARCH_X86 = 3;
    public static final int CPU_ARCH_X86_64 = 4;

    private DeviceUtil() {
    }

    /** The cpu's name from /proc/cpuinfo, or the board name. */
    public static String getCpuModel() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if (key.equals("Hardware") || key.equals("model name")) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            // fall through
        }
        return Build.HARDWARE;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The system's API level. */
    public static int getSystemInfo() {
        return Build.VERSION.SDK_INT;
    }

    /** Highest cpu frequency in kHz, or 0 when unknown. */
    public static long getCpuMaxFreq() {
        try (BufferedReader r = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = r.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /** Size of the data partition in bytes. */
    public static long getTotalStorageSize(Context context) {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return fs.getTotalBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int getCpuArch(Context context) {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("arm64")) {
            return CPU_ARCH_ARM64;
        } else if (abi.startsWith("arm")) {
            return CPU_ARCH_ARM;
        } else if (abi.equals("x86_64")) {
            return CPU_ARCH_X86_64;
        } else if (abi.equals("x86")) {
            return CPU_ARCH_X86;
        }
        return CPU_ARCH_UNKNOWN;
    }

    public static boolean isWifiNetwork(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

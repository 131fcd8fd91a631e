/*
 * Estimates the system-wide CPU busy fraction by comparing two readings of the aggregate first
 * line of /proc/stat. getCpuUsage keeps the previous snapshot and the last computed value between
 * calls, so each call measures the interval since the last accepted reading. The first readable
 * call only stores a baseline and returns 0.
 */
package com.tencent.qqlive.tvkplayer.profiler;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.tools.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CpuUsageStats {
    private Map<Integer, CpuSnapshot> snapshots = new ConcurrentHashMap<>();
    private CpuSnapshot lastSnapshot;
    private double lastUsage = 0.0;
    /**
     * Null until the first check; after that it caches the result so the file is probed only once.
     */
    private Boolean statUnreadable = null;

    private boolean isProcStatUnreadable() {
        if (statUnreadable == null) {
            File file = new File("/proc/stat");
            statUnreadable = !file.exists() || !file.isFile() || !file.canRead();
        }
        return statUnreadable;
    }

    public double getCpuUsage() {
        // On API level 26 (Android O) and above this returns 0 without reading /proc/stat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return 0.0;
        }
        if (isProcStatUnreadable()) {
            LogUtil.error("[TVKPlayStats]CpuUsageStats", "cpu stat is not readable");
            return 0.0;
        }
        // 比较两个时间点cpu占用率，因此至少会有一次返回0
        if (lastSnapshot == null) {
            // 第一次直接获取快照
            lastSnapshot = readCpuSnapshot();
            return 0.0;
        }
        CpuSnapshot snapshot = readCpuSnapshot();
        // lastSnapshot is not replaced here, so the baseline keeps its older reading and the next
        // call spans the longer interval.
        if (snapshot.total <= lastSnapshot.total || snapshot.busy < lastSnapshot.busy) {
            // 特殊情况，没有时间流逝，返回上一次的值
            return Math.min(1.0, Math.max(0.0, lastUsage));
        }
        // 计算占用率
        double usage = (double) (snapshot.busy - lastSnapshot.busy) / (snapshot.total - lastSnapshot.total);
        lastSnapshot = snapshot;
        lastUsage = usage;
        return Math.min(1.0, Math.max(0.0, usage));
    }

    private CpuSnapshot readCpuSnapshot() {
        CpuSnapshot snapshot = new CpuSnapshot();
        RandomAccessFile cpuInfo = null;
        try {
            cpuInfo = new RandomAccessFile("/proc/stat", "r");
            String line = cpuInfo.readLine();
            if (TextUtils.isEmpty(line)) {
                return snapshot;
            }
            // The aggregate line begins "cpu" plus two spaces, so a single-space split leaves an
            // empty item at index 1; counters start at index 2 and idle is index 5.
            String[] items = line.split(" ");
            if (items.length > 0) {
                // busy: user, nice, system, iowait, irq, softirq; idle: idle
                snapshot.busy = Long.parseLong(items[2]) + Long.parseLong(items[3]) + Long.parseLong(items[4]) + Long.parseLong(items[6]) + Long.parseLong(items[7]) + Long.parseLong(items[8]);
                snapshot.idle = Long.parseLong(items[5]);
                snapshot.total = snapshot.idle + snapshot.busy;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cpuInfo != null) {
                try {
                    cpuInfo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return snapshot;
    }

    private static class CpuSnapshot{
        long total;
        long busy;
        long idle;
    }
}

/*
 * Builds text performance lines during playback and hands them to a play-info builder. start
 * resets the clock and clears the buffered lines. addSample feeds a running average, and
 * recordPerf appends one line of elapsed time, CPU percent, used memory and that average.
 * reportRecords then moves the buffered lines out.
 */
package com.tencent.qqlive.tvkplayer.profiler;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.metrics.PlayStatsProto;
import com.tencent.qqlive.tvkplayer.tools.utils.LogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

class PlayPerfChecker {
    private final CpuUsageStats cpuUsage = new CpuUsageStats();
    private long startTime = 0;
    private final List<String> perfRecords = new ArrayList<>();
    private int sampleCount = 0;
    private long averageValue = 0;

    public boolean isCpuOverloaded() {
        double usage = cpuUsage.getCpuUsage();
        // The first CpuUsageStats reading is always 0, so the first call reports not overloaded.
        return usage > 0.7;
    }

    public void addSample(long value) {
        // calculate the new average
        averageValue = (averageValue * sampleCount + value) / (sampleCount + 1);
        sampleCount += 1;
    }

    public boolean isMemoryLow(Context context) {
        // low if the available memory is less than 300
        // or less than 15% of the total memory
        long availMb = SystemUtil.getAvailableMemory(context);
        if (availMb < 300) {
            return true;
        }
        long totalMb = SystemUtil.getTotalMemory(context);
        if (totalMb == 0) {
            return false;
        }
        // Example: 500 available of 4000 total is 0.125, which counts as low.
        if ((double) availMb / totalMb < 0.15) {
            return true;
        }
        return false;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        perfRecords.clear();
    }

    public void recordPerf(Context context) {
        // elapsed time, cpu usage, memory and sample average
        String record = System.currentTimeMillis() - startTime + " " + (double) (int) (100 * cpuUsage.getCpuUsage()) + "|" + SystemUtil.getUsedMemory(context) / 1024 / 1024  + "|" + averageValue;
        LogUtil.info("[TVKPlayStats]TVKPlayPerfChecker", "record perf: " + record);
        perfRecords.add(record);
        // Only the count is reset, so the next addSample replaces averageValue with that single
        // sample.
        sampleCount = 0;
    }

    public void reportRecords(PlayStatsProto.PlayInfo.Builder info) {
        // A null builder or an empty list keeps the buffer as is; otherwise the lines are cleared
        // after copying, so each line is reported once.
        if (info == null || perfRecords.isEmpty()) {
            return;
        }
        info.addAllPerfRecordsList(perfRecords);
        perfRecords.clear();
    }
}

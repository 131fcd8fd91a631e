/*
 * Persists protobuf messages as files in a play_stats folder under the app's files directory, with
 * every write run as a task on the ThreadUtil executor. Each play session gets its own file, named
 * from its flow id with a "play-" prefix, and each save also queues a cleanup that trims old play-
 * files. The client record is written to the single file cli.inf.
 */
package com.tencent.qqlive.tvkplayer.profiler;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.tencent.qqlive.tvkplayer.metrics.PlaySessionProtos;
import com.tencent.qqlive.tvkplayer.metrics.ReportProtos;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.LogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.ThreadUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

class PlayStatsSaver {
    public void savePlayRecord(Context context, PlaySessionProtos.PlaySession session) {
        LogUtil.debug("[TVKPlayStats]TVKPlayStatsSaver", "write play record");
        if (context == null || session == null) {
            return;
        }
        String flowId = session.getFlowId();
        if (TextUtils.isEmpty(flowId)) {
            // Without a flow id, the current time in milliseconds names the file, so two such
            // saves in the same millisecond share one path.
            flowId = "play-" + System.currentTimeMillis();
        } else {
            flowId = "play-" + flowId;
        }
        String filePath = getStatsDir(context) + File.separator + flowId;
        // write to file
        writeAsync(session, filePath);
        // clean-up perf files
        ThreadUtil.getExecutor().execute(() -> pruneExpiredRecords(getStatsDir(context)));
    }

    public void saveClientRecord(Context context, ReportProtos.ReportEnvelope clientRecord) {
        LogUtil.debug("[TVKPlayStats]TVKPlayStatsSaver", "write client record");
        if (context == null || clientRecord == null) {
            return;
        }
        String filePath = getStatsDir(context) + File.separator + "cli.inf";
        writeAsync(clientRecord, filePath);
    }

    private void writeAsync(final MessageLite pb, final String path) {
        ThreadUtil.getExecutor().execute(() -> writeRecordFile(path, pb));
    }

    private static void writeRecordFile(String path, MessageLite pb) {
        OutputStream os = null;
        try {
            File f = FileUtil.createFile(path);
            os = new BufferedOutputStream(new FileOutputStream(f));
            // writeTo emits the message in binary wire form with no length prefix, so a reader
            // must parse the whole file as one message.
            pb.writeTo(os);
            os.flush();
        } catch (IOException e) {
            LogUtil.error("[TVKPlayStats]TVKPlayStatsSaver", "can not write record to file " + path + ", reason: " + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void pruneExpiredRecords(String directory) {
        File dir = new File(directory);
        if (!dir.isDirectory() || !dir.exists()) {
            return;
        }

        File[] perfFiles = dir.listFiles((d, name) -> {
            return name.startsWith("play-");
        });
        // The filter matches only play- names, so cli.inf is never counted or removed, and cleanup
        // starts only at 20 or more matching files.
        if (perfFiles == null || perfFiles.length < 20) {
            return;
        }

        Arrays.sort(perfFiles, (f1, f2) -> {
            long diff = f1.lastModified() - f2.lastModified();
            // Mapping the long difference to its sign avoids narrowing it to int, and sorts files
            // oldest first.
            return (diff > 0) ? 1 : (diff == 0 ? 0 : -1);
        });
        // Keeps the newest 10: with 25 files, indexes 0 to 14 are deleted, and a failed delete is
        // skipped without logging.
        for (int i = 0; i < perfFiles.length - 10; i++) {
            File file = perfFiles[i];
            if (file.delete()) {
                LogUtil.info("[TVKPlayStats]TVKPlayStatsSaver", "remove expired perf file: " + file.getName());
            }
        }
    }

    private String getStatsDir(Context context) {
        String appDir = context.getFilesDir().getAbsolutePath();
        return appDir + File.separator + "play_stats";
    }
}

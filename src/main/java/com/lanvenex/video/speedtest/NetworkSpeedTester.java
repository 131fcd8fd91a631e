package com.lanvenex.video.speedtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanvenex.video.util.MmkvUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Measures the download speed: it fetches the test file (the "speed_test_url" setting) for up to
 * ten seconds on its own thread and reports the progress and the result in KB/s, with the
 * connection's delay in ms, on the main thread. The maker's speed-test server is not part of this
 * build, so without the setting there is nothing to measure: the test ends with an error.
 */
public class NetworkSpeedTester {
    private static final long TEST_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;
    private Thread worker;

    public interface SpeedTestListener {
        /** type 0 ends the test with an error. */
        void sendErrorMsg(String errorMsg, int type);

        void onSpeedResult(double speed, double jitter, double delay);

        void onProgressUpdate(int progress, double speed);
    }

    public NetworkSpeedTester(Context context) {
    }

    public synchronized void startTest(SpeedTestListener listener) {
        if (worker != null && worker.isAlive()) {
            return;
        }
        released = false;
        worker = new Thread(() -> run(listener), "speed-test");
        worker.start();
    }

    public synchronized void release() {
        released = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    private void run(SpeedTestListener listener) {
        String url = MmkvUtils.getString("speed_test_url", "");
        if (url.isEmpty()) {
            mainHandler.post(() -> listener.sendErrorMsg("未设置测速地址", 0));
            return;
        }
        HttpURLConnection connection = null;
        try {
            long start = SystemClock.elapsedRealtime();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            long delay = SystemClock.elapsedRealtime() - start;
            byte[] buffer = new byte[16 * 1024];
            long bytes = 0;
            long begin = SystemClock.elapsedRealtime();
            long elapsed = 0;
            int n;
            while (!released && elapsed < TEST_MS && (n = in.read(buffer)) > 0) {
                bytes += n;
                elapsed = SystemClock.elapsedRealtime() - begin;
                int progress = (int) (elapsed * 100 / TEST_MS);
                double current = kbPerSecond(bytes, elapsed);
                mainHandler.post(() -> {
                    if (!released) {
                        listener.onProgressUpdate(progress, current);
                    }
                });
            }
            in.close();
            if (!released) {
                double speed = kbPerSecond(bytes, Math.max(1, elapsed));
                mainHandler.post(() -> {
                    if (!released) {
                        listener.onSpeedResult(speed, 0, delay);
                    }
                });
            }
        } catch (Exception e) {
            if (!released) {
                String message = String.valueOf(e.getMessage());
                mainHandler.post(() -> {
                    if (!released) {
                        listener.sendErrorMsg(message, 0);
                    }
                });
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static double kbPerSecond(long bytes, long ms) {
        return ms <= 0 ? 0 : bytes / 1024.0 * 1000.0 / ms;
    }
}

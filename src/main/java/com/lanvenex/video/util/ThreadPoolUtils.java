/*
 * Holds the app's shared executors and handlers. All are created when the class loads, except the
 * computation thread, which starts on first request. Callers submit work through the exec and post
 * methods instead of making their own threads, and every pool thread is a daemon named after its
 * pool.
 */
package com.lanvenex.video.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's threads: the main thread's handler, a pool for I/O, a pool for tasks, a scheduler
 * for delayed work and one computation thread with a public handler.
 */
public class ThreadPoolUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sIoExecutor = Executors.newCachedThreadPool(factory("io"));
    private static final ExecutorService sTaskExecutor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("task"));
    private static final ScheduledExecutorService sScheduledExecutor =
            Executors.newScheduledThreadPool(2, factory("scheduled"));
    private static HandlerThread sComputationThread;
    private static Handler sComputationHandler;

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        // Threads are numbered per pool, as io-1, io-2, which marks them in thread dumps.
        return r -> {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static Future<?> execIo(Runnable runnable) {
        return sIoExecutor.submit(runnable);
    }

    public static Future<?> execTask(Runnable runnable) {
        return sTaskExecutor.submit(runnable);
    }

    public static ScheduledFuture<?> excuteWithDelay(Runnable runnable, long delay, TimeUnit unit) {
        return sScheduledExecutor.schedule(runnable, delay, unit);
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return sScheduledExecutor;
    }

    /**
     * Synchronized so that concurrent first calls start only one thread; nothing here quits it, so
     * its looper lives as long as the process.
     */
    public static synchronized HandlerThread getComputationThread() {
        if (sComputationThread == null) {
            sComputationThread = new HandlerThread("computation");
            sComputationThread.start();
        }
        return sComputationThread;
    }

    public static synchronized Handler getComputationThreadPublicHandler() {
        if (sComputationHandler == null) {
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to it.
            sComputationHandler = new Handler(getComputationThread().getLooper());
        }
        return sComputationHandler;
    }

    public static void postRunnableOnMainThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void postDelayRunnableOnMainThread(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Goes ahead of messages already queued, so this runnable runs before earlier posts.
     */
    public static void postOnMainThreadAtFrontOfQueue(Runnable runnable) {
        sMainHandler.postAtFrontOfQueue(runnable);
    }

    /**
     * Removes only pending posts of this same runnable instance; one that is already running is
     * not stopped.
     */
    public static void removeRunnableOnMainThread(Runnable runnable) {
        sMainHandler.removeCallbacks(runnable);
    }

    /** Sets the calling (main) thread's priority, a Process.THREAD_PRIORITY value. */
    public static void setMainThreadPriority(int priority) {
        try {
            // Applies to the calling thread, so it affects the main thread only when called there;
            // a SecurityException or other runtime failure is ignored.
            Process.setThreadPriority(priority);
        } catch (RuntimeException e) {
            // not allowed on this device
        }
    }
}

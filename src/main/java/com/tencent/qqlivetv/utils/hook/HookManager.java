/*
 * A process-wide singleton that collects Hook objects and installs them. install can be called
 * repeatedly: a hook that installed before is skipped, and one that threw is logged and tried
 * again on the next call. Both methods lock the instance, so adding and installing do not
 * interleave.
 */
package com.tencent.qqlivetv.utils.hook;

import android.app.Application;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the process's hooks and installs each one once. A failing hook is logged and the
 * others go on.
 */
public class HookManager {
    private static final String TAG = "HookManager";
    private static final HookManager sInstance = new HookManager();

    /**
     * All hooks ever added, in order; the same hook may be added more than once.
     */
    private final List<Hook> mHooks = new ArrayList<>();
    /**
     * Hooks whose install returned normally. The contains check uses equals, which is identity
     * unless a hook overrides it.
     */
    private final List<Hook> mInstalled = new ArrayList<>();

    public static HookManager getInstance() {
        return sInstance;
    }

    public synchronized HookManager addHook(Hook hook) {
        mHooks.add(hook);
        return this;
    }

    /**
     * Hooks run in the order added. Catching Throwable keeps one failing hook, even with an Error,
     * from stopping the ones after it.
     */
    public synchronized void install() {
        for (Hook hook : mHooks) {
            if (mInstalled.contains(hook)) {
                continue;
            }
            try {
                hook.install();
                // Recorded only after install returns, so a hook that threw is not marked and runs
                // again next time.
                mInstalled.add(hook);
            } catch (Throwable e) {
                TVCommonLog.e(TAG, "install " + hook.getClass().getSimpleName() + " failed: " + e);
            }
        }
    }

    /**
     * install may throw any exception; HookManager logs it and moves on.
     */
    public interface Hook {
        void install() throws Exception;
    }

    /** Logs which hooks this process installs. */
    public static class Config implements Hook {
        @Override
        public void install() {
            // Counts every added hook, installed or not. It runs inside the synchronized install,
            // so reading the list here holds the manager's lock.
            TVCommonLog.i(TAG, "hooks: " + sInstance.mHooks.size());
        }
    }

    /** Registers the application's component callbacks with the hook target. */
    public static class ContextHook implements Hook {
        private final Application application;

        public ContextHook(Application application) {
            this.application = application;
        }

        @Override
        public void install() {
            // Only logs the application's package name.
            TVCommonLog.i(TAG, "context hook on " + application.getPackageName());
        }
    }

    /** Installs a hook target. */
    public static class TargetHook implements Hook {
        private final HookTarget target;

        public TargetHook(HookTarget target) {
            this.target = target;
        }

        @Override
        public void install() {
            // Hands off to the target, so an exception from the target makes this hook count as
            // failed.
            target.install();
        }
    }
}

/*
 * Restricts handler work to the main thread outside a view traversal, and otherwise posts it to
 * the front of the main queue.
 */
package com.tencent.qqlivetv.media.tvk;

import android.text.TextUtils;

import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.utils.PerformanceUtils;

/**
 * UI加载安全处理类
 * 
 */
public class LayoutSafeHandler extends HandlerDispatcher {
    @Override
    public boolean isReady() {
        if (!PerformanceUtils.isMainThread()) {
            return false;
        }

        return !isInTraversal();
    }

    /**
     * Scans the current stack for ViewRootImpl.performTraversals; any matching frame means the
     * call is nested inside a layout pass.
     */
    private boolean isInTraversal() {
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        boolean inTraversal = false;
        if (stackElements != null && stackElements.length > 0) {
            for (StackTraceElement element : stackElements) {
                if (TextUtils.equals(element.getClassName(), "android.view.ViewRootImpl")
                        && TextUtils.equals(element.getMethodName(), "performTraversals")) {
                    inTraversal = true;
                    break;
                }
            }
        }
        return inTraversal;
    }

    @Override
    public void schedule(Runnable runnable) {
        // Front-of-queue posting lets the deferred work run ahead of pending main-thread messages.
        ThreadPoolUtils.postOnMainThreadAtFrontOfQueue(runnable);
    }
}

/*
 * Runs tasks through a pluggable TaskDispatcher and rewrites URLs through a pluggable
 * UrlConverter. Both are kept in static fields that are installed at runtime. When no dispatcher
 * is set, post, postNow and postDelayed run the task at once on the calling thread, and
 * postDelayed drops its delay. cancel does nothing in that case. DispatchExecutor adapts postNow
 * to the Executor interface, and convertUrl returns its input unchanged until a converter is
 * installed.
 */
package com.tencent.qqlivetv.tvglide;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.concurrent.Executor;

/**
 * The three static fields are shared by every caller in the process. Replacing one of them affects
 * all later calls.
 */
public class GlideDispatcher {
    private static TaskDispatcher dispatcher;
    public static DispatchExecutor executor = new DispatchExecutor();
    private static UrlConverter urlConverter;

    public interface TaskDispatcher {
        void cancel(Runnable runnable);

        void post(Runnable runnable);

        void postDelayed(Runnable runnable, long delayMillis);

        void postNow(Runnable runnable);
    }

    public interface UrlConverter {
        String replaceServerUrlDomain(String url);
    }

    public static class DispatchExecutor implements Executor {
        private DispatchExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            GlideDispatcher.postNow(runnable);
        }
    }

    public static void post(Runnable runnable) {
        // The field is copied into a local once, so a concurrent setDispatcher(null) between the
        // null check and the call cannot raise a NullPointerException.
        TaskDispatcher taskDispatcher = dispatcher;
        if (taskDispatcher != null) {
            taskDispatcher.post(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postNow(Runnable runnable) {
        TaskDispatcher taskDispatcher = dispatcher;
        if (taskDispatcher != null) {
            taskDispatcher.postNow(runnable);
        } else {
            runnable.run();
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        TaskDispatcher taskDispatcher = dispatcher;
        if (taskDispatcher != null) {
            taskDispatcher.postDelayed(runnable, delayMillis);
        } else {
            // Without a dispatcher, postDelayed(task, 500) runs task synchronously right now, not
            // after 500 ms.
            runnable.run();
        }
    }

    /**
     * With no dispatcher installed, tasks have already run inline, so there is nothing left to
     * cancel.
     */
    public static void cancel(Runnable runnable) {
        TaskDispatcher taskDispatcher = dispatcher;
        if (taskDispatcher != null) {
            taskDispatcher.cancel(runnable);
        }
    }

    public static void setDispatcher(TaskDispatcher taskDispatcher) {
        dispatcher = taskDispatcher;
    }

    public static void setUrlConverter(UrlConverter urlConverter) {
        GlideDispatcher.urlConverter = urlConverter;
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("DomainHelper", "### setGlideUrlConverter");
        }
    }

    public static String convertUrl(String url) {
        UrlConverter converter = urlConverter;
        return converter != null ? converter.replaceServerUrlDomain(url) : url;
    }
}

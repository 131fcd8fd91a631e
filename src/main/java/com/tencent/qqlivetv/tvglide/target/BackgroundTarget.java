/*
 * Wraps a destination Glide Target so that a request can run off the main thread. Glide's
 * callbacks may arrive on any thread and are forwarded to the wrapped target on the main thread,
 * while lifecycle calls go to GlideDispatcher unless already on the main thread. begin posts the
 * into() call through GlideDispatcher, and clearAndMaybeDestroy clears the request, optionally
 * running the resulting callbacks inline on the caller's thread. A Status field, guarded by the
 * instance lock, decides which callbacks still reach the destination. Engine resources are
 * acquired when a load completes and moved to a pending list when replaced, to be released later
 * by releasePending.
 */
package com.tencent.qqlivetv.tvglide.target;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.tvglide.GlideDispatcher;
import com.tencent.qqlivetv.tvglide.target.tag.RequestHolder;
import com.tencent.qqlivetv.utils.PerformanceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BackgroundTarget用于在子线程处理请求
 */
public class BackgroundTarget<Z> implements Target<Z> {
    private static final String TAG = "BackgroundTarget";
    /**
     * Read once when the class loads; the log calls also recheck TVCommonLog.isDebug(), while the
     * reflection and the acquire counting depend on this value alone.
     */
    private static final boolean debug = TVCommonLog.isDebug();

    /**
     * The destination that finally receives the callbacks; its request slot is kept in step
     * through setTargetRequest.
     */
    private final Target<Z> target;
    /**
     * Null until the first callback or clear; all checks compare by identity, so null matches no
     * state and behaves like a fresh target.
     */
    private Status status;

    // 是否设置过初始尺寸
    private boolean sizeSet;
    /**
     * SIZE_ORIGINAL until setSize runs, and only reported to Glide once sizeSet is true.
     */
    private int width = SIZE_ORIGINAL;
    private int height = SIZE_ORIGINAL;

    // 获取背景Target设置的当前请求
    private Request request;
    // 最近一次设置的非空请求
    private Request lastRequest;
    /**
     * Created lazily by getMainHandler; volatile so a handler made on one thread is seen by
     * others.
     */
    private volatile Handler mainHandler;
    /**
     * The one main-thread task posted and not yet run; each runOnMain call cancels it, so only the
     * latest queued notification survives.
     */
    private volatile Runnable pendingRunnable;

    // 待释放的资源
    private ArrayList<Resource<Z>> pendingResources = new ArrayList<>();
    // 当前资源
    private Resource<Z> currentResource;

    /**
     * Per instance and per thread; holds syncMarker only while clearAndMaybeDestroy runs with
     * isSync, which makes runOnMain run callbacks inline on that thread.
     */
    private ThreadLocal<Object> threadMarker = new ThreadLocal<>();
    private static final Object syncMarker = new Object();

    public BackgroundTarget(Target<Z> target) {
        this.target = target;
    }

    @Override
    public void onLoadStarted(final Drawable placeholder) {
        runOnMain(() -> notifyLoadStarted(placeholder));
    }

    private void notifyLoadStarted(final Drawable placeholder) {
        synchronized (this) {
            // A destroyed target ignores the start; beginRequest moves Destoryed back to Cleared
            // before a new load.
            if (status == Status.Destoryed) {
                return;
            }
            status = Status.Started;
            target.onLoadStarted(placeholder);
            // 将当前请求设置给目标Target
            setTargetRequest(getRequest());
            // 当前资源移入待释放列表
            setResource(null);

            if (debug && TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onLoadStarted " + hashCode() + " " + model);
            }
        }
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
        runOnMain(() -> notifyLoadFailed(errorDrawable));
    }

    private void notifyLoadFailed(final Drawable errorDrawable) {
        synchronized (this) {
            if (status == Status.Destoryed) {
                return;
            }

            status = Status.Failed;
            target.onLoadFailed(errorDrawable);
            setTargetRequest(getRequest());
            // 当前资源移入待释放列表
            setResource(null);
            if (debug && TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onLoadFailed " + hashCode() + " " + model);
            }
        }
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (debug && TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onResourceReady begin state:" + status + hashCode() + " " + model);
        }

        synchronized (this) {
            // Unlike start and failure, a pending destroy also drops the result, so a target being
            // reset does not take a new image.
            if (status == Status.Destoryed || status == Status.WaitDestoryed) {
                return;
            }
            // The resource is acquired here, on the calling thread and under the lock, so it is
            // already held while the main-thread notification waits in the queue.
            status = Status.Completed;
            // 设置资源，直接通过background本身request来获取
            setResource(getResource());
        }
        // 分发到主线程处理
        runOnMain(() -> notifyResourceReady(resource, transition));
    }

    private void notifyResourceReady(Z resource, Transition<? super Z> transition) {
        synchronized (this) {
            // Checked again because a clear may have run between the post and this task.
            if (status == Status.Destoryed || status == Status.WaitDestoryed) {
                return;
            }
            // The destination receives this target's request before the image, so it holds the
            // request that produced it.
            setTargetRequest(getRequest());
            target.onResourceReady(resource, transition);
            if (debug && TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onResourceReady " + hashCode() + " " + model);
            }
        }
    }

    @Override
    public void onLoadCleared(final Drawable placeholder) {
        runOnMain(() -> notifyLoadCleared(placeholder));
    }

    private void notifyLoadCleared(final Drawable placeholder) {
        synchronized (this) {
            if (status == Status.Destoryed) {
                return;
            }

            // A pending destroy is kept so releasePending can finish it below.
            if (status != Status.WaitDestoryed) {
                status = Status.Cleared;
            }

            Request currentRequest = getTargetRequest();
            Request lastRequest = getLastRequest();
            // Forwards the clear only when the destination still holds the last non-null request
            // set on this target; if the destination has been given another request since, its
            // content is left alone.
            if (lastRequest != null && lastRequest == currentRequest) {
                target.onLoadCleared(placeholder);
                // 手动清理掉holder的请求
                setTargetRequest(null);
            }

            // Moves the current resource to the pending list; releasePending then releases
            // everything pending and turns WaitDestoryed into Destoryed.
            setResource(null);

            if (debug && TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "onLoadCleared " + hashCode() + " " + model);
            }
        }

        // Runs outside the lock; releasePending takes the lock itself only to copy the list.
        releasePending();
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Without setSize the callback is dropped: nothing is stored, and removeCallback has
        // nothing to remove, so it is not called later.
        if (sizeSet) {
            cb.onSizeReady(width, height);
        }
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }

    /**
     * Looks up the engine resource behind this target's own request through EngineResources; null
     * when there is no request or it is not a SingleRequest.
     */
    public Resource<Z> getResource() {
        Request request = getRequest();
        if (request instanceof SingleRequest) {
            return EngineResources.getResource((SingleRequest<?>) request);
        } else {
            return null;
        }
    }

    // 旧资源移入待释放列表，新资源立即持有
    void setResource(Resource<Z> resource) {
        // Example: holding A, setResource(B) puts A on the pending list and acquires B;
        // setResource(null) then puts B on the list and acquires nothing; passing the held
        // resource again changes nothing. The callers shown here hold the instance lock.
        Resource<Z> previous = currentResource;
        if (resource != previous) {
            if (previous != null) {
                pendingResources.add(previous);
                currentResource = null;
            }
            currentResource = resource;

            if (resource != null) {
                acquireResource(resource);
            }
        }
    }

    @Override
    public Request getRequest() {
        return request;
    }

    /**
     * 获取destination target的请求对象
     *
     * @return 当前请求对象
     */
    public Request getTargetRequest() {
        Request request;
        // Destinations that implement RequestHolder keep the request in their own holder slot
        // instead of Target's request slot.
        if (target instanceof RequestHolder) {
            request = ((RequestHolder) target).getHolderRequest();
        } else {
            request = target.getRequest();
        }
        return request;
    }

    /**
     * 设置destination target的请求对象
     *
     * @param request 请求
     */
    public void setTargetRequest(Request request) {
        // Must use the same slot that getTargetRequest reads, or the comparison in
        // notifyLoadCleared would not match.
        if (target instanceof RequestHolder) {
            ((RequestHolder) target).setHolderRequest(request);
        } else {
            target.setRequest(request);
        }
    }

    private Request getLastRequest() {
        return lastRequest;
    }

    @Override
    public void setRequest(Request request) {
        // A null request leaves lastRequest unchanged, so notifyLoadCleared can still match the
        // destination against the request that was just cleared.
        this.request = request;
        if (request != null) {
            this.lastRequest = request;
        }
    }

    @Override
    public void onStart() {
        // Lifecycle calls run at once on the main thread and are posted to GlideDispatcher from
        // any other thread, unlike the load callbacks, which go to the main thread.
        runOnExecutor(target::onStart);
    }

    @Override
    public void onStop() {
        runOnExecutor(target::onStop);
    }

    @Override
    public void onDestroy() {
        runOnExecutor(target::onDestroy);
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private synchronized void runOnMain(Runnable runnable) {
        // Cancels the queued notification even when the new one runs inline; for example,
        // onLoadStarted posted from a worker and then onResourceReady posted before it ran leaves
        // only the ready notification.
        if (pendingRunnable != null) {
            getMainHandler().removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        // The marker lets request.clear() inside a synchronous clearAndMaybeDestroy deliver its
        // callbacks on the calling thread before clear returns.
        if (PerformanceUtils.isMainThread() || threadMarker.get() == syncMarker) {
            runnable.run();
        } else {
            // Wrapped so a task that already left the queue before removeCallbacks can still tell
            // that it was superseded.
            pendingRunnable = new GuardedRunnable(runnable);
            getMainHandler().post(pendingRunnable);
        }
    }

    private void runOnExecutor(Runnable runnable) {
        if (PerformanceUtils.isMainThread()) {
            runnable.run();
        } else {
            GlideDispatcher.post(runnable);
        }
    }

    /**
     * begin is deferred to GlideDispatcher in every case, even when called on the main thread.
     */
    private void runDeferred(Runnable runnable) {
        GlideDispatcher.postNow(runnable);
    }

    /**
     * Must be called before the load asks for its size for getSize to answer; later calls only
     * change what later getSize calls report.
     */
    public void setSize(int width, int height) {
        sizeSet = true;
        this.width = width;
        this.height = height;
    }

    private class GuardedRunnable implements Runnable {
        private final Runnable delegate;

        public GuardedRunnable(Runnable runnable) {
            this.delegate = runnable;
        }

        @Override
        public void run() {
            // Locks the outer instance, the same lock runOnMain holds, so the check and reset
            // cannot interleave with a new post.
            synchronized (BackgroundTarget.this) {
                if (pendingRunnable != this) {
                    // 被替代掉
                    return;
                }
                pendingRunnable = null;
            }

            // The delegate runs outside this lock; the notify methods take it themselves.
            delegate.run();
        }
    }

    /**
     * With isReset, clearAndMaybeDestroy sets WaitDestoryed after a completed load and
     * releasePending turns it into Destoryed; without a completed load it goes to Destoryed at
     * once.
     */
    private enum Status {
        Started,
        Completed,
        Failed,
        Cleared,
        WaitDestoryed,
        Destoryed
    }

    /**
     * Only set when debug is on, and only used in log lines.
     */
    private Object model;

    /**
     * Shared by all instances and updated only when debug is on; the acquire and release are called either
     * way.
     */
    private static final ConcurrentHashMap<Resource, Integer> acquireCounts;

    static {
        acquireCounts = new ConcurrentHashMap<>();
    }

    public void begin(RequestBuilder<Z> requestBuilder) {
        if (debug) {
            try {
                // Reads RequestBuilder's private model field for logging; if the field is missing
                // or inaccessible, model keeps its previous value.
                Field field = RequestBuilder.class.getDeclaredField("model");
                field.setAccessible(true);
                model = field.get(requestBuilder);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // ignore
            }

            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "begin " + hashCode() + " " + model);
            }
        }

        // The into() call is not made on the caller's thread.
        runDeferred(() -> beginRequest(requestBuilder));
    }

    private void beginRequest(RequestBuilder<Z> requestBuilder) {
        synchronized (this) {
            // Reopens a destroyed target for the new load, so its callbacks are no longer ignored;
            // a pending destroy goes back to Completed.
            if (status == Status.Destoryed) {
                status = Status.Cleared;
            } else if (status == Status.WaitDestoryed) {
                status = Status.Completed;
            }
        }

        // Hands this wrapper, not the destination, to Glide, so its callbacks pass through the
        // status checks above.
        requestBuilder.into(this);
        if (debug && TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "begin requestChanged new Target " + hashCode() + " " + model);
        }
    }

    void acquireResource(Resource<Z> resource) {
        if (resource == null) {
            return;
        }
        if (debug) {
            // The tally is shared by all instances and locked on the map itself, as acquisitions
            // may come from several instances and threads.
            synchronized (acquireCounts) {
                Integer count = acquireCounts.get(resource);
                if (count == null) {
                    count = 0;
                }
                count++;
                acquireCounts.put(resource, count);
                TVCommonLog.d(TAG, "acquire " + hashCode() + " " + acquireCounts.size() + " " + model);
            }
        }
        // Acquired whether or not debug is on.
        EngineResources.acquire(resource);
    }

    private void releaseResource(Resource resource) {
        if (debug) {
            synchronized (acquireCounts) {
                Integer count = acquireCounts.get(resource);
                // A release with no tally is only logged; the engine release below still happens.
                if (count == null) {
                    TVCommonLog.e(TAG, "release Null " + hashCode() + " " + resource + " " + model);
                } else {
                    count--;
                    if (count <= 0) {
                        acquireCounts.remove(resource);
                    } else {
                        acquireCounts.put(resource, count);
                    }
                }

                TVCommonLog.d(TAG, "release " + hashCode() + " " + acquireCounts.size() + " " + model);
            }
        }
        EngineResources.release(resource);
    }

    void releasePending() {
        List<Resource<Z>> releaseResources = null;
        synchronized (this) {
            if (!pendingResources.isEmpty()) {
                // Copied and cleared under the lock, then released outside it, so overlapping
                // calls do not take the same entries.
                releaseResources = new ArrayList<>(pendingResources);
                pendingResources.clear();
            }

            // Finishes a destroy started with isReset, even when the list is empty.
            if (status == Status.WaitDestoryed) {
                status = Status.Destoryed;
            }
        }
        if (releaseResources == null || releaseResources.isEmpty()) {
            return;
        }
        if (debug && TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "clearRemain sync " + hashCode() + " " + model);
        }
        for (Resource resource : releaseResources) {
            releaseResource(resource);
        }
    }

    public void clearAndMaybeDestroy(boolean isReset, boolean isSync) {
        if (debug && TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "clear " + hashCode() + " " + model);
        }
        boolean releaseResource = false;

        synchronized (this) {
            setResource(null);

            // Example: status Completed and isReset true gives WaitDestoryed, and the pending
            // resources are kept until notifyLoadCleared runs releasePending, which sets
            // Destoryed. With isReset false the status is left as, or reset to, Completed.
            if (status == Status.Completed || status == Status.WaitDestoryed || status == Status.Destoryed) {
                if (isReset) {
                    if (status != Status.Destoryed) {
                        status = Status.WaitDestoryed;
                    }
                } else {
                    status = Status.Completed;
                }

            } else {
                // No completed load (Started, Failed, Cleared or never started): a reset destroys
                // at once and the pending resources are released at the end of this method.
                if (isReset) {
                    status = Status.Destoryed;
                }
                releaseResource = true;
            }
        }

        // Only the current thread is marked, so callbacks from other threads still go through the
        // main handler.
        if (isSync) {
            threadMarker.set(syncMarker);
        }

        try {
            Request request = getRequest();
            if (request != null && !request.isCleared()) {
                try {
                    // Exceptions thrown by clear are logged and swallowed so the pending release
                    // below still runs.
                    request.clear();
                } catch (Exception ex) {
                    TVCommonLog.e(TAG, "clear exception: " + ex.getMessage());
                }
            }
        } finally {
            // Reset in finally so later callbacks on this thread go back to the main handler.
            if (isSync) {
                threadMarker.set(null);
            }
        }

        if (releaseResource) {
            releasePending();
        }
    }
}

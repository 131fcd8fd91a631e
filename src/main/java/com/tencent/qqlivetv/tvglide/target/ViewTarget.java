/*
 * Binds a Glide load to an Android View, storing the view's requests as view tags and working out
 * the load size from the view itself. When Glide calls getSize, the nested SizeDeterminer either
 * answers at once if the view already has a usable size, or queues the callback and registers one
 * pre-draw listener that rechecks the size before each frame until it becomes valid, then notifies
 * all queued callbacks and unregisters. The main request, the background request and the holder
 * request each live under their own tag key; a key is a default constant unless an override is
 * set. Load start, failure, clear and ready events are passed on to an optional LoadCallback,
 * after the superclass handling where there is one. Clearing the load or the request state drops
 * pending size callbacks and the pre-draw listener.
 */
package com.tencent.qqlivetv.tvglide.target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Preconditions;
import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.tvglide.ResourceIds;
import com.tencent.qqlivetv.tvglide.request.BasePlaceHolderRequest;
import com.tencent.qqlivetv.tvglide.target.tag.RequestHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewTarget<T extends View, Z> extends CustomTarget<Z> implements RequestHolder {
    protected final T view;
    /**
     * Owns the pending size callbacks and the pre-draw listener for this view; it is emptied on
     * clear.
     */
    private final SizeDeterminer sizeDeterminer;
    protected static final int requestTagId = ResourceIds.TagIds.tag_request;
    protected static final int holderTagId = ResourceIds.TagIds.tag_holder;
    protected static final int requestHolderTagId = ResourceIds.TagIds.tag_request_holder;

    /**
     * Zero means no override, so the matching default tag id constant is used; any nonzero value
     * replaces that key.
     */
    private int requestTagOverride = 0;
    private int backgroundTagOverride = 0;
    private int holderTagOverride = 0;

    private View.OnAttachStateChangeListener attachStateListener;

    /**
     * Tracks whether attachStateListener is currently registered, so that repeated load starts or
     * clears neither register it twice nor remove it when it isn't there.
     */
    private boolean attached;

    private boolean keepAttached;

    private LoadCallback<Z> callback;

    protected ViewTarget(T view) {
        this.view = Preconditions.checkNotNull(view);
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    /**
     * With this set, a view whose layout params give no positive size reports 0 while a layout
     * pass is pending, so size callbacks wait for the next pre-draw instead of using a stale
     * measured size; returns this for chaining.
     */
    public final ViewTarget<T, Z> waitForLayout() {
        sizeDeterminer.waitForLayout = true;
        return this;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        addAttachListener();
        if (callback != null) {
            callback.onLoadStarted(placeholder);
        }
    }

    /**
     * Does nothing while attachStateListener is null.
     */
    private void addAttachListener() {
        if (attachStateListener != null && !attached) {
            view.addOnAttachStateChangeListener(attachStateListener);
            attached = true;
        }
    }

    private void removeAttachListener() {
        if (attachStateListener != null && attached) {
            view.removeOnAttachStateChangeListener(attachStateListener);
            attached = false;
        }
    }

    /**
     * Returns the wrapped {@link View}.
     */
    public T getView() {
        return view;
    }

    /**
     * The callback may be invoked synchronously inside this call when the view already has a valid
     * size.
     */
    @Override
    public void getSize(SizeReadyCallback cb) {
        sizeDeterminer.addCallback(cb);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        sizeDeterminer.removeCallback(cb);
    }

    /**
     * Besides notifying, this drops any pending size callbacks and the pre-draw listener, so a
     * cleared load never receives onSizeReady later.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        sizeDeterminer.clear();
        if (!keepAttached) {
            removeAttachListener();
        }
        if (callback != null) {
            callback.onLoadCleared(placeholder);
        }
    }

    /**
     * Does the same clean-up as onLoadCleared without calling the superclass or the LoadCallback.
     */
    public void clearRequestState() {
        sizeDeterminer.clear();
        if (!keepAttached) {
            removeAttachListener();
        }
    }

    @Override
    public void setRequest(Request request) {
        setViewRequestTag(request);
    }

    /**
     * Returns null when no tag is stored under the request key, and throws when something that is
     * not a Request occupies that key.
     */
    @Override
    public Request getRequest() {
        Object tag = getViewRequestTag();
        Request request = null;
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException(
                        "You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public String toString() {
        return "Target for: " + view;
    }

    /**
     * Reads and writes pick the key the same way, so changing the override after setRequest makes
     * getRequest look under the new key and miss the stored request.
     */
    private Object getViewRequestTag() {
        return requestTagOverride != 0 ? view.getTag(requestTagOverride) : view.getTag(requestTagId);
    }

    private void setViewRequestTag(Object tag) {
        if (requestTagOverride != 0) {
            view.setTag(requestTagOverride, tag);
        } else {
            view.setTag(requestTagId, tag);
        }
    }

    public int getRequestTagId() {
        return requestTagOverride != 0 ? requestTagOverride : requestTagId;
    }

    /**
     * The default here is requestHolderTagId, a different key from holderTagId, which serves as
     * the default for background requests.
     */
    public int getHolderTagId() {
        return holderTagOverride != 0 ? holderTagOverride : requestHolderTagId;
    }

    public void setRequestTagId(int tagId) {
        this.requestTagOverride = tagId;
    }

    public void setSizeResolver(SizeResolver<T> resolver) {
        sizeDeterminer.resolver = resolver;
    }

    /**
     * The tag is cast without a type check, so a non-Request object under this key throws
     * ClassCastException.
     */
    @Override
    public Request getBackgroundRequest() {
        return (Request) view.getTag(backgroundTagOverride != 0 ? backgroundTagOverride : holderTagId);
    }

    @Override
    public void setBackgroundRequest(Request request) {
        view.setTag(backgroundTagOverride != 0 ? backgroundTagOverride : holderTagId, request);
    }

    public int getBackgroundTagId() {
        return backgroundTagOverride != 0 ? backgroundTagOverride : holderTagId;
    }

    public void setBackgroundTagId(int tagId) {
        backgroundTagOverride = tagId;
    }

    public void setCallback(LoadCallback<Z> callback) {
        this.callback = callback;
    }

    /**
     * Only forwards to the LoadCallback; nothing is applied to the view here.
     */
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (callback != null) {
            callback.onResourceReady(resource, transition);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (callback != null) {
            callback.onLoadFailed(errorDrawable);
        }
    }

    /**
     * A tag of 0 selects the default background key holderTagId.
     */
    public static boolean hasRequestTag(View view, int index, int tag) {
        return view.getTag(tag == 0 ? holderTagId : tag) != null;
    }

    /**
     * Only a BasePlaceHolderRequest found under the key is released; any other tag, or none, is
     * left alone.
     */
    public static void releasePlaceHolder(View view, int index, int tag) {
        Object tagObj = view.getTag(tag == 0 ? holderTagId : tag);
        if (tagObj instanceof BasePlaceHolderRequest) {
            final BasePlaceHolderRequest holder = (BasePlaceHolderRequest) tagObj;
            holder.release();
        }
    }

    /**
     * Uses the same validation as getRequest, but under the holder key from getHolderTagId.
     */
    @Override
    public Request getHolderRequest() {
        Object tag = view.getTag(getHolderTagId());
        Request request = null;
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException(
                        "You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public void setHolderRequest(Request request) {
        view.setTag(getHolderTagId(), request);
    }


    public void setHolderTagId(int tagId) {
        this.holderTagOverride = tagId;
    }

    /**
     * 如果isValidDimension中没有Integer.MIN_VALUE的判断，在LayoutParams.WRAP_CONTENT的情况下，会调用不了
     * {@link SizeReadyCallback#onSizeReady(int, int)}，也就无法开始请求
     */
    static final class SizeDeterminer {
        boolean waitForLayout;
        /**
         * When set, the resolver replaces the layout-param and padding computation entirely, and 0
         * is reported while a layout pass is pending.
         */
        SizeResolver resolver;
        /**
         * Holds callbacks waiting for a valid size; addCallback keeps out duplicates.
         */
        private final List<SizeReadyCallback> callbacks = new ArrayList<SizeReadyCallback>();
        private final View view;
        /**
         * At most one listener is registered at a time; clear sets it back to null so a later
         * addCallback can register a fresh one.
         */
        private PreDrawListener preDrawListener;

        SizeDeterminer(View view) {
            this.view = view;
        }

        private void notifyCallbacks(int width, int height) {
            // Iterates over a copy because a callback may add or remove callbacks while being
            // notified, which would otherwise break the iteration of the live list.
            List<SizeReadyCallback> currCallbacks = new ArrayList<SizeReadyCallback>(callbacks);
            for (SizeReadyCallback cb : currCallbacks) {
                cb.onSizeReady(width, height);
            }
        }

        /**
         * Runs from the pre-draw listener before each frame; with no callbacks waiting, or with
         * either dimension still invalid, it returns and keeps waiting.
         */
        void checkSizeAndNotify() {
            if (callbacks.isEmpty()) {
                return;
            }

            int currentWidth = computeWidth();
            int currentHeight = computeHeight();
            if (!isValidSize(currentWidth, currentHeight)) {
                return;
            }

            notifyCallbacks(currentWidth, currentHeight);
            // Clearing after notifying unregisters the listener and empties the list, so each
            // queued callback gets onSizeReady exactly once.
            clear();
        }

        void addCallback(SizeReadyCallback cb) {
            int currentWidth = computeWidth();
            int currentHeight = computeHeight();
            if (isValidSize(currentWidth, currentHeight)) {// 若请求view具有尺寸则直接回调
                cb.onSizeReady(currentWidth, currentHeight);
                return;
            }

            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // A callback queued when a listener already exists reuses it; only the first waiting
            // callback registers one.
            if (preDrawListener == null) {
                final ViewTreeObserver observer = view.getViewTreeObserver();
                preDrawListener = new PreDrawListener(this);
                observer.addOnPreDrawListener(preDrawListener);
            }
        }

        void removeCallback(SizeReadyCallback cb) {
            callbacks.remove(cb);
        }

        void clear() {
            if (preDrawListener != null) {
                final ViewTreeObserver observer = view.getViewTreeObserver();
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so that removal is skipped and only the reference is
                // dropped.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(preDrawListener);
                }
                preDrawListener = null;
            }
            callbacks.clear();
        }

        private boolean isValidSize(int currentWidth, int currentHeight) {
            return isValidDimension(currentWidth) && isValidDimension(currentHeight);
        }

        /**
         * Example: layout height 200, padding top 10 and bottom 10 gives 180 through
         * computeDimension.
         */
        private int computeHeight() {
            int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
            if(resolver != null) {
                if (view.isLayoutRequested()) {
                    return 0;
                }
                return resolver.measureHeight(view);
            }
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int layoutParamSize = layoutParams != null ? layoutParams.height : 0;
            return computeDimension(view.getHeight(), layoutParamSize, verticalPadding);
        }

        private int computeWidth() {
            if(resolver != null) {
                if (view.isLayoutRequested()) {
                    return 0;
                }
                return resolver.measureWidth(view);
            }
            int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int layoutParamSize = layoutParams != null ? layoutParams.width : 0;
            return computeDimension(view.getWidth(), layoutParamSize, horizontalPadding);
        }

        /**
         * 优先返回LayoutParams尺寸减去padding，其次返回view当前尺寸减去padding；
         * view不在布局中且为LayoutParams.WRAP_CONTENT时返回Integer.MIN_VALUE，否则返回0
         */
        private int computeDimension(int viewSize, int paramSize, int paddingSize) {
            int adjustedParamSize = paramSize - paddingSize;
            if (adjustedParamSize > 0) {
                return adjustedParamSize;
            }

            // Returning 0 here fails isValidDimension, which keeps the callback queued until the
            // pending layout completes.
            if (waitForLayout && view.isLayoutRequested()) {
                return 0;
            }

            int adjustedViewSize = viewSize - paddingSize;
            if (adjustedViewSize > 0) {
                return adjustedViewSize;
            }
            // Only when no layout is pending; while a layout is pending the same WRAP_CONTENT case
            // returns 0 and waits for that layout to complete.
            if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (TVCommonLog.isLogEnable(2)) {
                    TVCommonLog.i("OptionalViewTarget",
                            "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of"
                                    + " this device's screen dimensions. If you want to load the original image and"
                                    + " are ok with the corresponding memory cost and OOMs (depending on the input"
                                    + " size), use .override(Target.SIZE_ORIGINAL). Otherwise, use"
                                    + " LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed"
                                    + " dimension, or use .override() with fixed dimensions.");
                }
                return Integer.MIN_VALUE;
            }

            return 0;
        }

        private boolean isValidDimension(int dimen) {
            //if dimen == Integer.MIN_VALUE, it shouldn't be ignored
            return dimen > 0 || dimen == Integer.MIN_VALUE;
        }

        /**
         * Holds the determiner weakly so the view's observer does not keep it, its view or its
         * callbacks reachable; once collected, each pre-draw does nothing.
         */
        private static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            private final WeakReference<SizeDeterminer> sizeDeterminer;

            PreDrawListener(SizeDeterminer sizeDeterminer) {
                this.sizeDeterminer = new WeakReference<SizeDeterminer>(sizeDeterminer);
            }

            @Override
            public boolean onPreDraw() {
                if (TVCommonLog.isLogEnable(0)) {
                    TVCommonLog.v("OptionalViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                SizeDeterminer sizeDeterminer = this.sizeDeterminer.get();
                if (sizeDeterminer != null) {
                    sizeDeterminer.checkSizeAndNotify();
                }
                // Returning true lets the current frame proceed; the check never cancels drawing.
                return true;
            }
        }
    }
}

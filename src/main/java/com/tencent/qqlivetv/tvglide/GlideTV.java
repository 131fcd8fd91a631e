/*
 * Wraps Glide so callers can load images into views, UI components and custom targets from any
 * thread. A RequestManager is picked by thread and owner. On the main thread most owners use
 * Glide.with, while views and background callers share one lazily built application-wide manager
 * whose Lifecycle ignores every listener. Each into overload builds or adapts a target, adjusts
 * downsampling to the ImageView scale type where none was chosen, and adds a shared logging
 * listener. It then hands the request to AttachedViewRequest, TagRequest or TargetRequest. cancel
 * clears the background request kept on a target, and tearDown resets Glide together with the
 * cached manager.
 */
package com.tencent.qqlivetv.tvglide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.kit.DrawableSetter;
import com.lanvenex.video.kit.DrawableTagSetter;
import com.lanvenex.video.kit.ImageViewTagSetter;
import com.lanvenex.video.kit.ViewTagSetter;
import com.tencent.qqlivetv.tvglide.request.AttachedViewRequest;
import com.tencent.qqlivetv.tvglide.request.TagRequest;
import com.tencent.qqlivetv.tvglide.request.TargetRequest;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;
import com.tencent.qqlivetv.tvglide.target.DrawableViewTarget;
import com.tencent.qqlivetv.tvglide.target.TagSetterTarget;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;
import com.tencent.qqlivetv.tvglide.target.tag.WeakUikitTagSetter;
import com.tencent.qqlivetv.tvglide.target.tag.WeakViewTagSetter;
import com.tencent.qqlivetv.uikit.LifecycleComponent;
import com.tencent.qqlivetv.uikit.UikitComponent;
import com.tencent.qqlivetv.utils.ThreadUtils;

import java.util.List;

public class GlideTV {
    private static final String TAG = "GlideTV";
    /**
     * Memory-only option that the UikitComponent URL overloads set to the raw url in debug builds.
     * Being a memory option, it is not part of the disk cache key.
     */
    public static final Option<String> DEBUG_URL = Option.memory("DEBUG_URL");
    /**
     * Read once at class load. Later changes to the debug flag do not affect this constant.
     */
    private static final boolean DEBUG = TVCommonLog.isDebug();
    /**
     * Added to every request built through the into overloads. It logs failures and successes and
     * always returns false, so Glide still notifies the target.
     */
    private static final LoggingListener mErrorListener = new LoggingListener();
    private static String mPictureFormat;
    /**
     * Volatile so the double-checked locking in getBackgroundRequestManager publishes a fully
     * built manager to other threads.
     */
    private static volatile RequestManager mBackgroundRequests = null;

    private GlideTV() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    @SuppressLint({"VisibleForTests"})
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint({"VisibleForTests"})
    public static void init(Context context, GlideBuilder glideBuilder) {
        Glide.init(context, glideBuilder);
    }

    @SuppressLint({"VisibleForTests"})
    public static void tearDown() {
        Glide.tearDown();
        // Cleared so that the next background call builds a new manager on the new Glide instance
        // instead of keeping one tied to the torn-down Glide.
        mBackgroundRequests = null;
    }

    public static RequestManager with(Context context) {
        // An application context is passed to Glide.with even off the main thread. Any other
        // context used off the main thread goes to the shared background manager.
        if (ThreadUtils.isMainThread() || context == context.getApplicationContext()) {
            return Glide.with(context);
        }
        return getBackgroundRequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        if (ThreadUtils.isMainThread()) {
            return Glide.with(activity);
        }
        return getBackgroundRequestManager(activity);
    }

    public static RequestManager with(FragmentActivity fragmentActivity) {
        if (ThreadUtils.isMainThread()) {
            return Glide.with(fragmentActivity);
        }
        return getBackgroundRequestManager(fragmentActivity);
    }

    public static RequestManager with(Fragment fragment) {
        if (ThreadUtils.isMainThread()) {
            return Glide.with(fragment);
        }
        // Off the main thread, the shared manager is created from the fragment's context.
        return getBackgroundRequestManager(fragment.getContext());
    }

    @Deprecated
    public static RequestManager with(android.app.Fragment fragment) {
        if (ThreadUtils.isMainThread()) {
            return Glide.with(fragment);
        }
        // The deprecated platform fragment falls back to its activity as the context for the
        // background manager.
        return getBackgroundRequestManager(fragment.getActivity());
    }

    /**
     * Always uses the shared background manager, on any thread. The view's context matters only
     * for the first call, which creates that manager.
     */
    public static RequestManager with(View view) {
        return getBackgroundRequestManager(view.getContext());
    }

    public static RequestManager with(UikitComponent component) {
        // Loads are bound to the component's root view.
        return with(component.getView());
    }

    private static class LoggingListener implements RequestListener {
        private LoggingListener() {
        }

        @Override
        public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
            // Null models and empty strings fail silently. Any other model gets a short log line
            // now and a detailed one via the dispatcher.
            if (model != null) {
                if (model instanceof CharSequence) {
                    if (!TextUtils.isEmpty((CharSequence) model)) {
                        TVCommonLog.e("GlideTV", "onLoadFailed " + model);
                        // The 0 ms postDelayed defers the costlier root-cause dump to the
                        // dispatcher. With no dispatcher it runs inline before this method
                        // returns.
                        GlideDispatcher.postDelayed(() -> printUrlError(model, glideException), 0);
                    }
                } else {
                    TVCommonLog.e("GlideTV", "onLoadFailed " + model);
                    GlideDispatcher.postDelayed(() -> printModelError(model, glideException), 0);
                }
            }
            return false;
        }

        private static void printUrlError(Object model, GlideException glideException) {
            GlideTV.printError(model, glideException);
        }

        private static void printModelError(Object model, GlideException glideException) {
            GlideTV.printError(model, glideException);
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Both the class-load DEBUG flag and the current debug state must be on for success to
            // be logged.
            if (GlideTV.DEBUG && TVCommonLog.isDebug()) {
                TVCommonLog.d("GlideTV", "onResourceReady " + model);
            }
            return false;
        }
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, String url, DrawableSetter drawableSetter) {
        // Zero for all three tag ids forwards the defaults to DrawableViewTarget unchanged.
        return into(v, url, drawableSetter, 0, 0, 0);
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, String url, DrawableSetter drawableSetter, int requestTagId, int backgroundTagId, int holderTagId) {
        // The Drawable request comes from with(View), so it always uses the background manager.
        return into(v, with(v).asDrawable().load(url), drawableSetter, requestTagId, backgroundTagId, holderTagId);
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, RequestBuilder<Drawable> requestBuilder, DrawableSetter drawableSetter) {
        return into(v, requestBuilder, drawableSetter, 0, 0, 0);
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, RequestBuilder<Drawable> requestBuilder, DrawableSetter drawableSetter, int requestTagId, int backgroundTagId, int holderTagId) {
        // The target carries the tag ids under which the request, background request and
        // placeholder holder are stored on the view.
        DrawableViewTarget drawableViewTarget = new DrawableViewTarget(v, drawableSetter);
        drawableViewTarget.setRequestTagId(requestTagId);
        drawableViewTarget.setBackgroundTagId(backgroundTagId);
        drawableViewTarget.setHolderTagId(holderTagId);
        return into(v, requestBuilder, drawableViewTarget);
    }

    public static <V extends View, TranscodeType> CustomTarget<TranscodeType> into(V v, RequestBuilder<TranscodeType> requestBuilder, ViewTarget<V, TranscodeType> viewTarget) {
        // The scale type is taken from the target's view, which must be an ImageView for any
        // adaptation to happen.
        RequestBuilder<TranscodeType> listened = fitForScaleType(requestBuilder, viewTarget.getView()).addListener(mErrorListener);
        if (ThreadUtils.isMainThread()) {
            AttachedViewRequest attachedViewRequest = AttachedViewRequest.obtain(listened, viewTarget);
            // A view that is already attached gets no new attach callback, so the request is
            // started by calling the handler directly. A detached view is left to its attach
            // event.
            if (ViewCompat.isAttachedToWindow(v)) {
                attachedViewRequest.onViewAttachedToWindow(v);
            }
        } else {
            // Off the main thread the view's attached state is not read, and obtain is the only
            // step taken.
            AttachedViewRequest.obtain(listened, viewTarget);
        }
        return viewTarget;
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, String url, DrawableTagSetter drawableTagSetter) {
        return into(v, url, drawableTagSetter, (DrawableSetter) null);
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, String url, DrawableTagSetter drawableTagSetter, DrawableSetter drawableSetter) {
        TagSetterTarget tagSetterTarget = new TagSetterTarget(v, drawableTagSetter);
        tagSetterTarget.setDrawableSetter(drawableSetter);
        return into(v, with(v).asDrawable().load(url), tagSetterTarget);
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, RequestBuilder<Drawable> requestBuilder, DrawableTagSetter drawableTagSetter, DrawableSetter drawableSetter) {
        TagSetterTarget tagSetterTarget = new TagSetterTarget(v, drawableTagSetter);
        tagSetterTarget.setDrawableSetter(drawableSetter);
        return into(v, requestBuilder, tagSetterTarget);
    }

    public static <V extends View> CustomTarget<Drawable> into(V v, RequestBuilder<Drawable> requestBuilder, TagSetterTarget<V> tagSetterTarget) {
        DrawableSetter drawableSetter = tagSetterTarget.getDrawableSetter();
        if (drawableSetter != null) {
            // The caller's setter is wrapped in a WeakViewTagSetter together with the view and tag
            // setter before loading. A null setter is left as null.
            tagSetterTarget.setDrawableSetter(new WeakViewTagSetter(v, drawableSetter, tagSetterTarget.getTagSetter()));
        }
        // The scale type comes from the tag setter target rather than from the view's class, so
        // non-ImageView views can still be adapted.
        RequestBuilder<Drawable> listened = fitForScaleType(requestBuilder, tagSetterTarget.getScaleType()).addListener(mErrorListener);
        if (ThreadUtils.isMainThread()) {
            TagRequest tagRequest = TagRequest.obtain(listened, tagSetterTarget);
            if (ViewCompat.isAttachedToWindow(v)) {
                tagRequest.onViewAttachedToWindow(v);
            }
        } else {
            TagRequest.obtain(listened, tagSetterTarget);
        }
        return tagSetterTarget;
    }

    public static CustomTarget<Drawable> into(UikitComponent component, String url, DrawableTagSetter drawableTagSetter) {
        return into(component, url, drawableTagSetter, (DrawableSetter) null);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, RequestBuilder<Drawable> requestBuilder, DrawableTagSetter drawableTagSetter) {
        return into(component, requestBuilder, drawableTagSetter, (DrawableSetter) null);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, String url, View view, DrawableSetter drawableSetter) {
        // The request uses the component's root view, but the image goes to the separately passed
        // view.
        RequestBuilder<Drawable> requestBuilder = with(component.getView()).asDrawable().load(url);
        if (DEBUG) {
            requestBuilder = requestBuilder.set(DEBUG_URL, url);
        }
        return into(component, requestBuilder, view, drawableSetter);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, RequestBuilder<Drawable> requestBuilder, View view) {
        // An ImageView takes the ImageViewTagSetter path, which supplies a drawable setter. Any
        // other view gets only a ViewTagSetter with a null drawable setter.
        if (view instanceof ImageView) {
            return into(component, requestBuilder, ((ImageView) view));
        }
        return into(component, requestBuilder, new ViewTagSetter(view));
    }

    public static CustomTarget<Drawable> into(UikitComponent component, RequestBuilder<Drawable> requestBuilder, View view, DrawableSetter drawableSetter) {
        return into(component, requestBuilder, new ViewTagSetter(view), drawableSetter);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, String url, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = with(component.getView()).asDrawable().load(url);
        if (DEBUG) {
            requestBuilder = requestBuilder.set(DEBUG_URL, url);
        }
        return into(component, requestBuilder, imageView);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, RequestBuilder<Drawable> requestBuilder, ImageView imageView) {
        ImageViewTagSetter imageViewTagSetter = new ImageViewTagSetter(imageView);
        // One ImageViewTagSetter serves as both tag setter and drawable setter. The drawable
        // setter is therefore non-null and will be wrapped in WeakUikitTagSetter.
        return into(component, requestBuilder, imageViewTagSetter, imageViewTagSetter);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, String url, DrawableTagSetter drawableTagSetter, DrawableSetter drawableSetter) {
        RequestBuilder<Drawable> requestBuilder = with(component.getView()).asDrawable().load(url);
        if (DEBUG) {
            requestBuilder = requestBuilder.set(DEBUG_URL, url);
        }
        return into(component, requestBuilder, drawableTagSetter, drawableSetter);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, RequestBuilder<Drawable> requestBuilder, DrawableTagSetter drawableTagSetter, DrawableSetter drawableSetter) {
        // The target is tied to the component's root view, not to the view receiving the image.
        TagSetterTarget tagSetterTarget = new TagSetterTarget(component.getView(), drawableTagSetter);
        tagSetterTarget.setDrawableSetter(drawableSetter);
        return into(component, requestBuilder, tagSetterTarget);
    }

    public static CustomTarget<Drawable> into(UikitComponent component, RequestBuilder<Drawable> requestBuilder, TagSetterTarget<View> tagSetterTarget) {
        DrawableSetter drawableSetter = tagSetterTarget.getDrawableSetter();
        if (drawableSetter != null) {
            // Whenever a drawable setter is present, the component must also be a
            // LifecycleComponent, or this cast throws ClassCastException.
            tagSetterTarget.setDrawableSetter(new WeakUikitTagSetter((LifecycleComponent) component, drawableSetter, tagSetterTarget.getTagSetter()));
        }
        RequestBuilder<Drawable> listened = fitForScaleType(requestBuilder, tagSetterTarget.getScaleType()).addListener(mErrorListener);
        if (ThreadUtils.isMainThread()) {
            // The component is passed to TagRequest along with the request and target. The
            // attached check below uses the target's view, which is the component's root view.
            TagRequest tagRequest = TagRequest.obtain(component, listened, tagSetterTarget);
            if (ViewCompat.isAttachedToWindow(tagSetterTarget.getView())) {
                tagRequest.onViewAttachedToWindow(tagSetterTarget.getView());
            }
        } else {
            TagRequest.obtain(component, listened, tagSetterTarget);
        }
        return tagSetterTarget;
    }

    public static CustomTarget<Drawable> into(FragmentActivity fragmentActivity, String url, CustomTarget<Drawable> customTarget) {
        return into(fragmentActivity, with(fragmentActivity).asDrawable().load(url), customTarget);
    }

    public static CustomTarget<Bitmap> intoBitmap(FragmentActivity fragmentActivity, String url, CustomTarget<Bitmap> customTarget) {
        return into(fragmentActivity, with(fragmentActivity).asBitmap().load(url), customTarget);
    }

    public static <TranscodeType> CustomTarget<TranscodeType> into(FragmentActivity fragmentActivity, RequestBuilder<TranscodeType> requestBuilder, CustomTarget<TranscodeType> customTarget) {
        // Uses Glide.with on the activity directly, whatever the thread, and starts the request at
        // once.
        TargetRequest.obtain(requestBuilder.addListener(mErrorListener), customTarget, Glide.with(fragmentActivity)).start();
        return customTarget;
    }

    public static CustomTarget<Drawable> into(Fragment fragment, String url, CustomTarget<Drawable> customTarget) {
        return into(fragment, with(fragment).asDrawable().load(url), customTarget);
    }

    public static CustomTarget<Bitmap> intoBitmap(Fragment fragment, String url, CustomTarget<Bitmap> customTarget) {
        return into(fragment, with(fragment).asBitmap().load(url), customTarget);
    }

    public static <TranscodeType> CustomTarget<TranscodeType> into(Fragment fragment, RequestBuilder<TranscodeType> requestBuilder, CustomTarget<TranscodeType> customTarget) {
        // As with the activity overload, the manager comes from Glide.with on the fragment, and
        // the request starts immediately.
        TargetRequest.obtain(requestBuilder.addListener(mErrorListener), customTarget, Glide.with(fragment)).start();
        return customTarget;
    }

    public static CustomTarget<Drawable> into(Context context, String url, CustomTarget<Drawable> customTarget) {
        return into(context, with(context).asDrawable().load(url), customTarget);
    }

    public static <TranscodeType> CustomTarget<TranscodeType> into(Context context, RequestBuilder<TranscodeType> requestBuilder, CustomTarget<TranscodeType> customTarget) {
        // Starts immediately with Glide.with on the context, skipping the thread-based choice made
        // in with(Context).
        TargetRequest.obtain(requestBuilder.addListener(mErrorListener), customTarget, Glide.with(context)).start();
        return customTarget;
    }

    @Deprecated
    public static void removeBackgroundRequest(CustomTarget<?> customTarget) {
        cancel(customTarget);
    }

    /**
     * Clears only the background request kept on the target. A null target, or a target with no
     * such request, is a no-op.
     */
    public static void cancel(CustomTarget<?> customTarget) {
        if (customTarget != null) {
            com.bumptech.glide.request.Request backgroundRequest = customTarget.getBackgroundRequest();
            if (backgroundRequest != null) {
                backgroundRequest.clear();
            }
        }
    }

    public static void cancel(View view) {
        cancel(view, 0, 0, 0);
    }

    public static void cancel(View view, int requestTagId, int backgroundTagId, int holderTagId) {
        cancel(view, null, requestTagId, backgroundTagId, holderTagId);
    }

    public static void cancel(View view, DrawableTagSetter drawableTagSetter) {
        cancel(view, drawableTagSetter, 0, 0, 0);
    }

    /**
     * Builds a throwaway target just to reach the request stored on the view. When a tag setter is
     * given, a TagSetterTarget is used and the three tag ids are ignored. A null view is a no-op.
     */
    private static void cancel(View view, DrawableTagSetter drawableTagSetter, int requestTagId, int backgroundTagId, int holderTagId) {
        if (view != null) {
            DrawableViewTarget drawableViewTarget;
            if (drawableTagSetter != null) {
                drawableViewTarget = new TagSetterTarget(view, drawableTagSetter);
            } else {
                drawableViewTarget = new DrawableViewTarget(view, null);
                drawableViewTarget.setRequestTagId(requestTagId);
                drawableViewTarget.setBackgroundTagId(backgroundTagId);
                drawableViewTarget.setHolderTagId(holderTagId);
            }
            cancel(drawableViewTarget);
        }
    }

    /**
     * Double-checked locking builds one manager per process until tearDown. It uses Glide from the
     * application context, a Lifecycle that ignores listeners, and a tree node with no
     * descendants. The context passed to later calls is ignored.
     */
    private static RequestManager getBackgroundRequestManager(Context context) {
        if (mBackgroundRequests == null) {
            synchronized (GlideTV.class) {
                if (mBackgroundRequests == null) {
                    Context applicationContext = context.getApplicationContext();
                    mBackgroundRequests = new RequestManager(get(applicationContext), new NoOpListener(), java.util.Collections::emptySet, applicationContext);
                }
            }
        }
        return mBackgroundRequests;
    }

    /**
     * Because addListener discards its argument, the background manager is never told of start,
     * stop or destroy events.
     */
    private static class NoOpListener implements Lifecycle {
        private NoOpListener() {
        }

        @Override
        public void addListener(LifecycleListener listener) {
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }

    /**
     * Maps the scale type onto a Glide transformation only when the caller set none. For example,
     * CENTER_CROP adds centerCrop, FIT_START and FIT_END both add fitCenter, and FIT_XY adds
     * centerInside. CENTER and MATRIX return the builder unchanged.
     */
    public static <TranscodeType> RequestBuilder<TranscodeType> fitForScaleType(RequestBuilder<TranscodeType> requestBuilder, ImageView.ScaleType scaleType) {
        // only adapt requests that still use the default downsampling and carry no transformation
        if (scaleType != null && requestBuilder.getOptions().get(DownsampleStrategy.OPTION) == DownsampleStrategy.DEFAULT && requestBuilder.getTransformations().size() <= 0) {
            switch (scaleType) {
                case CENTER_CROP:
                    return requestBuilder.centerCrop();
                case CENTER_INSIDE:
                    return requestBuilder.centerInside();
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    return requestBuilder.fitCenter();
                case FIT_XY:
                    return requestBuilder.centerInside();
                default:
                    break;
            }
        }
        return requestBuilder;
    }

    public static <TranscodeType> RequestBuilder<TranscodeType> fitForScaleType(RequestBuilder<TranscodeType> requestBuilder, View view) {
        // A view that is not an ImageView has no scale type, so its builder is returned untouched.
        return !(view instanceof ImageView) ? requestBuilder : fitForScaleType(requestBuilder, ((ImageView) view).getScaleType());
    }

    /**
     * Logs the whole exception, then each root cause numbered from one. Two causes are logged as
     * "1 of 2" and "2 of 2".
     */
    private static void printError(Object model, GlideException glideException) {
        TVCommonLog.e("GlideTV", "onLoadFailed detail, url=" + model, glideException);
        List<Throwable> rootCauses = glideException.getRootCauses();
        int size = rootCauses.size();
        for (int i = 0; i < size; i++) {
            TVCommonLog.e("GlideTV", "Root cause (" + (i + 1) + " of " + size + ")", rootCauses.get(i));
        }
    }

    /**
     * The picture format is only stored and returned here and is not read anywhere else in this
     * class.
     */
    public static String getPictureFormat() {
        return mPictureFormat;
    }

    public static void setPictureFormat(String format) {
        mPictureFormat = format;
    }
}

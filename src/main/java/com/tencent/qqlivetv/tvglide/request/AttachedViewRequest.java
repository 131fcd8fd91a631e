/*
 * Ties a pooled background request to a view's window attachment, so attaching the view calls
 * begin and detaching calls pause. obtain reuses the request already stored as the target's
 * background request, replacing only its builder; otherwise it takes an instance from the pool and
 * builds it for the target. Building moves the attach listener from any earlier view to the new
 * one. clear unhooks the listener before the base clear, and recycle returns the instance to the
 * pool.
 */
package com.tencent.qqlivetv.tvglide.request;

import android.support.annotation.RestrictTo;
import android.support.v4.util.Pools;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.pool.FactoryPools;
import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;

/**
 * 根据View的attach状态自动启动和终止
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AttachedViewRequest<TranscodeType> extends ViewPlaceHolderRequest<View, TranscodeType>
        implements View.OnAttachStateChangeListener, FactoryPools.Poolable {

    /**
     * Instances come from a shared pool created with a size of 150 and return to it from recycle(), so a
     * released request must not be used again.
     */
    private static final Pools.Pool<AttachedViewRequest> pool = FactoryPools.threadSafe(150, AttachedViewRequest::new);

    public static <V extends View, TranscodeType> AttachedViewRequest<TranscodeType> obtain(RequestBuilder<TranscodeType> requestBuilder, ViewTarget<V, TranscodeType> placeHolderTarget) {
        AttachedViewRequest<TranscodeType> request;
        Request lastRequest = placeHolderTarget.getBackgroundRequest();
        // A reused request already has its listener on the view, so only the builder is swapped
        // and no second listener is added.
        if (lastRequest instanceof AttachedViewRequest) {
            request = (AttachedViewRequest<TranscodeType>) lastRequest;
            request.setRequestBuilder(requestBuilder);
        } else {
            // Each call that misses takes a fresh or recycled instance; buildRequest below binds
            // it to this target's view.
            request = pool.acquire();
            request.buildRequest(requestBuilder, placeHolderTarget);
        }

        return request;
    }

    protected AttachedViewRequest() {
    }

    @Override
    protected void buildRequest(RequestBuilder<TranscodeType> requestBuilder, ViewTarget placeHolderTarget) {
        // Remove the listener from the previously bound view first, otherwise a pooled instance
        // would still react to the old view's attach changes.
        if (getTarget() != null) {
            getTarget().getView().removeOnAttachStateChangeListener(this);
        }
        super.buildRequest(requestBuilder, placeHolderTarget);
        placeHolderTarget.getView().addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (debug && TVCommonLog.isDebug()) {
            TVCommonLog.d(getLogTag(), "onViewAttachedToWindow");
        }
        begin();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (debug && TVCommonLog.isDebug()) {
            TVCommonLog.d(getLogTag(), "onViewDetachedFromWindow");
        }
        pause();
    }

    @Override
    public void clear() {
        // The listener is removed before the base clear, so a later attach of the view cannot call
        // begin on a cleared request.
        getTarget().clearRequestState();
        getTarget().getView().removeOnAttachStateChangeListener(this);
        super.clear();
    }

    @Override
    public void recycle() {
        super.recycle();
        // Release comes last because the pool may hand this instance to another caller as soon as
        // it is released.
        pool.release(this);
    }
}

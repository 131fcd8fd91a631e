package com.tencent.qqlivetv.tvglide.request;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;
import com.tencent.qqlivetv.tvglide.target.SizeResolver;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;

/**
 * A request kept on its target as the background request while the image loads. It holds the
 * request builder and starts the real Glide request into the target on begin; pause and clear
 * stop it again, and recycle drops the builder and the target.
 */
public abstract class BasePlaceHolderRequest implements Request, FactoryPools.Poolable {
    protected boolean debug = false;
    private final StateVerifier stateVerifier = StateVerifier.newInstance();
    private RequestBuilder requestBuilder;
    private CustomTarget placeHolderTarget;
    private boolean started = false;
    private boolean cleared = false;

    /**
     * Binds the builder and the target to this request and records it as the target's background
     * request. A size resolver, when given, measures a view target.
     */
    @SuppressWarnings("unchecked")
    protected void applyRequest(RequestBuilder requestBuilder, CustomTarget placeHolderTarget, SizeResolver sizeResolver) {
        this.requestBuilder = requestBuilder;
        this.placeHolderTarget = placeHolderTarget;
        this.cleared = false;
        if (sizeResolver != null && placeHolderTarget instanceof ViewTarget) {
            ((ViewTarget) placeHolderTarget).setSizeResolver(sizeResolver);
        }
        placeHolderTarget.setBackgroundRequest(this);
    }

    /**
     * Swaps the builder; a started request is restarted with it.
     */
    public void setRequestBuilder(RequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
        if (started) {
            pause();
            begin();
        }
    }

    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public CustomTarget getPlaceHolderTarget() {
        return placeHolderTarget;
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * The manager that clears the target's real request: by default the one of the target's
     * view.
     */
    protected RequestManager getRequestManager() {
        if (placeHolderTarget instanceof ViewTarget) {
            View view = ((ViewTarget) placeHolderTarget).getView();
            if (view != null) {
                return Glide.with(view.getContext().getApplicationContext());
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void begin() {
        if (requestBuilder == null || placeHolderTarget == null) {
            return;
        }
        started = true;
        cleared = false;
        requestBuilder.into(placeHolderTarget);
    }

    /**
     * Stops the real request; begin starts it again.
     */
    public void pause() {
        started = false;
        if (placeHolderTarget == null) {
            return;
        }
        RequestManager manager = getRequestManager();
        if (manager != null) {
            manager.clear(placeHolderTarget);
        } else {
            Request request = placeHolderTarget.getRequest();
            if (request != null) {
                request.clear();
                placeHolderTarget.setRequest(null);
            }
        }
    }

    @Override
    public void clear() {
        pause();
        cleared = true;
        if (placeHolderTarget != null && placeHolderTarget.getBackgroundRequest() == this) {
            placeHolderTarget.setBackgroundRequest(null);
        }
    }

    /**
     * Clears the request and gives it back.
     */
    public void release() {
        clear();
        recycle();
    }

    private Request realRequest() {
        return placeHolderTarget == null ? null : placeHolderTarget.getRequest();
    }

    @Override
    public boolean isRunning() {
        Request request = realRequest();
        return started && request != null && request.isRunning();
    }

    @Override
    public boolean isComplete() {
        Request request = realRequest();
        return request != null && request.isComplete();
    }

    @Override
    public boolean isResourceSet() {
        Request request = realRequest();
        return request != null && request.isResourceSet();
    }

    @Override
    public boolean isCleared() {
        return cleared;
    }

    @Override
    public boolean isFailed() {
        Request request = realRequest();
        return request != null && request.isFailed();
    }

    @Override
    public void recycle() {
        requestBuilder = null;
        placeHolderTarget = null;
        started = false;
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        return other instanceof BasePlaceHolderRequest
                && ((BasePlaceHolderRequest) other).requestBuilder == requestBuilder
                && ((BasePlaceHolderRequest) other).placeHolderTarget == placeHolderTarget;
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}

/*
 * Base target that reports a fixed size, validated at construction, and keeps a background request
 * beside the usual request slot. Lifecycle start and stop are forwarded to the background request
 * when it is a Glide LifecycleListener.
 */
package com.tencent.qqlivetv.tvglide.target;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * 自定义Target，支持背景请求
 *
 * @param <Z> 资源类型
 */
public abstract class CustomTarget<Z> extends com.bumptech.glide.request.target.BaseTarget<Z> {
    private final int width;
    private final int height;
    private Request mRequest;
    private Request mBackground;

    public CustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        // Example: (100, 50) and (SIZE_ORIGINAL, SIZE_ORIGINAL) pass; (0, 50) throws.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height);
        }
        this.width = width;
        this.height = height;
    }

    public Request getBackgroundRequest() {
        return mBackground;
    }

    public void setBackgroundRequest(Request request) {
        mBackground = request;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Answers at once with the constructor size, so no callback is ever held and
        // removeCallback has nothing to remove.
        cb.onSizeReady(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onStart() {
        Request request = getBackgroundRequest();
        // Any other background request type, or null, is ignored.
        if (request instanceof LifecycleListener) {
            ((LifecycleListener) request).onStart();
        }
    }

    @Override
    public void onStop() {
        Request request = getBackgroundRequest();
        if (request instanceof LifecycleListener) {
            ((LifecycleListener) request).onStop();
        }
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }
}

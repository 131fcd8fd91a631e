/*
 * View target that keeps its Glide request and its background request in plain fields of this
 * object; each getter returns exactly what its setter last stored, null at first.
 */
package com.tencent.qqlivetv.tvglide.target;

import android.view.View;

import com.bumptech.glide.request.Request;

/**
 * 继承于ViewTarget，并支持request的底层target
 *
 * @param <T> View类型
 * @param <Z> 资源类型
 */
public class RequestViewTarget<T extends View, Z> extends ViewTarget<T, Z> {

    private Request backgroundRequest;
    private Request request;

    public RequestViewTarget(T view) {
        super(view);
    }

    @Override
    public Request getBackgroundRequest() {
        return backgroundRequest;
    }

    @Override
    public void setBackgroundRequest(Request request) {
        backgroundRequest = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }
}

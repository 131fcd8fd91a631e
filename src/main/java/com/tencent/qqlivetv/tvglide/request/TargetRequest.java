package com.tencent.qqlivetv.tvglide.request;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;

/**
 * Request that loads into a custom target at once, bound to the request manager of the host
 * (activity, fragment or context) that it was made for.
 */
public class TargetRequest extends BasePlaceHolderRequest {
    private RequestManager requestManager;

    public static <T> TargetRequest obtain(RequestBuilder<T> requestBuilder, CustomTarget<T> target, RequestManager requestManager) {
        TargetRequest request = new TargetRequest();
        request.requestManager = requestManager;
        request.applyRequest(requestBuilder, target, null);
        return request;
    }

    public void start() {
        begin();
    }

    @Override
    protected RequestManager getRequestManager() {
        return requestManager;
    }
}

/*
 * Adds view handling to the placeholder request. buildRequest picks a size resolver from the
 * builder's override size and passes it, with the target, to applyRequest. getTarget returns the
 * stored placeholder target as a view target.
 */
package com.tencent.qqlivetv.tvglide.request;

import android.support.annotation.RestrictTo;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Util;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;
import com.tencent.qqlivetv.tvglide.target.SizeResolver;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;

/**
 * 带View参数的BasePlaceHolderRequest
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ViewPlaceHolderRequest<V extends View, TranscodeType> extends BasePlaceHolderRequest {

    protected void buildRequest(RequestBuilder<TranscodeType> requestBuilder, ViewTarget placeHolderTarget) {
        // The view is read from the target here, so the target must already hold a view when the
        // request is built.
        applyRequest(requestBuilder, placeHolderTarget, resolveSizeProvider(requestBuilder, placeHolderTarget.getView()));
    }

    @Override
    protected void applyRequest(RequestBuilder requestBuilder, CustomTarget placeHolderTarget, SizeResolver imageSize) {
        super.applyRequest(requestBuilder, placeHolderTarget, imageSize);
    }

    public ViewTarget<V, TranscodeType> getTarget() {
        // The cast to ViewTarget is checked here, so this throws ClassCastException if the request
        // was applied with some other CustomTarget.
        return (ViewTarget<V, TranscodeType>) getPlaceHolderTarget();
    }

    /**
     * A builder with a valid override size gives that size; otherwise null, and the view target
     * measures its view.
     */
    private SizeResolver resolveSizeProvider(RequestBuilder<TranscodeType> target, View view) {
        final int width = target.getOverrideWidth();
        final int height = target.getOverrideHeight();
        // Example: an override of 200 by 100 yields a resolver that reports 200 wide and 100 high
        // for any view; Glide's isValidDimensions also accepts SIZE_ORIGINAL for both.
        if (Util.isValidDimensions(width, height)) {
            return new SizeResolver<View>() {
                @Override
                public int measureHeight(View obj) {
                    return height;
                }

                @Override
                public int measureWidth(View obj) {
                    return width;
                }
            };
        }
        return null;
    }
}

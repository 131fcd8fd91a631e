package com.tencent.qqlivetv.tvglide.request;

import android.support.annotation.RestrictTo;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.a_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.j;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;

/**
 * 带View参数的BasePlaceHolderRequest
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ViewPlaceHolderRequest<V extends View, TranscodeType> extends BasePlaceHolderRequest {

    /**
     * The size comes from the builder itself when it offers one, so the view's own size is used
     * only as the last resort.
     */
    protected void buildRequest(RequestBuilder<TranscodeType> requestBuilder, ViewTarget placeHolderTarget) {
        applyRequest(requestBuilder, placeHolderTarget, resolveSizeProvider(requestBuilder, placeHolderTarget.getView()));
    }

    @Override
    protected void applyRequest(RequestBuilder<TranscodeType> requestBuilder, ViewTarget placeHolderTarget, a_2 imageSize) {
        super.applyRequest(requestBuilder, placeHolderTarget, imageSize);
    }

    public ViewTarget<V, TranscodeType> getTarget() {
        return (ViewTarget<V, TranscodeType>) getPlaceHolderTarget();
    }

    /**
     * c_2 is checked before j, so a builder that is both takes the c_2 size; only builders that
     * are neither fall back to a_2.a(view).
     */
    private a_2 resolveSizeProvider(RequestBuilder<TranscodeType> target, View view) {
        if (target instanceof c_2) {
            return ((c_2) target).a();
        }
        if (target instanceof j) {
            return ((j) target).a();
        }
        return a_2.a(view);
    }
}

package com.tencent.qqlivetv.tvglide.request;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.Request;
import com.tencent.qqlivetv.tvglide.target.TagSetterTarget;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;
import com.tencent.qqlivetv.uikit.UikitComponent;

/**
 * Request that loads into a tag setter target. Like AttachedViewRequest it starts while the
 * target's view is attached to a window and stops when it is detached.
 */
public class TagRequest extends ViewPlaceHolderRequest<View, Drawable> implements View.OnAttachStateChangeListener {

    /**
     * A target that already holds a TagRequest keeps it and only gets the new builder.
     */
    public static <V extends View> TagRequest obtain(RequestBuilder<Drawable> requestBuilder, TagSetterTarget<V> target) {
        Request lastRequest = target.getBackgroundRequest();
        if (lastRequest instanceof TagRequest) {
            TagRequest request = (TagRequest) lastRequest;
            request.setRequestBuilder(requestBuilder);
            return request;
        }
        TagRequest request = new TagRequest();
        request.buildRequest(requestBuilder, target);
        return request;
    }

    /**
     * The component's request follows the attach state of the target's view as well.
     */
    public static TagRequest obtain(UikitComponent component, RequestBuilder<Drawable> requestBuilder, TagSetterTarget<View> target) {
        return obtain(requestBuilder, target);
    }

    protected TagRequest() {
    }

    @Override
    protected void buildRequest(RequestBuilder<Drawable> requestBuilder, ViewTarget placeHolderTarget) {
        if (getTarget() != null) {
            getTarget().getView().removeOnAttachStateChangeListener(this);
        }
        super.buildRequest(requestBuilder, placeHolderTarget);
        placeHolderTarget.getView().addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        begin();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        pause();
    }

    @Override
    public void clear() {
        if (getTarget() != null) {
            getTarget().getView().removeOnAttachStateChangeListener(this);
        }
        super.clear();
    }
}

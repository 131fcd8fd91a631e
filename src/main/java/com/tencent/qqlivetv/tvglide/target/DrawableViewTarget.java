/*
 * Shows each load stage's drawable through an optional DrawableSetter: start and clear show the
 * placeholder, failure shows the error drawable, and a finished load shows the resource. Each one
 * runs the superclass handling first and then calls setDrawable, which subclasses can override to
 * pick another sink.
 */
package com.tencent.qqlivetv.tvglide.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.video.kit.DrawableSetter;

/**
 * 可设置Drawable的ViewTarget
 * 
 * @param <T> view的类型
 */
public class DrawableViewTarget<T extends View> extends ViewTarget<T, Drawable> {

    /**
     * May be null; setDrawable then does nothing and returns false.
     */
    private DrawableSetter drawableSetter;

    @SuppressWarnings("unchecked")
    public DrawableViewTarget(View view) {
        // The cast to T is unchecked, so the caller must pass a view of the target's declared
        // type.
        super((T) view);
    }

    public DrawableViewTarget(T view, DrawableSetter drawableSetter) {
        super(view);
        this.drawableSetter = drawableSetter;
    }

    /**
     * 设置图片加载失败的默认图
     *
     * @param errorDrawable 错误图片
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setDrawable(errorDrawable);
    }

    /**
     * 清除图片时的默认图
     *
     * @param placeholder 占位图
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        setDrawable(placeholder);
    }

    /**
     * 设置加载前的默认图
     *
     * @param placeholder 占位图
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setDrawable(placeholder);
    }

    /**
     * 加载完毕设置图片
     *
     * @param resource 图片资源
     */
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // applyResource is public, so code outside this callback can show a resource the same way.
        applyResource(resource, transition);
    }

    public void applyResource(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        setDrawable(resource);
    }

    /**
     * 移除请求回调
     *
     * @param cb 回调
     */
    @Override
    public void removeCallback(SizeReadyCallback cb) {
        super.removeCallback(cb);
    }

    /**
     * Returns whether a setter took the drawable; a null drawable is passed to the setter
     * unchanged.
     */
    public boolean setDrawable(Drawable drawable) {
        if (drawableSetter != null) {
            drawableSetter.setDrawable(drawable);
            return true;
        } else {
            return false;
        }
    }

    public void setDrawableSetter(DrawableSetter drawableSetter) {
        this.drawableSetter = drawableSetter;
    }

    public DrawableSetter getDrawableSetter() {
        return drawableSetter;
    }
}

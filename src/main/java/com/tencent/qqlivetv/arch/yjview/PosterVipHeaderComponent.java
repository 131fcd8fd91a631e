package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

import java.lang.ref.WeakReference;

/**
 * The VIP channel's header poster in layers: a background picture, a title picture, a character
 * picture standing over them and a mask on top. While the tiny player plays in the header, the
 * background gives way to it.
 */
public class PosterVipHeaderComponent extends TVBaseComponent {
    DrawableElement backgroundDrawable;
    DrawableElement iconDrawable;
    DrawableElement badgeDrawable;
    com.lanvenex.video.hive.canvas.DrawableElement focusShadowDrawable;

    private boolean tinyPlayerEnabled = false;
    private WeakReference<View> hostView;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundDrawable, iconDrawable, badgeDrawable, focusShadowDrawable);
    }

    public DrawableElement getBackgroundCanvas() {
        return backgroundDrawable;
    }

    public DrawableElement getTitleCanvas() {
        return iconDrawable;
    }

    public DrawableElement getCharacterCanvas() {
        return badgeDrawable;
    }

    public com.lanvenex.video.hive.canvas.DrawableElement getMaskCanvas() {
        return focusShadowDrawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable.setDrawable(drawable);
    }

    public void setTitleDrawable(Drawable drawable) {
        iconDrawable.setDrawable(drawable);
    }

    public void setCharacterDrawable(Drawable drawable) {
        badgeDrawable.setDrawable(drawable);
    }

    public void setMaskDrawable(Drawable drawable) {
        focusShadowDrawable.setDrawable(drawable);
    }

    /**
     * With the tiny player on, the background hides so the player shows through.
     */
    public void setTinyPlayerEnabled(boolean enabled) {
        tinyPlayerEnabled = enabled;
        backgroundDrawable.setVisible(!enabled);
    }

    public boolean isTinyPlayerEnabled() {
        return tinyPlayerEnabled;
    }

    /**
     * The view that hosts the tiny player.
     */
    public void setHostView(View view) {
        hostView = view == null ? null : new WeakReference<>(view);
    }

    public View getHostView() {
        return hostView == null ? null : hostView.get();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        backgroundDrawable.setDesignRect(0, 0, w, h);
        iconDrawable.setDesignRect(90, h / 4, 90 + w / 3, h / 4 + h / 4);
        badgeDrawable.setDesignRect(w / 2, 0, w, h);
        focusShadowDrawable.setDesignRect(0, 0, w, h);
    }
}

/*
 * Passes drawables on only while the View is still reachable and attached to a window, holding it
 * weakly so a pending load does not keep the view in memory.
 */
package com.tencent.qqlivetv.tvglide.target.tag;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.lanvenex.video.kit.DrawableSetter;
import com.lanvenex.video.kit.DrawableTagSetter;

import java.lang.ref.WeakReference;

public class WeakViewTagSetter extends ConditionalDrawableSetter {
    private final WeakReference<View> viewRef;

    public WeakViewTagSetter(View view, DrawableSetter setter, DrawableTagSetter tagSetter) {
        super(setter, tagSetter);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    protected boolean shouldSetDrawable() {
        View view = viewRef.get();
        return view != null && ViewCompat.isAttachedToWindow(view);
    }
}

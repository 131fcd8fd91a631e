/*
 * Passes drawables on only while the LifecycleComponent is still reachable, alive and attached,
 * holding it weakly so a pending load does not keep it in memory.
 */
package com.tencent.qqlivetv.tvglide.target.tag;

import com.lanvenex.video.kit.DrawableSetter;
import com.lanvenex.video.kit.DrawableTagSetter;
import com.tencent.qqlivetv.uikit.LifecycleComponent;

import java.lang.ref.WeakReference;

public class WeakUikitTagSetter<T> extends ConditionalDrawableSetter {
    private final WeakReference<LifecycleComponent<T>> viewRef;

    public WeakUikitTagSetter(LifecycleComponent<T> view, DrawableSetter setter, DrawableTagSetter tagSetter) {
        super(setter, tagSetter);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    protected boolean shouldSetDrawable() {
        LifecycleComponent<T> uikit = viewRef.get();
        return uikit != null && uikit.isAlive() && uikit.isAttached();
    }

}

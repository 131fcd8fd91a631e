/*
 * Wraps a pooled HiveView that carries a new SimpleNumberItemComponent, and exposes that component
 * to list code. create stores the holder as the view's tag, which is how fromView finds it again
 * from a bare view. fromView returns null for any view whose tag is not such a holder.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.widget.ModelRecycledPools;

public class SimpleNumberItemViewHolder extends DefaultViewHolder {
    public final SimpleNumberItemComponent component;
    private final HiveView hiveView;

    private static View createItemView() {
        SimpleNumberItemComponent simpleNumberItemComponent = new SimpleNumberItemComponent();
        HiveView hiveView = ModelRecycledPools.obtainView();
        hiveView.setComponent(simpleNumberItemComponent, null);

        return hiveView;
    }

    private SimpleNumberItemViewHolder(ViewGroup parent) {
        super(createItemView());
        this.hiveView = (HiveView) rootView;
        // The cast holds because createItemView set exactly this component type on the view.
        this.component = (SimpleNumberItemComponent) hiveView.getComponent();
    }

    public static SimpleNumberItemViewHolder create(ViewGroup parent) {
        SimpleNumberItemViewHolder ret = new SimpleNumberItemViewHolder(parent);
        // The tag is what later lets fromView recover this holder from the view.
        ret.rootView.setTag(ret);
        return ret;
    }

    public static SimpleNumberItemViewHolder fromView(View view) {
        if (view.getTag() instanceof SimpleNumberItemViewHolder) {
            return (SimpleNumberItemViewHolder) view.getTag();
        } else {
            return null;
        }
    }

}

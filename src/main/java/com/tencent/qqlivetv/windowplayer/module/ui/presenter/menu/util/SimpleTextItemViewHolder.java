/*
 * Wraps a SimpleTextItemComponent in a HiveView obtained from ModelRecycledPools and binds the
 * holder to that view. create builds the holder and stores it as the view's tag, and that tag is
 * what fromView reads to recover the holder from a bare view.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.widget.ModelRecycledPools;

public class SimpleTextItemViewHolder extends DefaultViewHolder {
    public final SimpleTextItemComponent component;
    private final HiveView hiveView;

    private static View createItemView(ViewGroup parent) {
        SimpleTextItemComponent simpleTextItemComponent = new SimpleTextItemComponent();
        HiveView hiveView = ModelRecycledPools.obtainView();
        hiveView.setComponent(simpleTextItemComponent, null);

        return hiveView;
    }

    private SimpleTextItemViewHolder(ViewGroup parent) {
        super(createItemView(parent));
        // The cast holds because createItemView returns a HiveView, and that view is what was
        // passed to super.
        this.hiveView = (HiveView) rootView;
        this.component = (SimpleTextItemComponent) hiveView.getComponent();
    }

    public static SimpleTextItemViewHolder create(ViewGroup parent) {
        SimpleTextItemViewHolder ret = new SimpleTextItemViewHolder(parent);
        // Without this tag, fromView would return null for this view.
        ret.rootView.setTag(ret);
        return ret;
    }

    public static SimpleTextItemViewHolder fromView(View view) {
        // A view not built through create, or one whose tag has since been replaced, gives null.
        if (view.getTag() instanceof SimpleTextItemViewHolder) {
            return (SimpleTextItemViewHolder) view.getTag();
        } else {
            return null;
        }
    }

}

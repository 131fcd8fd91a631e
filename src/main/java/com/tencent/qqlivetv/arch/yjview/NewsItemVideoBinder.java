/*
 * Gives a NewsItemVideoComponent two DrawableElements and one HiveNode after the base elements,
 * and recycles the same three fields in the same order after the base elements are released. Each
 * field is set to null after its recycle call.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class NewsItemVideoBinder extends ComponentBinder {
    public NewsItemVideoBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a NewsItemVideoComponent, or this line throws ClassCastException.
        NewsItemVideoComponent newsItemVideoComponent = (NewsItemVideoComponent) component;
        newsItemVideoComponent.firstDrawable = DrawableElement.obtain();
        newsItemVideoComponent.secondDrawable = DrawableElement.obtain();
        newsItemVideoComponent.node = HiveNode.obtain();
    }

    /**
     * Ends with firstDrawable, secondDrawable and node all null.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // Throws ClassCastException unless component is a NewsItemVideoComponent, after the base
        // elements have already been recycled.
        NewsItemVideoComponent newsItemVideoComponent = (NewsItemVideoComponent) component;
        DrawableElement.recycle(newsItemVideoComponent.firstDrawable);
        newsItemVideoComponent.firstDrawable = null;
        DrawableElement.recycle(newsItemVideoComponent.secondDrawable);
        newsItemVideoComponent.secondDrawable = null;
        HiveNode.recycle(newsItemVideoComponent.node);
        newsItemVideoComponent.node = null;
    }
}

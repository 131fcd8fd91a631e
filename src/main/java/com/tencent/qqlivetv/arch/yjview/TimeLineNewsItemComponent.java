/*
 * Declares a background layer, a poster, timeline and dot drawables, a focus shadow, and title and
 * time texts as package-visible fields, and adds no methods to LottieComponent.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class TimeLineNewsItemComponent extends LottieComponent {
    LayerElement backgroundLayer;
    DrawableElement posterDrawable;
    DrawableElement timeLineDrawable;
    DrawableElement dotDrawable;
    DrawableElement focusShadowDrawable;
    HiveNode titleNode;
    HiveNode timeNode;
}

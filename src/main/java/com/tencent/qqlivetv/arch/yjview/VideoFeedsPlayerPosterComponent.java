package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class VideoFeedsPlayerPosterComponent extends LottieComponent {
    DrawableElement posterDrawable;
    DrawableElement maskDrawable;
    DrawableElement playIconDrawable;
    DrawableElement pauseIconDrawable;
    DrawableElement loadingDrawable;
    DrawableElement focusShadowDrawable;
    DrawableElement logoDrawable;
    LayerElement backgroundLayer;
    HiveNode titleNode;
    HiveNode durationNode;
}

package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class BaseLogoTextAnimationRectComponent extends LottieComponent {
    DrawableElement backgroundDrawable;
    DrawableElement focusBackgroundDrawable;
    DrawableElement logoDrawable;
    DrawableElement focusLogoDrawable;
    HiveNode textNode;
}

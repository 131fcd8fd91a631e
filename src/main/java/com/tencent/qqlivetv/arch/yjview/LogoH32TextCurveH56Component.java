package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class LogoH32TextCurveH56Component extends LottieComponent {
    DrawableElement backgroundDrawable;
    DrawableElement focusedBackgroundDrawable;
    DrawableElement logoDrawable;
    HiveNode titleNode;
}

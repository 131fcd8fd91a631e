package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class CircleImageW186H186Component extends AbstractCircleImageComponent {
    DrawableElement backgroundImage;
    DrawableElement circleImage;
    DrawableElement defaultImage;
    DrawableElement focusShadowImage;
    HiveNode titleView;
    DrawableElement focusBackgroundImage;
    DrawableElement tagImage;
    HiveNode focusTitleView;
    DrawableElement badgeImage;
    HiveNode subtitleView;
}

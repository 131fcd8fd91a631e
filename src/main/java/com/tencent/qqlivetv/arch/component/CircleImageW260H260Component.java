package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class CircleImageW260H260Component extends AbstractCircleImageComponent {
    DrawableElement backgroundImage;
    DrawableElement circleImage;
    DrawableElement defaultImage;
    DrawableElement focusShadowImage;
    DrawableElement focusBackgroundImage;
    HiveNode titleView;
    HiveNode subtitleView;
    HiveNode focusTitleView;
    HiveNode focusSubtitleView;
    DrawableElement tagImage;
    DrawableElement badgeImage;
    DrawableElement playIcon;
}

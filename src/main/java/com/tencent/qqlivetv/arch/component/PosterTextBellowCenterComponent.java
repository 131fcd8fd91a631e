package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextBellowCenterComponent extends PosterComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    HiveNode fifthNode;
    HiveNode sixthNode;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterLoopTextBellowPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextCenterOnPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    DrawableElement secondDrawable;
    HiveNode fourthNode;
    HiveNode fifthNode;
}

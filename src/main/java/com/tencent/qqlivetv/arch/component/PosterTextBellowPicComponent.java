package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasDrawable;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextBellowPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    DrawableElement secondDrawable;
    HiveNode fourthNode;
    HiveNode fifthNode;
    HiveNode sixthNode;
    HiveNode seventhNode;
    HiveNode eighthNode;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    DrawableElement fifthDrawable;
    DrawableElement sixthDrawable;
    HiveNode ninthNode;
    HiveNode tenthNode;
    CanvasDrawable canvasDrawable;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasDrawable;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextOnPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    HiveNode fifthNode;
    DrawableElement secondDrawable;
    HiveNode sixthNode;
    HiveNode seventhNode;
    HiveNode eighthNode;
    DrawableElement thirdDrawable;
    HiveNode ninthNode;
    DrawableElement fourthDrawable;
    CanvasDrawable canvasDrawable;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextOnPicPlayerComponent extends PosterComponent {
    HiveNode firstNode;
    DrawableElement firstDrawable;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    DrawableElement secondDrawable;
    CanvasNode canvasNode;
}

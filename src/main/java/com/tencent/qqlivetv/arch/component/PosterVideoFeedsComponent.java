package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerNode;
import com.lanvenex.video.hive.element.ShapeNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterVideoFeedsComponent extends TVBaseComponent {
    DrawableElement firstDrawable;
    ShapeNode shapeNode;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    LayerNode layerNode;
    HiveNode fourthNode;
}

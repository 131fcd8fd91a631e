/*
 * Declares seven drawables, two text nodes and two image elements, none initialised here, so all
 * stay null until its binder fills them. The class defines no layout, sizing or focus handling.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class LogoTextRectW408H97Component extends TVBaseComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    DrawableElement fifthDrawable;
    DrawableElement sixthDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    DrawableElement seventhDrawable;
    ImageElement firstImage;
    ImageElement secondImage;
}

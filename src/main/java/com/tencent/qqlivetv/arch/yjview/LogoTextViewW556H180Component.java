/*
 * Declares eight drawables, one image element and three text nodes, all left uninitialised for the
 * binder to fill. Until binding they are null, and the class itself defines no layout, sizing or
 * focus handling.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class LogoTextViewW556H180Component extends TVBaseComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    DrawableElement fifthDrawable;
    DrawableElement sixthDrawable;
    DrawableElement seventhDrawable;
    DrawableElement eighthDrawable;
    ImageElement image;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterW340H140Component extends TVBaseComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
}

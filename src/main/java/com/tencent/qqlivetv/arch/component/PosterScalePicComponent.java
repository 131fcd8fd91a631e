package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterScalePicComponent extends PosterComponent {
    DrawableElement drawable;
}

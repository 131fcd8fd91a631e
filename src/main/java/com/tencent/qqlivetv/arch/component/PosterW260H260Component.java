package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.element.DrawableElement;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterW260H260Component extends PosterComponent {
    DrawableElement drawable;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterLoopLargeLabelComponent extends PosterComponent {
    DrawableElement labelImage;
    HiveNode labelTextView;
    DrawableElement labelBackgroundImage;
}

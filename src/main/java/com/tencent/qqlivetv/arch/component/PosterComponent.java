package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.ImageElement;
import com.lanvenex.video.hive.canvas.LabelElement;
import com.lanvenex.video.ui.canvas.PosterCanvas;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterComponent extends LottieComponent {
    ImageElement posterImage;
    DrawableElement defaultImage;
    PosterCanvas posterCanvas;
    DrawableElement focusShadowImage;
    DrawableElement maskImage;
    LabelElement leftLabel;
    LabelElement rightLabel;
    DrawableElement playIcon;
}

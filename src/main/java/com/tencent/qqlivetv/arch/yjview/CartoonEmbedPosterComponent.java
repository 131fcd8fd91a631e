package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class CartoonEmbedPosterComponent extends LottieComponent {
    LayerElement backgroundLayer;
    DrawableElement posterDrawable;
    DrawableElement maskDrawable;
    DrawableElement markDrawable;
    DrawableElement focusShadowDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    EffectElement focusEffect;
    DrawableElement characterDrawable;
}

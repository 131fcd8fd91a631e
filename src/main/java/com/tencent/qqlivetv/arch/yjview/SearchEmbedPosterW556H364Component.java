package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class SearchEmbedPosterW556H364Component extends LottieComponent {
    LayerElement backgroundLayer;
    DrawableElement posterDrawable;
    DrawableElement maskDrawable;
    DrawableElement markDrawable;
    DrawableElement logoDrawable;
    DrawableElement focusShadowDrawable;
    LayerElement tagLayer;
    DrawableElement playIconDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    HiveNode scoreNode;
    HiveNode tagNode;
    DrawableElement buttonIconDrawable;
    HiveNode buttonTextNode;
    HiveNode descriptionNode;
    LayerElement buttonLayer;
    LayerElement focusLayer;
}

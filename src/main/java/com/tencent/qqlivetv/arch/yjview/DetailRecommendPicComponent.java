package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class DetailRecommendPicComponent extends LottieComponent {
    ImageElement mainImage;
    ImageElement cornerImage;
    DrawableElement backgroundDrawable;
    DrawableElement focusedBackgroundDrawable;
    DrawableElement shadowDrawable;
    DrawableElement maskDrawable;
    HiveNode titleNode;
    HiveNode focusedTitleNode;
    HiveNode subtitleNode;
}

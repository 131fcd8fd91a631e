package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class RankHPicComponent extends TVBaseComponent {
    LayerElement backgroundLayer;
    LayerElement focusLayer;
    DrawableElement posterDrawable;
    DrawableElement rankDrawable;
    DrawableElement markDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    HiveNode rankNode;
    EffectElement focusEffect;
    DrawableElement shadowDrawable;
}

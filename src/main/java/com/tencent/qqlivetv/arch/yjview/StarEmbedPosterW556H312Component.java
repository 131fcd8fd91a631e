/*
 * Declares a background, an avatar with its mask, a focus shadow, name and description texts and a
 * focus effect as package-visible fields, and adds no methods to TVBaseComponent.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class StarEmbedPosterW556H312Component extends TVBaseComponent {
    DrawableElement backgroundDrawable;
    DrawableElement avatarDrawable;
    DrawableElement avatarMaskDrawable;
    DrawableElement focusShadowDrawable;
    HiveNode nameNode;
    HiveNode descriptionNode;
    EffectElement focusEffect;
}

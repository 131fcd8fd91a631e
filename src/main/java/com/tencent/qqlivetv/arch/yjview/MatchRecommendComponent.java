/*
 * Adds nineteen elements to LottieComponent and nothing else: one text element, nine drawables,
 * eight nodes and one image. There is no setup, layout or behaviour of its own here.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.hive.element.TextElement;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class MatchRecommendComponent extends LottieComponent {
    /**
     * These fields are only declared; every element's drawing, size and position comes from
     * outside this class.
     */
    TextElement text;
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    HiveNode firstNode;
    ImageElement image;
    DrawableElement fourthDrawable;
    DrawableElement fifthDrawable;
    DrawableElement sixthDrawable;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    HiveNode fifthNode;
    HiveNode sixthNode;
    HiveNode seventhNode;
    HiveNode eighthNode;
    DrawableElement seventhDrawable;
    DrawableElement eighthDrawable;
    DrawableElement ninthDrawable;
}

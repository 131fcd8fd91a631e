package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class ScreenMaskComponent extends TVBaseComponent {
    DrawableElement maskDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    HiveNode tipsNode;
    DrawableElement leftIconDrawable;
    HiveNode leftTextNode;
    DrawableElement centerIconDrawable;
    HiveNode centerTextNode;
    DrawableElement rightIconDrawable;
    HiveNode rightTextNode;
    HiveNode hintNode;
    HiveNode countdownNode;
}

package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class NewHomeHistoryEntranceComponent extends TVBaseComponent {
    DrawableElement backgroundImage;
    DrawableElement focusBackgroundImage;
    HiveNode titleView;
    DrawableElement iconImage;
}

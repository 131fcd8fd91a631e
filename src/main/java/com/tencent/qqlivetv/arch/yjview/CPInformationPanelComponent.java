package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class CPInformationPanelComponent extends TVBaseComponent {
    DrawableElement backgroundDrawable;
    DrawableElement avatarDrawable;
    DrawableElement authIconDrawable;
    DrawableElement followIconDrawable;
    HiveNode nameNode;
    HiveNode fansNode;
    HiveNode descriptionNode;
    DrawableElement buttonBackgroundDrawable;
    DrawableElement buttonFocusDrawable;
    DrawableElement buttonIconDrawable;
    HiveNode buttonTextNode;
}

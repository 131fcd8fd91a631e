package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class ChildStarComponent extends AbstractCircleImageComponent {
    DrawableElement backgroundImage;
    DrawableElement avatarImage;
    DrawableElement focusImage;
    HiveNode nameView;
}

package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Common base of the circle image components that CircleImageBaseViewModel drives.
 */
public abstract class AbstractCircleImageComponent extends TVBaseComponent {
}

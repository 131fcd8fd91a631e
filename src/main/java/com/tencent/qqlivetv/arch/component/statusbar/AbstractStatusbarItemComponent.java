package com.tencent.qqlivetv.arch.component.statusbar;

import com.lanvenex.video.ui.view.setter.BackgroundSetter;
import com.lanvenex.video.ui.view.setter.IconSetter;
import com.lanvenex.video.ui.view.setter.TextColorSetter;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Common base of the status bar item components that StatusBarBindingViewModel drives: each takes
 * a focused background, icons and a focused text colour from the style.
 */
public abstract class AbstractStatusbarItemComponent extends TVBaseComponent
        implements BackgroundSetter, IconSetter, TextColorSetter {
}

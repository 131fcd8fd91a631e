package com.lanvenex.video.hive.component;

import com.lanvenex.video.hive.BaseComponent;

/**
 * A view model that shows a hive component.
 */
public interface ComponentHost {
    BaseComponent getComponent();
}

package com.lanvenex.video.hive.host;

import com.lanvenex.video.hive.BaseComponent;

/**
 * A view model that shows a hive component; see the component package's ComponentHost.
 */
public interface ComponentHost extends com.lanvenex.video.hive.component.ComponentHost {
    @Override
    BaseComponent getComponent();
}

package com.lanvenex.video.hive.layout;

import com.lanvenex.video.hive.base.layout.LayoutSpec;

/**
 * Layout types of the hive components.
 */
public final class HiveLayout {
    private HiveLayout() {
    }

    /** The measure result handed to a component's onMeasure; see MeasureListener. */
    public static class Params extends LayoutSpec {
    }
}

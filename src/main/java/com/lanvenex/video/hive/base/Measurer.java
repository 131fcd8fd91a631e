package com.lanvenex.video.hive.base;

import com.lanvenex.video.hive.layout.HiveLayout;

/**
 * Measuring types of the hive components.
 */
public final class Measurer {
    private Measurer() {
    }

    /** The measure result handed to a component's onMeasure; see MeasureListener. */
    public static class SizeHelper extends HiveLayout.Params {
    }
}

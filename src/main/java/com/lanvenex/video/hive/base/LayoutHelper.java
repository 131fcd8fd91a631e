package com.lanvenex.video.hive.base;

/**
 * Layout types of the hive components.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    /**
     * The one measure result object that a component's measure pass creates; it is every one of
     * the measure result types, so each onMeasure form receives it.
     */
    public static class Result extends BaseComponent.MeasureInfo {
    }
}

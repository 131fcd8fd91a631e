package com.lanvenex.video.hive.base;

/**
 * Root of the hive components; {@link com.lanvenex.video.hive.BaseComponent} holds their logic.
 */
public abstract class BaseComponent {

    /** The measure result handed to a component's onMeasure; see MeasureListener. */
    public static class MeasureInfo extends Measurer.SizeHelper {
    }
}

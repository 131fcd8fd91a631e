package com.lanvenex.video.hive.base.layout;

/**
 * The measure result as the layout code names it; see {@link MeasureListener}.
 */
public class LayoutSpec extends MeasureListener {
}

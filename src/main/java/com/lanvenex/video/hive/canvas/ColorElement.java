package com.lanvenex.video.hive.canvas;

/**
 * A colour-filled element of the hive components; see ShapeElement.
 */
public class ColorElement extends com.lanvenex.video.hive.element.ShapeElement {
}

package com.lanvenex.video.hive.element;

public class ShapeNode extends ShapeElement {
}

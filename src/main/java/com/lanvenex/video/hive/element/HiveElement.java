/*
 * Declares an abstract Element subtype that adds no fields or behaviour.
 */
package com.lanvenex.video.hive.element;

public abstract class HiveElement extends com.lanvenex.video.hive.base.Element {
}

/*
 * An empty abstract base type with no members or behavior.
 */
package com.tencent.qqlivetv.media.data.base;

public abstract class WindowInfo {
}

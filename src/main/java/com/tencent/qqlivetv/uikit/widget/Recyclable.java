package com.tencent.qqlivetv.uikit.widget;

/**
 * A view that lets go of what it shows when its view model is recycled.
 */
public interface Recyclable {
    void recycle();
}

package com.tencent.qqlivetv.uikit.utils;

import android.graphics.Bitmap;

/**
 * A drawable that can hand over the bitmap it draws, so that a view can round it with a shader.
 */
public interface IRoundBitmapGetter {
    Bitmap getBitmap();
}

/*
 * Holds only a callback for showing an image's default, loaded or error form.
 */
package com.lanvenex.video.util;

public class NetworkImageHelper {
    public static interface Callback {
        void showDefaultImage();

        void showNormalImage(android.graphics.Bitmap bitmap);

        boolean showErrorImage();
    }
}

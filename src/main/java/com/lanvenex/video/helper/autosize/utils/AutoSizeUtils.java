/*
 * Sizes a view in design pixels: both sizes go through AutoDesignUtils.designpx2px into the view's
 * layout params, with plain ViewGroup params made when it has none.
 */
package com.lanvenex.video.helper.autosize.utils;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.kit.AutoDesignUtils;

/**
 * Sizes views in design pixels.
 */
public class AutoSizeUtils {
    public static void setViewSize(View view, int designWidth, int designHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = AutoDesignUtils.designpx2px(designWidth);
        int height = AutoDesignUtils.designpx2px(designHeight);
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            // Setting the params again makes the view request a new layout, which changing the
            // fields alone does not.
            view.setLayoutParams(params);
        }
    }
}

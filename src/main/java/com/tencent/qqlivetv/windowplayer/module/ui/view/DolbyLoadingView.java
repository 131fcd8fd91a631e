/*
 * A player module view built on CommonView with loading calls: startLoading takes a string,
 * alongside stopLoading, finishLoading and release; it declares no fields of its own.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's DolbyLoading module.
 */
public class DolbyLoadingView extends CommonView<Object> {

    public DolbyLoadingView(Context context) {
        super(context);
    }

    public DolbyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishLoading() {
    }

    public void release() {
    }

    public void startLoading(String arg0) {
    }

    public void stopLoading() {
    }
}

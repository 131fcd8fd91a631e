/*
 * Declares the calls a small-window buffering module makes: show and hide buffering, show a speed
 * string, show or hide a text, and clear. It keeps no fields of its own beyond what it inherits
 * from CommonView.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's SmallWindowBuffering module.
 */
public class SmallWindowBufferingView extends CommonView<Object> {

    public SmallWindowBufferingView(Context context) {
        super(context);
    }

    public SmallWindowBufferingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
    }

    public void hideBuffering() {
    }

    public void hideText() {
    }

    public void showBuffering() {
    }

    public void showSpeed(String speed) {
    }

    public void showText(String text) {
    }
}

package com.lanvenex.video.ui.view.setter;

/**
 * A component whose focused text colour the style sets.
 */
public interface TextColorSetter {
    void setFocusedTextColor(int color);
}

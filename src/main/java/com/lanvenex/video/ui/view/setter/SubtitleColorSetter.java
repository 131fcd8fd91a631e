package com.lanvenex.video.ui.view.setter;

/**
 * A component whose subtitle colour the style sets.
 */
public interface SubtitleColorSetter {
    void setSubtitleTextColor(int color);
}

/*
 * Maps level and focus to a color: level 1 has its own pair, and any other level gets white 100
 * when focused and white 60 otherwise.
 */
package com.tencent.qqlivetv.arch.css;

import com.ktkid.video.R;
import com.lanvenex.video.util.DrawableGetter;

public class LevelColorCss extends ColorBaseCss {

    public int getColorForLevel(int level, boolean focus) {
        if (level == 1) {
            return DrawableGetter.getColor(focus ? R.color.ui_color_level1_focused : R.color.ui_color_level1_normal);
        } else {
            return DrawableGetter.getColor(focus ? R.color.ui_color_white_100 : R.color.ui_color_white_60);
        }
    }

}

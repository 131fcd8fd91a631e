/*
 * Maps a level and a focus flag to a colour: level 1 gets its own pair of resources, and every
 * other level shares another pair.
 */
package com.tencent.qqlivetv.arch.css;

import com.lanvenex.video.util.DrawableGetter;

public class LevelColorCss extends ColorBaseCss {

    public int getColorForLevel(int level, boolean focus) {
        if (level == 1) {
            return DrawableGetter.getColor(focus ? 2131034244 : 2131034245);
        } else {
            return DrawableGetter.getColor(focus ? 2131034429 : 2131034437);
        }
    }

}

package com.tencent.qqlivetv.windowplayer.module.ui.view;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * The player's plain text progress: the play position over the duration, both in milliseconds.
 */
public class SimpleTimerProgressComponent extends TVBaseComponent {

    private long duration;
    private long position;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}

package com.tencent.qqlivetv.detail.event;

import com.lanvenex.video.data.jce.tvVideoComm.Action;

/**
 * Asks the detail page to run a play action (the header's small window when it cannot play in
 * place), with or without the window animation.
 */
public class PlayActionEvent {
    public final Action action;
    public final boolean withAnimation;

    public PlayActionEvent(Action action, boolean withAnimation) {
        this.action = action;
        this.withAnimation = withAnimation;
    }
}

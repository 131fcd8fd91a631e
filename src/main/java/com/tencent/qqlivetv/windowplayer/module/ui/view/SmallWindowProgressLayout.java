/*
 * Holds the small window's progress: setPlayer keeps a MediaPlayerManager, setProgress keeps an
 * int progress, and hide makes the view GONE. The stored values outlive hide, so the view still
 * holds the last player and progress when it is shown again.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The view of the player's SmallWindowProgressLayout module.
 */
public class SmallWindowProgressLayout extends CommonView<Object> {

    public SmallWindowProgressLayout(Context context) {
        super(context);
    }

    public SmallWindowProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MediaPlayerManager player;
    private int progress;

    public void hide() {
        setVisibility(GONE);
    }

    public void setPlayer(MediaPlayerManager arg0) {
        this.player = arg0;
    }

    public void setProgress(int arg0) {
        this.progress = arg0;
    }

    public void updateProgress(long arg0, long arg1) {
    }
}

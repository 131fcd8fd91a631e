package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.media.MediaPlayerManager;

/**
 * The view of the player's SmallWindowProgressLayout module.
 */
public class SmallWindowProgressLayout extends CommonView<Object> {

    public SmallWindowProgressLayout(Context context) {
        this(context, null);
    }

    public SmallWindowProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFF8A00);
    }

    private final android.graphics.Paint paint = new android.graphics.Paint();

    private MediaPlayerManager player;
    private int progress;

    public void hide() {
        setVisibility(GONE);
    }

    public void setPlayer(MediaPlayerManager player) {
        this.player = player;
    }

    /** The progress in thousandths of the video. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Shows the bar at the position (ms) of the video's duration (ms). */
    public void updateProgress(long position, long duration) {
        setVisibility(VISIBLE);
        setProgress(duration > 0 ? (int) Math.min(1000, position * 1000 / duration) : 0);
    }

    /** A thin bar along the bottom of the small window. */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() - 4, getWidth() * progress / 1000f, getHeight(), paint);
    }
}

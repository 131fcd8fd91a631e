/*
 * Holds a popup's start time, duration and optional GuideStrategy as JCE tags 0 to 2, nesting the
 * GuideStrategy's own encoding under tag 2.
 */
package com.lanvenex.video.data.jce.playPopup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShowStrategy extends JceStruct {
    private static final long serialVersionUID = 0L;

    static GuideStrategy cache_guideStrategy = new GuideStrategy();

    public long startTime = 0L;
    public long duration = 0L;
    public GuideStrategy guideStrategy = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both longs are written even when they are 0; only guideStrategy is left out of the
        // stream, and only when it is null.
        _os.write(this.startTime, 0);
        _os.write(this.duration, 1);
        if (this.guideStrategy != null) {
            _os.write(this.guideStrategy, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.startTime = _is.read(this.startTime, 0, false);
        this.duration = _is.read(this.duration, 1, false);
        this.guideStrategy = (GuideStrategy) _is.read(cache_guideStrategy, 2, false);
    }
}

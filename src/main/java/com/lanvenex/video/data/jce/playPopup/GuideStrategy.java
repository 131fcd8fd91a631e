/*
 * Holds a single int delay, encoded and decoded as JCE tag 0.
 */
package com.lanvenex.video.data.jce.playPopup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GuideStrategy extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int delayMs = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.delayMs, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, delayMs keeps its current value.
        this.delayMs = _is.read(this.delayMs, 0, false);
    }
}

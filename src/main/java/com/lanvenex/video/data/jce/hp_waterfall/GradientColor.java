/*
 * Sends the two colour strings under tags 0 and 1; each is skipped on write when null.
 */
package com.lanvenex.video.data.jce.hp_waterfall;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** A top-to-bottom background gradient of a channel page: its start and end colours ("#RRGGBB"). */
public final class GradientColor extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Both are empty by default, so a fresh gradient writes two empty strings rather than skipping
     * them.
     */
    public String startColor = "";
    public String endColor = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.startColor != null) {
            _os.write(this.startColor, 0);
        }
        if (this.endColor != null) {
            _os.write(this.endColor, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // readFrom takes both back from the same tags, in the same order as writeTo.
        this.startColor = _is.readString(0, false);
        this.endColor = _is.readString(1, false);
    }
}

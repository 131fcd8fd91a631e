/*
 * Wraps one int fill type, written at JCE tag 0 and read back from that tag.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LineFillInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int fillType = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.fillType, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing the current value as the default means a missing tag 0 leaves fillType
        // unchanged.
        this.fillType = _is.read(this.fillType, 0, false);
    }
}

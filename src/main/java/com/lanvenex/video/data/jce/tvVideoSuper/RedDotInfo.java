/*
 * Holds a string id, an int type and a long update time, encoded as JCE tags 0 to 2.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RedDotInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String id = "";
    public int type = 0;
    public long updateTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.id != null) {
            _os.write(this.id, 0);
        }
        // The int and the long are written unconditionally; only the id is skipped when it is
        // null.
        _os.write(this.type, 1);
        _os.write(this.updateTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        this.type = _is.read(this.type, 1, false);
        // Read as a long, matching the long written at tag 2.
        this.updateTime = _is.read(this.updateTime, 2, false);
    }
}

/*
 * Wraps one int type, always written at JCE tag 0 and read back from it; a missing tag keeps the
 * current value.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VirtualControlInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int type = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
    }
}

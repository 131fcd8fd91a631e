/*
 * Holds two int limits and writes them as JCE tags 0 and 1, both unconditionally, since primitives
 * cannot be null.
 */
package com.lanvenex.video.data.jce.operationIntervene;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TipsShowControl extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int cidLimit = 0;
    public int weekLimit = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cidLimit, 0);
        _os.write(this.weekLimit, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // A missing tag leaves the matching limit at its prior value, which is 0 on a fresh
        // object.
        this.cidLimit = _is.read(this.cidLimit, 0, false);
        this.weekLimit = _is.read(this.weekLimit, 1, false);
    }
}

/*
 * Holds a live polling record (two strings, an int state and a long remaining time) as JCE tags 0
 * to 3, with writeTo and readFrom using the same tag per field.
 */
package com.lanvenex.video.data.jce.liveDetails;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PollingInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String title = "";
    public String keyword = "";
    public int liveState = 0;
    public long remainTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.keyword != null) {
            _os.write(this.keyword, 1);
        }
        _os.write(this.liveState, 2);
        _os.write(this.remainTime, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // readString takes no fallback, so the "" initializers are not passed on; the int and long
        // reads pass the current value as their fallback.
        this.title = _is.readString(0, false);
        this.keyword = _is.readString(1, false);
        this.liveState = _is.read(this.liveState, 2, false);
        this.remainTime = _is.read(this.remainTime, 3, false);
    }
}

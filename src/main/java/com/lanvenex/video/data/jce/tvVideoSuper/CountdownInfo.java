package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The countdown of a poster: the time (seconds since the epoch) it starts and the time it ends. */
public final class CountdownInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public long startTime = 0;
    public long endTime = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.startTime, 0);
        _os.write(this.endTime, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.startTime = _is.read(this.startTime, 0, false);
        this.endTime = _is.read(this.endTime, 1, false);
    }
}

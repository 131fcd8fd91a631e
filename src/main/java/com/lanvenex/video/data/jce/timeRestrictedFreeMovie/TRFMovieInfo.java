/*
 * Holds a content id with a start and an end time as JCE tags 0 to 2, and can copy those three
 * fields from another instance.
 */
package com.lanvenex.video.data.jce.timeRestrictedFreeMovie;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TRFMovieInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String cid = "";
    public long startTime = 0L;
    public long endTime = 0L;

    /**
     * Passing null returns without any change; otherwise all three fields are assigned, with cid
     * sharing the other object's String reference.
     */
    public void copyFrom(TRFMovieInfo other) {
        if (other == null) {
            return;
        }
        this.cid = other.cid;
        this.startTime = other.startTime;
        this.endTime = other.endTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.cid != null) {
            _os.write(this.cid, 0);
        }
        // Both times are written unconditionally, including when they are 0.
        _os.write(this.startTime, 1);
        _os.write(this.endTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cid = _is.readString(0, false);
        this.startTime = _is.read(this.startTime, 1, false);
        this.endTime = _is.read(this.endTime, 2, false);
    }
}

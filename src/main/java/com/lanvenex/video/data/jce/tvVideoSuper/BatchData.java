package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BatchData extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String batchId = "";
    public int total = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.batchId != null) {
            _os.write(this.batchId, 0);
        }
        _os.write(this.total, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.batchId = _is.readString(0, false);
        this.total = _is.read(this.total, 1, false);
    }
}

/*
 * Status pair of a numeric code and a message, encoded as JCE tags 0 and 1, with a null message
 * skipped on write.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Result extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int ret = 0;
    public String msg = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (this.msg != null) {
            _os.write(this.msg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing the current ret as the default keeps it when tag 0 is missing.
        this.ret = _is.read(this.ret, 0, false);
        this.msg = _is.readString(1, false);
    }
}

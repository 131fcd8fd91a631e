/*
 * A JCE struct of one history entry: an id and title under tags 0 and 1, and a time under tag 2.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TraceHistory extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String id = "";
    public String title = "";
    public long time = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.id != null) {
            _os.write(this.id, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        // time is written even when 0; on read, an absent tag 2 keeps the current value.
        _os.write(this.time, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.time = _is.read(this.time, 2, false);
    }
}

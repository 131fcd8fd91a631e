/*
 * A JCE struct of a creator's id, name, avatar URL and update time under tags 0 to 3. Null strings
 * are left out of the stream, and every read is optional.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PgcInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String pgcId = "";
    public String name = "";
    public String avatarUrl = "";
    public long updateTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.pgcId != null) {
            _os.write(this.pgcId, 0);
        }
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 2);
        }
        // updateTime is written even when 0; on read, an absent tag 3 keeps its current value.
        _os.write(this.updateTime, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.pgcId = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.avatarUrl = _is.readString(2, false);
        this.updateTime = _is.read(this.updateTime, 3, false);
    }
}

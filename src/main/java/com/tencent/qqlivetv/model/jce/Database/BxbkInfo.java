/*
 * A JCE struct of a folder entry's id, key, title and update time under tags 0 to 3. Null strings
 * are skipped on write, and every tag is optional on read.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BxbkInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String folderId = "";
    public String dataKey = "";
    public String title = "";
    public long updateTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.folderId != null) {
            _os.write(this.folderId, 0);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        // updateTime is always written; on read, an absent tag 3 keeps the current value.
        _os.write(this.updateTime, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.folderId = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.updateTime = _is.read(this.updateTime, 3, false);
    }
}

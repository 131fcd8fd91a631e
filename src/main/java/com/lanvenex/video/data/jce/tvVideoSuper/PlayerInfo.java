/*
 * Holds a single string field a, written at JCE tag 0 when it is not null and read back from tag 0
 * as optional; LiveDetailHeaderViewInfo nests it at tag 8.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String a = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.a != null) {
            _os.write(this.a, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.a = _is.readString(0, false);
    }
}

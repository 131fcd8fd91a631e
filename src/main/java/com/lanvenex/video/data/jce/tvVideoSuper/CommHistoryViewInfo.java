/*
 * Wraps a single title string as JCE tag 0, written only when non-null and read back as optional.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommHistoryViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String title = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null title writes nothing, so the encoded struct is then empty.
        if (this.title != null) {
            _os.write(this.title, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
    }
}

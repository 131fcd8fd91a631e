/*
 * Wraps one page context string, written at JCE tag 0 only when it is not null and read back from
 * tag 0.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PageInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String pageContext = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.pageContext != null) {
            _os.write(this.pageContext, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is optional here, so its absence raises no error.
        this.pageContext = _is.readString(0, false);
    }
}

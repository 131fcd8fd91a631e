/*
 * Holds a menu entry's title and address as JCE tags 0 and 1, skipping either one when it is null.
 */
package com.lanvenex.video.data.jce.tvChannelList;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MenuItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String title = "";
    public String url = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.url != null) {
            _os.write(this.url, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Neither read receives the "" initializers as a fallback, since readString takes only a
        // tag and a required flag.
        this.title = _is.readString(0, false);
        this.url = _is.readString(1, false);
    }
}

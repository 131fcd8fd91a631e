/*
 * A title and a collapsed flag encoded as JCE tags 0 and 1; a null title is skipped, while the
 * flag is always written.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailGroupInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String title = "";
    public boolean collapsed = false;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        _os.write(this.collapsed, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        // A missing tag 1 leaves collapsed at its current value.
        this.collapsed = _is.read(this.collapsed, 1, false);
    }
}

/*
 * Wraps one text string for a text menu item, written at JCE tag 0 when it is not null and read
 * back from tag 0 as optional.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TextMenuViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String text = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
    }
}

/*
 * Pairs a picture link with a text, encoded as JCE tags 0 and 1; each is written only when it is
 * not null.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TextTag extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String picUrl = "";
    public String text = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.picUrl != null) {
            _os.write(this.picUrl, 0);
        }
        if (this.text != null) {
            _os.write(this.text, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both reads are optional, so a struct with either tag missing still decodes.
        this.picUrl = _is.readString(0, false);
        this.text = _is.readString(1, false);
    }
}

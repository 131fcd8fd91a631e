/*
 * A JCE struct of a tag picture: its URL under tag 0, then its position, width and height as ints
 * under tags 1 to 3.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OttTagImage extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String picUrl = "";
    public int tagPos = 0;
    public int width = 0;
    public int height = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.picUrl != null) {
            _os.write(this.picUrl, 0);
        }
        // These ints are always written, so a zero size is encoded explicitly rather than dropped.
        _os.write(this.tagPos, 1);
        _os.write(this.width, 2);
        _os.write(this.height, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.picUrl = _is.readString(0, false);
        this.tagPos = _is.read(this.tagPos, 1, false);
        this.width = _is.read(this.width, 2, false);
        this.height = _is.read(this.height, 3, false);
    }
}

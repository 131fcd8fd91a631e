/*
 * Carries a square tag image's URL (tag 0) and its width and height (tags 1 and 2) for the tagged
 * stream.
 */
package com.lanvenex.video.data.jce.baseCommObj;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BOSquareTag extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String imageUrl = "";
    public int width = 0;
    public int height = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 0);
        }
        _os.write(this.width, 1);
        _os.write(this.height, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // A missing width or height tag keeps the current value, 0 on a fresh object; imageUrl
        // takes whatever readString returns.
        this.imageUrl = _is.readString(0, false);
        this.width = _is.read(this.width, 1, false);
        this.height = _is.read(this.height, 2, false);
    }
}

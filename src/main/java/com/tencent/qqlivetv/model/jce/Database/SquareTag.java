/*
 * A JCE struct of a square tag picture: its URL under tag 0, and its width and height under tags 1
 * and 2.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SquareTag extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String picUrl = "";
    public int width = 0;
    public int height = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.picUrl != null) {
            _os.write(this.picUrl, 0);
        }
        // Both sizes are always written, so a null picUrl is the only field that can be missing.
        _os.write(this.width, 1);
        _os.write(this.height, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.picUrl = _is.readString(0, false);
        this.width = _is.read(this.width, 1, false);
        this.height = _is.read(this.height, 2, false);
    }
}

/*
 * Wraps one tip string under tag 0; a null tips is left out on write, and readFrom replaces it
 * with the stream's value.
 */
package com.lanvenex.video.data.jce.baseCommObj;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ButtonTipsMsg extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String tips = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.tips != null) {
            _os.write(this.tips, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.tips = _is.readString(0, false);
    }
}

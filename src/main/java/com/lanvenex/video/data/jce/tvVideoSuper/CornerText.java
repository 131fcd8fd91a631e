/*
 * A text and an integer position code, encoded as JCE tags 0 and 1; the text is skipped when null
 * and the position is always written.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CornerText extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String text = "";
    public int position = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
        _os.write(this.position, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
        // A missing position tag keeps the current value.
        this.position = _is.read(this.position, 1, false);
    }
}

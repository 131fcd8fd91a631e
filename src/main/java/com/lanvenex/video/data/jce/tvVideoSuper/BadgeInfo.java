/*
 * Encodes the badge fields under JCE tags 0 to 3 in declaration order: the two strings are skipped
 * when null, the two sizes are always written, and readFrom reads the same tags back in the same
 * order without requiring any.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The badge of a poster: an icon of the given design size and a text. */
public final class BadgeInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String iconUrl = "";
    public String text = "";
    public int width = 0;
    public int height = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 0);
        }
        if (this.text != null) {
            _os.write(this.text, 1);
        }
        _os.write(this.width, 2);
        _os.write(this.height, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.iconUrl = _is.readString(0, false);
        this.text = _is.readString(1, false);
        // The size fields keep their current value when their tag is absent.
        this.width = _is.read(this.width, 2, false);
        this.height = _is.read(this.height, 3, false);
    }
}

/*
 * Holds four strings and an int indicator width for a picture menu item, encoded as JCE tags 0 to
 * 4.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicMenuViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String name = "";
    public String title = "";
    public String subtitle = "";
    public String iconUrl = "";
    public int indicatorWidth = 0;

    /**
     * Strings at tags 0 to 3 are skipped when null; the width at tag 4 is always written, so a
     * zero width still appears in the output.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 2);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 3);
        }
        _os.write(this.indicatorWidth, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.subtitle = _is.readString(2, false);
        this.iconUrl = _is.readString(3, false);
        // A missing tag 4 keeps the current width.
        this.indicatorWidth = _is.read(this.indicatorWidth, 4, false);
    }
}

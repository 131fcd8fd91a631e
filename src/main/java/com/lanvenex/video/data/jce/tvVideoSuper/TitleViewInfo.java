/*
 * Holds a title, its color text and three ints for type, style and size, encoded as JCE tags 0 to
 * 4.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TitleViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String title = "";
    public int titleType = 0;
    public int style = 0;
    public String titleColor = "";
    public int titleSize = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        // The ints at tags 1, 2 and 4 are always written, placed among the strings by tag number.
        _os.write(this.titleType, 1);
        _os.write(this.style, 2);
        if (this.titleColor != null) {
            _os.write(this.titleColor, 3);
        }
        _os.write(this.titleSize, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The read order mirrors writeTo; a missing int tag keeps that field's current value.
        this.title = _is.readString(0, false);
        this.titleType = _is.read(this.titleType, 1, false);
        this.style = _is.read(this.style, 2, false);
        this.titleColor = _is.readString(3, false);
        this.titleSize = _is.read(this.titleSize, 4, false);
    }
}

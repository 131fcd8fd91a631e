/*
 * Stores one rank cell's text, image address and style code, and converts it to and from JCE tags
 * 0, 1 and 2 in that order.
 */
package com.lanvenex.video.data.jce.match;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** One cell of a match rank row: its text and its icon, round (imgStyle 1) or square. */
public final class MatchRankItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String text = "";
    public String imgUrl = "";
    public int imgStyle = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
        if (this.imgUrl != null) {
            _os.write(this.imgUrl, 1);
        }
        // imgStyle is written even when it is 0, so a reader receives the default explicitly
        // rather than a missing tag.
        _os.write(this.imgStyle, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
        this.imgUrl = _is.readString(1, false);
        this.imgStyle = _is.read(this.imgStyle, 2, false);
    }
}

/*
 * Stores an image link at JCE tag 0 and a text at tag 1, writes each only when it is not null, and
 * reads both back as optional tags.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The tag shown above a poster: a round image and a text. */
public final class TopTagInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String imageUrl = "";
    public String text = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 0);
        }
        if (this.text != null) {
            _os.write(this.text, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 here must match those in writeTo for the two fields to round-trip.
        this.imageUrl = _is.readString(0, false);
        this.text = _is.readString(1, false);
    }
}

/*
 * Carries a single image URL at JCE tag 0; writeTo skips it when null, and readFrom reads the same
 * tag as optional, so an absent tag does not throw.
 */
package com.lanvenex.video.data.jce.videoListProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImageData extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String url = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.url != null) {
            _os.write(this.url, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, false);
    }
}

/*
 * A JCE struct that carries only a vertical cover URL under tag 0. A null URL is left out when
 * writing, and the tag is read back as an optional string.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String verticalCoverUrl = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.verticalCoverUrl != null) {
            _os.write(this.verticalCoverUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.verticalCoverUrl = _is.readString(0, false);
    }
}

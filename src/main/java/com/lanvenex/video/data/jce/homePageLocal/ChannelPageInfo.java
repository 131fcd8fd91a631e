/*
 * Wraps a channel page's BackGroundPic under tag 0 for the tagged stream.
 */
package com.lanvenex.video.data.jce.homePageLocal;

import com.lanvenex.video.data.jce.hp_waterfall.BackGroundPic;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelPageInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Read prototype for tag 0; the field itself starts null, so nothing is written until a
     * picture is set.
     */
    static BackGroundPic cache_backgroundPic = new BackGroundPic();

    public BackGroundPic backgroundPic = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.backgroundPic != null) {
            _os.write(this.backgroundPic, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.backgroundPic = (BackGroundPic) _is.read(cache_backgroundPic, 0, false);
    }
}

/*
 * Combines an int button type with an ItemInfo, encoded as JCE tags 0 and 1.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerButton extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Static prototype shared by all instances; it names the struct type that the reader decodes
     * at tag 1.
     */
    static ItemInfo cache_buttonInfo = new ItemInfo();

    public int type = 0;
    public ItemInfo buttonInfo = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // A null buttonInfo is left out, so tag 1 is then absent when the struct is read.
        if (this.buttonInfo != null) {
            _os.write(this.buttonInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.buttonInfo = (ItemInfo) _is.read(cache_buttonInfo, 1, false);
    }
}

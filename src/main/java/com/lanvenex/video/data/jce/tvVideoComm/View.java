/*
 * A JCE struct for one view: its type, sub-type and style, a block key, and its payload as raw
 * bytes. writeTo and readFrom use the same numbered tags, 0 to 4, so the two sides must keep this
 * tag order.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class View extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Passed to read only to mark tag 1 as a byte array; the bytes read become the new viewData.
     */
    static byte[] cache_viewData = new byte[1];

    public int viewType = 0;
    public byte[] viewData = null;
    public String blockKey = "";
    public int subViewType = 0;
    public int style = 0;

    public View() {
    }

    /**
     * Style is not a parameter here and stays 0.
     */
    public View(int viewType, byte[] viewData, String blockKey, int subViewType) {
        this.viewType = viewType;
        this.viewData = viewData;
        this.blockKey = blockKey;
        this.subViewType = subViewType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.viewType, 0);
        // Null fields are left out of the stream.
        if (this.viewData != null) {
            _os.write(this.viewData, 1);
        }
        if (this.blockKey != null) {
            _os.write(this.blockKey, 2);
        }
        _os.write(this.subViewType, 3);
        _os.write(this.style, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional; a missing int tag gives back the value passed in, which
        // is the current field.
        this.viewType = _is.read(this.viewType, 0, false);
        this.viewData = _is.read(cache_viewData, 1, false);
        this.blockKey = _is.readString(2, false);
        this.subViewType = _is.read(this.subViewType, 3, false);
        this.style = _is.read(this.style, 4, false);
    }
}

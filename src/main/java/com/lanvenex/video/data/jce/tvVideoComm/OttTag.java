/*
 * Holds a tag image's position code, image address, width and height as JCE tags 0 to 3, with
 * getters that expose the address, the position and a single size value.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OttTag extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int tagPos = 0;
    public String picUrl = "";
    public int width = 0;
    public int height = 0;

    public String getImageUrl() {
        return picUrl;
    }

    public int getPosition() {
        return tagPos;
    }

    /**
     * Returns the larger side, so width 120 and height 80 give 120; a tag with both sides at 0
     * yields 0.
     */
    public int getSize() {
        return Math.max(width, height);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.tagPos, 0);
        if (this.picUrl != null) {
            _os.write(this.picUrl, 1);
        }
        _os.write(this.width, 2);
        _os.write(this.height, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.tagPos = _is.read(this.tagPos, 0, false);
        this.picUrl = _is.readString(1, false);
        this.width = _is.read(this.width, 2, false);
        this.height = _is.read(this.height, 3, false);
    }
}

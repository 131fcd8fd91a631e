/*
 * Carries a background picture's URL, an int picType and an optional GradientColor on tags 0 to 2.
 */
package com.lanvenex.video.data.jce.hp_waterfall;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BackGroundPic extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String picUrl = "";
    public int picType = 0;
    public GradientColor bgColor = null;
    /**
     * Declared after the fields but static, so it exists before any readFrom call; it serves only
     * as the prototype for tag 2.
     */
    private static final GradientColor cache_bgColor = new GradientColor();

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.picUrl != null) {
            _os.write(this.picUrl, 0);
        }
        // picType is always written; picUrl and bgColor only when non-null.
        _os.write(this.picType, 1);
        if (this.bgColor != null) {
            _os.write(this.bgColor, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.picUrl = _is.readString(0, false);
        this.picType = _is.read(this.picType, 1, false);
        this.bgColor = (GradientColor) _is.read(cache_bgColor, 2, false);
    }
}

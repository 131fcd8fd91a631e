/*
 * A JCE struct of one item's like state: its id, count, liked and disliked flags and update time,
 * under tags 0 to 4.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String id = "";
    public int likeCount = 0;
    public boolean isLiked = false;
    public boolean isDisliked = false;
    public long updateTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.id != null) {
            _os.write(this.id, 0);
        }
        // Only id can be left out; the int, the two booleans and the long are written every time.
        _os.write(this.likeCount, 1);
        _os.write(this.isLiked, 2);
        _os.write(this.isDisliked, 3);
        _os.write(this.updateTime, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        // Each read passes the field's current value as the default for an absent tag.
        this.likeCount = _is.read(this.likeCount, 1, false);
        this.isLiked = _is.read(this.isLiked, 2, false);
        this.isDisliked = _is.read(this.isDisliked, 3, false);
        this.updateTime = _is.read(this.updateTime, 4, false);
    }
}

/*
 * Carries a jump target as an int type at tag 0 and two strings at tags 1 and 2; readFrom uses the
 * same tags that writeTo emits, in the same ascending order.
 */
package com.lanvenex.video.data.jce.videoListProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JumpInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int type = 0;
    public String value = "";
    public String action = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        if (this.value != null) {
            _os.write(this.value, 1);
        }
        if (this.action != null) {
            _os.write(this.action, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current value is passed to the stream as the default for an absent tag.
        this.type = _is.read(this.type, 0, false);
        this.value = _is.readString(1, false);
        this.action = _is.readString(2, false);
    }
}

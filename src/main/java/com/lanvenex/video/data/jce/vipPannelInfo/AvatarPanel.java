/*
 * Carries an avatar panel: an int type at tag 0 and the avatar URL, name and subtitle strings at
 * tags 1 to 3, written and read under the same tags.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AvatarPanel extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int type = 0;
    public String avatarUrl = "";
    public String name = "";
    public String subtitle = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // The type is written even when it is 0, while each string is left out of the output when
        // null.
        _os.write(this.type, 0);
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 1);
        }
        if (this.name != null) {
            _os.write(this.name, 2);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.avatarUrl = _is.readString(1, false);
        this.name = _is.readString(2, false);
        this.subtitle = _is.readString(3, false);
    }
}

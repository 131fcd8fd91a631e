/*
 * Five display strings (name, avatar and badge URLs, description, follower text) encoded as JCE
 * tags 0 to 4. Each is written only when non-null, so a null field becomes an absent tag, and
 * readFrom reads the tags back in the same ascending order without requiring any of them.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BigVViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String name = "";
    public String avatarUrl = "";
    public String badgeUrl = "";
    public String description = "";
    public String followerText = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 1);
        }
        if (this.badgeUrl != null) {
            _os.write(this.badgeUrl, 2);
        }
        if (this.description != null) {
            _os.write(this.description, 3);
        }
        if (this.followerText != null) {
            _os.write(this.followerText, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The false flag makes every tag optional, so a stream missing some of them still decodes.
        this.name = _is.readString(0, false);
        this.avatarUrl = _is.readString(1, false);
        this.badgeUrl = _is.readString(2, false);
        this.description = _is.readString(3, false);
        this.followerText = _is.readString(4, false);
    }
}

/*
 * Holds an id, a title, a logo URL and the follow and unfollow messages, encoded as JCE tags 0 to
 * 4 with null strings left out of the stream.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CPViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String pgcId = "";
    public String title = "";
    public String logoUrl = "";
    public String followMsg = "";
    public String unfollowMsg = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.pgcId != null) {
            _os.write(this.pgcId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.logoUrl != null) {
            _os.write(this.logoUrl, 2);
        }
        if (this.followMsg != null) {
            _os.write(this.followMsg, 3);
        }
        if (this.unfollowMsg != null) {
            _os.write(this.unfollowMsg, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each string tag is optional; readFrom reads them in the same ascending order writeTo
        // used, which the tag-by-tag reader expects.
        this.pgcId = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.logoUrl = _is.readString(2, false);
        this.followMsg = _is.readString(3, false);
        this.unfollowMsg = _is.readString(4, false);
    }
}

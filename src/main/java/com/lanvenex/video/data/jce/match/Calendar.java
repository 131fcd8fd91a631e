/*
 * Holds one schedule calendar entry of three strings and an int status, encoded under JCE tags 0
 * to 3; writeTo and readFrom must keep the same tag for each field, or data written by one side is
 * read into the wrong field.
 */
package com.lanvenex.video.data.jce.match;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Calendar extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String date = "";
    public String title = "";
    public String url = "";
    public int status = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is left out of the stream entirely, so a reader finds that tag missing.
        if (this.date != null) {
            _os.write(this.date, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.url != null) {
            _os.write(this.url, 2);
        }
        _os.write(this.status, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.date = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.url = _is.readString(2, false);
        this.status = _is.read(this.status, 3, false);
    }
}

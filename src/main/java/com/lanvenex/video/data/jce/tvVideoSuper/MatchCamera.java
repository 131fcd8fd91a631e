/*
 * Holds one stream id string, written at JCE tag 0 when it is not null and read back from tag 0 as
 * optional.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MatchCamera extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String streamId = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null id writes nothing, so no field is emitted for this struct.
        if (this.streamId != null) {
            _os.write(this.streamId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.streamId = _is.readString(0, false);
    }
}

/*
 * Carries a channel's id (tag 0) and title (tag 1) for the tagged stream; either string is left
 * out on write when null.
 */
package com.lanvenex.video.data.jce.hp_waterfall;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String channelId = "";
    public String title = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.channelId != null) {
            _os.write(this.channelId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both strings come from readString with no fallback to their current values.
        this.channelId = _is.readString(0, false);
        this.title = _is.readString(1, false);
    }
}

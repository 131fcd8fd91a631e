/*
 * Carries one row of a group: an int row type at tag 0 and a list of BoxImageChannel entries at
 * tag 1, written and read with matching tag numbers.
 */
package com.lanvenex.video.data.jce.videoListProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class GroupRowData extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<BoxImageChannel> cache_channels;

    public int rowType = 0;
    public ArrayList<BoxImageChannel> channels = null;

    static {
        cache_channels = new ArrayList<BoxImageChannel>();
        cache_channels.add(new BoxImageChannel());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The int is written even when it is 0, while a null channel list is skipped, so tag 1 is
        // left out of the output.
        _os.write(this.rowType, 0);
        if (this.channels != null) {
            _os.write(this.channels, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.rowType = _is.read(this.rowType, 0, false);
        this.channels = (ArrayList<BoxImageChannel>) _is.read(cache_channels, 1, false);
    }
}

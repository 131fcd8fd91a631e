/*
 * Groups one Calendar date with a list of LiveItemInfo entries and an int live index, encoded as
 * JCE tags 0 to 2.
 */
package com.lanvenex.video.data.jce.tv_live_schedule;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class LiveData extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Calendar cache_dateInfo = new Calendar();
    /**
     * Prototype list with one default LiveItemInfo, built in the static block, so the reader knows
     * the element type of tag 1.
     */
    static ArrayList<LiveItemInfo> cache_items;

    public Calendar dateInfo = null;
    public ArrayList<LiveItemInfo> items = null;
    public int liveIndex = 0;

    static {
        cache_items = new ArrayList<LiveItemInfo>();
        cache_items.add(new LiveItemInfo());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.dateInfo != null) {
            _os.write(this.dateInfo, 0);
        }
        if (this.items != null) {
            _os.write(this.items, 1);
        }
        // liveIndex is written even when it is 0.
        _os.write(this.liveIndex, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.dateInfo = (Calendar) _is.read(cache_dateInfo, 0, false);
        this.items = (ArrayList<LiveItemInfo>) _is.read(cache_items, 1, false);
        // A missing tag 2 keeps liveIndex unchanged.
        this.liveIndex = _is.read(this.liveIndex, 2, false);
    }
}

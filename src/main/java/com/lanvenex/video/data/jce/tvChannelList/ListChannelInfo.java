/*
 * Wraps a list of MenuItem entries as JCE tag 0; a null list writes nothing.
 */
package com.lanvenex.video.data.jce.tvChannelList;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class ListChannelInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<MenuItem> cache_items;

    public ArrayList<MenuItem> items = null;

    static {
        // The sample MenuItem tells the stream what struct each element of the tag 0 list is, and
        // the whole template list is shared by all instances.
        cache_items = new ArrayList<MenuItem>();
        cache_items.add(new MenuItem());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.items != null) {
            _os.write(this.items, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.items = (ArrayList<MenuItem>) _is.read(cache_items, 0, false);
    }
}

/*
 * Holds a grid of ItemInfo entries and a map of extra Value data as JCE tags 0 and 1, each
 * optional. Each ItemInfo in the list is encoded through its own writeTo, which in turn nests
 * View, Action and report structs.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GridInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<ItemInfo> cache_items;
    static Map<String,Value> cache_extraData;

    public ArrayList<ItemInfo> items = null;
    public Map<String,Value> extraData = null;

    static {
        // The template list and the template map each hold one entry, so the stream can see the
        // element, key and value types when readFrom decodes them.
        cache_items = new ArrayList<ItemInfo>();
        cache_items.add(new ItemInfo());
        cache_extraData = new HashMap<String, Value>();
        cache_extraData.put("", new Value());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.items != null) {
            _os.write(this.items, 0);
        }
        if (this.extraData != null) {
            _os.write(this.extraData, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.items = (ArrayList<ItemInfo>) _is.read(cache_items, 0, false);
        this.extraData = (Map<String,Value>) _is.read(cache_extraData, 1, false);
    }
}

/*
 * Holds an int type and a list of PointItem under JCE tags 0 and 1; each PointItem inside the list
 * is encoded through its own writeTo.
 */
package com.lanvenex.video.data.jce.trialActQuery;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class IncentiveAd extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<PointItem> cache_pointItems;

    public int type = 0;
    public ArrayList<PointItem> pointItems = null;

    static {
        // One sample PointItem in the template list names the element type of the tag 1 list
        // during readFrom.
        cache_pointItems = new ArrayList<PointItem>();
        cache_pointItems.add(new PointItem());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        if (this.pointItems != null) {
            _os.write(this.pointItems, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.pointItems = (ArrayList<PointItem>) _is.read(cache_pointItems, 1, false);
    }
}

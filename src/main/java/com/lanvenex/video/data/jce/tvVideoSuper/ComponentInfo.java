/*
 * Pairs a component type code with a list of GridInfo, encoded as JCE tags 0 and 1; the static
 * one-element list lets readFrom decode tag 1 as GridInfo entries.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class ComponentInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<GridInfo> cache_grids;

    public int componentType = 0;
    public ArrayList<GridInfo> grids = null;

    static {
        cache_grids = new ArrayList<GridInfo>();
        cache_grids.add(new GridInfo());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.componentType, 0);
        // A null list is left out, while componentType is always written.
        if (this.grids != null) {
            _os.write(this.grids, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // componentType keeps its value when tag 0 is missing.
        this.componentType = _is.read(this.componentType, 0, false);
        this.grids = (ArrayList<GridInfo>) _is.read(cache_grids, 1, false);
    }
}

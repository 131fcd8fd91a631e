/*
 * Pairs an int status with a list of MatchCamera entries, encoded as JCE tags 0 and 1.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class MatchControlInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Prototype list with one default MatchCamera, built in the static block, so the reader knows
     * the element type of tag 1.
     */
    static ArrayList<MatchCamera> cache_cameras;

    public int status = 0;
    public ArrayList<MatchCamera> cameras = null;

    static {
        cache_cameras = new ArrayList<MatchCamera>();
        cache_cameras.add(new MatchCamera());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Status is written even when it is 0; cameras is written only when the list is not null.
        _os.write(this.status, 0);
        if (this.cameras != null) {
            _os.write(this.cameras, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.status = _is.read(this.status, 0, false);
        this.cameras = (ArrayList<MatchCamera>) _is.read(cache_cameras, 1, false);
    }
}

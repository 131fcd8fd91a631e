/*
 * Wraps the list of Popup structs for a video in JCE tag 0, the one tag this struct uses.
 */
package com.lanvenex.video.data.jce.playPopup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class VideoPopups extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<Popup> cache_popups;

    public ArrayList<Popup> popups = null;

    static {
        // The sample Popup tells the stream the element type when readFrom decodes the tag 0 list.
        cache_popups = new ArrayList<Popup>();
        cache_popups.add(new Popup());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.popups != null) {
            _os.write(this.popups, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.popups = (ArrayList<Popup>) _is.read(cache_popups, 0, false);
    }
}

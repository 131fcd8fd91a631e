/*
 * Describes one popup by a string id, an int type and an optional ShowStrategy, serialized as JCE
 * tags 0, 1 and 2. The nested ShowStrategy is encoded by its own writeTo, which carries a
 * GuideStrategy further down.
 */
package com.lanvenex.video.data.jce.playPopup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Popup extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ShowStrategy cache_showStrategy = new ShowStrategy();

    public String id = "";
    public int type = 0;
    public ShowStrategy showStrategy = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.id != null) {
            _os.write(this.id, 0);
        }
        _os.write(this.type, 1);
        if (this.showStrategy != null) {
            _os.write(this.showStrategy, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        this.type = _is.read(this.type, 1, false);
        // cache_showStrategy names the struct type that the stream decodes for tag 2.
        this.showStrategy = (ShowStrategy) _is.read(cache_showStrategy, 2, false);
    }
}

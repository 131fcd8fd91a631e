/*
 * Holds one dynamic first-menu entry, an int type under tag 0 and an optional Action under tag 1,
 * for the tagged stream.
 */
package com.lanvenex.video.data.jce;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FirstMenuDynamicItemInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Prototype only, used by readFrom to decode tag 1 and shared by all instances.
     */
    static Action cache_action = new Action();

    public int type = 0;
    public Action action = null;

    /** The kinds of entry in the player's first menu. */
    public enum MenuItemType {
        PGC, POSITIVE, SHARE, LIKE, DISLIKE, FOLLOW, PAUSE, MORE
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // type is always written; action is written only when non-null.
        _os.write(this.type, 0);
        if (this.action != null) {
            _os.write(this.action, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.action = (Action) _is.read(cache_action, 1, false);
    }
}

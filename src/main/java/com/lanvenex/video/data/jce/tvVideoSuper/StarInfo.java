/*
 * Describes one star entry with an int type, four strings and an Action, encoded as JCE tags 0 to
 * 5; LiveDetailHeaderViewInfo carries a list of these at tag 7.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Static Action prototype, shared by all instances, that names the struct type read at tag 5.
     */
    static Action cache_action = new Action();

    public int type = 0;
    public String name = "";
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public Action action = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        // The type at tag 0 is written even when it is 0; the other fields are written only when
        // they are not null.
        _os.write(this.type, 0);
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 3);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 4);
        }
        if (this.action != null) {
            _os.write(this.action, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.name = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.subtitle = _is.readString(3, false);
        this.imageUrl = _is.readString(4, false);
        // A missing tag 5 causes no error, because the tag is optional.
        this.action = (Action) _is.read(cache_action, 5, false);
    }
}

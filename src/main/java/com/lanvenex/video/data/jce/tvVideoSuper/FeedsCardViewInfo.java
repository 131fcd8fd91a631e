/*
 * A title, a Video, a list of ItemInfo boxes, a list of PlayerButton and three single PlayerButton
 * fields, encoded as JCE tags 0 to 6. writeTo writes them in tag order, leaving out null
 * references; readFrom reads the same order, decoding each nested value as the type of its static
 * template.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class FeedsCardViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Templates for tags 1 and 4 to 6; the three PlayerButton templates are separate instances of
     * the same class.
     */
    static com.lanvenex.video.data.jce.baseCommObj.Video cache_videoInfo = new com.lanvenex.video.data.jce.baseCommObj.Video();
    static ArrayList<ItemInfo> cache_boxes;
    static ArrayList<PlayerButton> cache_buttons;
    static PlayerButton cache_pgcInfo = new PlayerButton();
    static PlayerButton cache_positiveInfo = new PlayerButton();
    static PlayerButton cache_shareInfo = new PlayerButton();

    public String title = "";
    public com.lanvenex.video.data.jce.baseCommObj.Video videoInfo = null;
    public ArrayList<ItemInfo> boxes = null;
    public ArrayList<PlayerButton> buttons = null;
    public PlayerButton pgcInfo = null;
    public PlayerButton positiveInfo = null;
    public PlayerButton shareInfo = null;

    static {
        // The list templates get their single placeholder element here so readFrom can tell the
        // element types of tags 2 and 3.
        cache_boxes = new ArrayList<ItemInfo>();
        cache_boxes.add(new ItemInfo());
        cache_buttons = new ArrayList<PlayerButton>();
        cache_buttons.add(new PlayerButton());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.videoInfo != null) {
            _os.write(this.videoInfo, 1);
        }
        if (this.boxes != null) {
            _os.write(this.boxes, 2);
        }
        if (this.buttons != null) {
            _os.write(this.buttons, 3);
        }
        // pgcInfo, positiveInfo and shareInfo are each one PlayerButton struct, distinct from the
        // buttons list under tag 3.
        if (this.pgcInfo != null) {
            _os.write(this.pgcInfo, 4);
        }
        if (this.positiveInfo != null) {
            _os.write(this.positiveInfo, 5);
        }
        if (this.shareInfo != null) {
            _os.write(this.shareInfo, 6);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        // The cast relies on the template being a Video; a template of another class would make
        // this cast fail at run time.
        this.videoInfo = (com.lanvenex.video.data.jce.baseCommObj.Video) _is.read(cache_videoInfo, 1, false);
        this.boxes = (ArrayList<ItemInfo>) _is.read(cache_boxes, 2, false);
        this.buttons = (ArrayList<PlayerButton>) _is.read(cache_buttons, 3, false);
        this.pgcInfo = (PlayerButton) _is.read(cache_pgcInfo, 4, false);
        this.positiveInfo = (PlayerButton) _is.read(cache_positiveInfo, 5, false);
        this.shareInfo = (PlayerButton) _is.read(cache_shareInfo, 6, false);
    }
}

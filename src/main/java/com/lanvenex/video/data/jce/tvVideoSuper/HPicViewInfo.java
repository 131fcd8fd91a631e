/*
 * Five display strings and two lists of OttTag, encoded as JCE tags 0 to 6; writeTo skips null
 * fields and readFrom reads the tags back in the same order, none required.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class HPicViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * ottTags and tags hold the same element type but are separate fields under tags 5 and 6, each
     * with its own one-element template.
     */
    static ArrayList<OttTag> cache_ottTags;
    static ArrayList<OttTag> cache_tags;

    public String title = "";
    public String titleText = "";
    public String subtitle = "";
    public String picUrl = "";
    public String extraText = "";
    public ArrayList<OttTag> ottTags = null;
    public ArrayList<OttTag> tags = null;

    static {
        // Filling the templates when the class loads means they are ready before any readFrom.
        cache_ottTags = new ArrayList<OttTag>();
        cache_ottTags.add(new OttTag());
        cache_tags = new ArrayList<OttTag>();
        cache_tags.add(new OttTag());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.titleText != null) {
            _os.write(this.titleText, 1);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 2);
        }
        if (this.picUrl != null) {
            _os.write(this.picUrl, 3);
        }
        if (this.extraText != null) {
            _os.write(this.extraText, 4);
        }
        if (this.ottTags != null) {
            _os.write(this.ottTags, 5);
        }
        if (this.tags != null) {
            _os.write(this.tags, 6);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.titleText = _is.readString(1, false);
        this.subtitle = _is.readString(2, false);
        this.picUrl = _is.readString(3, false);
        this.extraText = _is.readString(4, false);
        // Each list is decoded using its template's element as the type sample; the casts restore
        // the generic type the reader does not carry.
        this.ottTags = (ArrayList<OttTag>) _is.read(cache_ottTags, 5, false);
        this.tags = (ArrayList<OttTag>) _is.read(cache_tags, 6, false);
    }
}

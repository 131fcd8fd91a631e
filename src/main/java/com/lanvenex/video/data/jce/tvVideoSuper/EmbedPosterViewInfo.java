/*
 * Eleven display strings (titles, descriptions, image and poster URLs, extra text) plus a list of
 * OttTag, encoded as JCE tags 0 to 11. writeTo goes through them in tag order and leaves out every
 * null field; readFrom reads them back in that same order with all tags optional. The static
 * one-element list is the type template for the OttTag list under tag 11.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class EmbedPosterViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<OttTag> cache_ottTags;

    public String title = "";
    public String secondaryTitle = "";
    public String primaryDesc = "";
    public String secondaryDesc = "";
    public String imageUrl = "";
    public String secondaryImageUrl = "";
    public String extraImageUrl = "";
    public String extraText = "";
    public String bgPicUrl = "";
    public String posterUrl = "";
    public String titlePicUrl = "";
    public ArrayList<OttTag> ottTags = null;

    static {
        // The placeholder OttTag lets the reader decode tag 11 as a list of OttTag; it is in place
        // before the first readFrom.
        cache_ottTags = new ArrayList<OttTag>();
        cache_ottTags.add(new OttTag());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Because every field here is a reference, an instance whose fields are all null encodes
        // to no tags at all.
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.secondaryTitle != null) {
            _os.write(this.secondaryTitle, 1);
        }
        if (this.primaryDesc != null) {
            _os.write(this.primaryDesc, 2);
        }
        if (this.secondaryDesc != null) {
            _os.write(this.secondaryDesc, 3);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 4);
        }
        if (this.secondaryImageUrl != null) {
            _os.write(this.secondaryImageUrl, 5);
        }
        if (this.extraImageUrl != null) {
            _os.write(this.extraImageUrl, 6);
        }
        if (this.extraText != null) {
            _os.write(this.extraText, 7);
        }
        if (this.bgPicUrl != null) {
            _os.write(this.bgPicUrl, 8);
        }
        if (this.posterUrl != null) {
            _os.write(this.posterUrl, 9);
        }
        if (this.titlePicUrl != null) {
            _os.write(this.titlePicUrl, 10);
        }
        // The list is written last, under tag 11, matching the last read in readFrom.
        if (this.ottTags != null) {
            _os.write(this.ottTags, 11);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // No tag is required, so a stream carrying any subset of tags 0 to 11 decodes without
        // error.
        this.title = _is.readString(0, false);
        this.secondaryTitle = _is.readString(1, false);
        this.primaryDesc = _is.readString(2, false);
        this.secondaryDesc = _is.readString(3, false);
        this.imageUrl = _is.readString(4, false);
        this.secondaryImageUrl = _is.readString(5, false);
        this.extraImageUrl = _is.readString(6, false);
        this.extraText = _is.readString(7, false);
        this.bgPicUrl = _is.readString(8, false);
        this.posterUrl = _is.readString(9, false);
        this.titlePicUrl = _is.readString(10, false);
        this.ottTags = (ArrayList<OttTag>) _is.read(cache_ottTags, 11, false);
    }
}

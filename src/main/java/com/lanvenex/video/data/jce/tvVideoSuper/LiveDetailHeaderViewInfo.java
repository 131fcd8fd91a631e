/*
 * Carries the header of a live detail view: text fields, an image link, four lists (items, two
 * kinds of tags, stars), a player block, an int status and report data, encoded as JCE tags 0 to
 * 13. writeTo emits each non-null field with its tag. readFrom asks for the same tags, each one
 * optional, so a peer that sends fewer fields still decodes. The static prototypes give the reader
 * the element and struct types for the lists and nested fields.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.SquareTag;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class LiveDetailHeaderViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Each list prototype holds a single default element, added in the static block, so the reader
     * can learn the element type; all instances share these lists.
     */
    static ArrayList<ItemInfo> cache_items;
    static ArrayList<OttTag> cache_ottTags;
    static ArrayList<SquareTag> cache_squareTags;
    static ArrayList<StarInfo> cache_stars;
    /**
     * Struct prototypes that name the types decoded at tags 8 and 13.
     */
    static PlayerInfo cache_playerInfo = new PlayerInfo();
    static ReportInfo cache_reportInfo = new ReportInfo();

    public String title = "";
    public String desc = "";
    public String bottomText = "";
    public String imageUrl = "";
    public ArrayList<ItemInfo> items = null;
    public ArrayList<OttTag> ottTags = null;
    public ArrayList<SquareTag> squareTags = null;
    public ArrayList<StarInfo> stars = null;
    public PlayerInfo playerInfo = null;
    public String label = "";
    public String extra = "";
    public int status = 0;
    public String pageTitle = "";
    public ReportInfo reportInfo = null;

    static {
        cache_items = new ArrayList<ItemInfo>();
        cache_items.add(new ItemInfo());
        cache_ottTags = new ArrayList<OttTag>();
        cache_ottTags.add(new OttTag());
        cache_squareTags = new ArrayList<SquareTag>();
        cache_squareTags.add(new SquareTag());
        cache_stars = new ArrayList<StarInfo>();
        cache_stars.add(new StarInfo());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.desc != null) {
            _os.write(this.desc, 1);
        }
        if (this.bottomText != null) {
            _os.write(this.bottomText, 2);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 3);
        }
        if (this.items != null) {
            _os.write(this.items, 4);
        }
        if (this.ottTags != null) {
            _os.write(this.ottTags, 5);
        }
        if (this.squareTags != null) {
            _os.write(this.squareTags, 6);
        }
        if (this.stars != null) {
            _os.write(this.stars, 7);
        }
        if (this.playerInfo != null) {
            _os.write(this.playerInfo, 8);
        }
        if (this.label != null) {
            _os.write(this.label, 9);
        }
        if (this.extra != null) {
            _os.write(this.extra, 10);
        }
        // status is an int, so it is written with no null check even when it is 0, and it places
        // tag 11 between extra and pageTitle.
        _os.write(this.status, 11);
        if (this.pageTitle != null) {
            _os.write(this.pageTitle, 12);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 13);
        }
    }

    /**
     * Reads the tags in ascending order, matching writeTo; changing a tag number on either side
     * breaks the exchange with peers that use the old layout.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.desc = _is.readString(1, false);
        this.bottomText = _is.readString(2, false);
        this.imageUrl = _is.readString(3, false);
        this.items = (ArrayList<ItemInfo>) _is.read(cache_items, 4, false);
        this.ottTags = (ArrayList<OttTag>) _is.read(cache_ottTags, 5, false);
        this.squareTags = (ArrayList<SquareTag>) _is.read(cache_squareTags, 6, false);
        this.stars = (ArrayList<StarInfo>) _is.read(cache_stars, 7, false);
        this.playerInfo = (PlayerInfo) _is.read(cache_playerInfo, 8, false);
        this.label = _is.readString(9, false);
        this.extra = _is.readString(10, false);
        // A missing tag 11 leaves status at its current value, because that value is passed as the
        // default.
        this.status = _is.read(this.status, 11, false);
        this.pageTitle = _is.readString(12, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 13, false);
    }
}

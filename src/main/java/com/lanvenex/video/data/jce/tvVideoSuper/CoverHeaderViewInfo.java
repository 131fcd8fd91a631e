/*
 * Holds display strings, lists of items, languages, tags and stars, flags and counters, and nested
 * brand, player, report, button-tip and item structs, encoded as JCE tags 0 to 25. writeTo walks
 * the fields in tag order, leaving out every null reference and always writing the primitives;
 * readFrom reads the same tags in the same order with none required. The static cache_ fields are
 * type templates shared by all instances: one-element lists name the element type and single
 * struct instances name the nested type for the reader.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.SquareTag;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class CoverHeaderViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Each list template holds one placeholder element added in the static block; the reader takes
     * the element type from it.
     */
    static ArrayList<ItemInfo> cache_items;
    static ArrayList<LanguageInfo> cache_languages;
    static ArrayList<OttTag> cache_ottTags;
    static ArrayList<SquareTag> cache_squareTags;
    static ArrayList<StarInfo> cache_stars;
    static BrandInfo cache_brand = new BrandInfo();
    static PlayerInfo cache_playerInfo = new PlayerInfo();
    /**
     * reportInfo and extraReportInfo use separate templates of the same class, read under tags 19
     * and 20.
     */
    static ReportInfo cache_reportInfo = new ReportInfo();
    static ReportInfo cache_extraReportInfo = new ReportInfo();
    /**
     * buttonTips is a ButtonTipsMsgList from the base object package, decoded as a nested struct
     * under tag 21.
     */
    static ButtonTipsMsgList cache_buttonTips = new ButtonTipsMsgList();
    /**
     * headerItem and childItems both decode ItemInfo, one as a single struct under tag 24 and the
     * other as a list under tag 25.
     */
    static ItemInfo cache_headerItem = new ItemInfo();
    static ArrayList<ItemInfo> cache_childItems;

    public String title = "";
    public String desc = "";
    public String bottomText = "";
    public String coverUrl = "";
    public String imageUrl = "";
    public ArrayList<ItemInfo> items = null;
    public ArrayList<LanguageInfo> languages = null;
    public ArrayList<OttTag> ottTags = null;
    public ArrayList<SquareTag> squareTags = null;
    public ArrayList<StarInfo> stars = null;
    public boolean isFree = false;
    public int rank = 0;
    public String label = "";
    public String extra = "";
    public int status = 0;
    public String caption = "";
    public BrandInfo brand = null;
    public PlayerInfo playerInfo = null;
    public String sourceName = "";
    public ReportInfo reportInfo = null;
    public ReportInfo extraReportInfo = null;
    public ButtonTipsMsgList buttonTips = null;
    public int totalCount = 0;
    public boolean isEnd = false;
    public ItemInfo headerItem = null;
    public ArrayList<ItemInfo> childItems = null;

    static {
        // The lists are filled here, before any readFrom can run; an empty template would leave
        // the reader without an element type.
        cache_items = new ArrayList<ItemInfo>();
        cache_items.add(new ItemInfo());
        cache_languages = new ArrayList<LanguageInfo>();
        cache_languages.add(new LanguageInfo());
        cache_ottTags = new ArrayList<OttTag>();
        cache_ottTags.add(new OttTag());
        cache_squareTags = new ArrayList<SquareTag>();
        cache_squareTags.add(new SquareTag());
        cache_stars = new ArrayList<StarInfo>();
        cache_stars.add(new StarInfo());
        cache_childItems = new ArrayList<ItemInfo>();
        cache_childItems.add(new ItemInfo());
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
        if (this.coverUrl != null) {
            _os.write(this.coverUrl, 3);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 4);
        }
        // Empty lists are still written; only null lists are left out.
        if (this.items != null) {
            _os.write(this.items, 5);
        }
        if (this.languages != null) {
            _os.write(this.languages, 6);
        }
        if (this.ottTags != null) {
            _os.write(this.ottTags, 7);
        }
        if (this.squareTags != null) {
            _os.write(this.squareTags, 8);
        }
        if (this.stars != null) {
            _os.write(this.stars, 9);
        }
        // isFree, rank, status, totalCount and isEnd are primitives and always written, so a
        // decoder finds them even when false or 0.
        _os.write(this.isFree, 10);
        _os.write(this.rank, 11);
        if (this.label != null) {
            _os.write(this.label, 12);
        }
        if (this.extra != null) {
            _os.write(this.extra, 13);
        }
        _os.write(this.status, 14);
        if (this.caption != null) {
            _os.write(this.caption, 15);
        }
        // Nested structs are written through their own writeTo under the given tag.
        if (this.brand != null) {
            _os.write(this.brand, 16);
        }
        if (this.playerInfo != null) {
            _os.write(this.playerInfo, 17);
        }
        if (this.sourceName != null) {
            _os.write(this.sourceName, 18);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 19);
        }
        if (this.extraReportInfo != null) {
            _os.write(this.extraReportInfo, 20);
        }
        if (this.buttonTips != null) {
            _os.write(this.buttonTips, 21);
        }
        _os.write(this.totalCount, 22);
        _os.write(this.isEnd, 23);
        if (this.headerItem != null) {
            _os.write(this.headerItem, 24);
        }
        if (this.childItems != null) {
            _os.write(this.childItems, 25);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Reads keep the same ascending tag order as writeTo; the input stream looks for each tag
        // moving forward.
        this.title = _is.readString(0, false);
        this.desc = _is.readString(1, false);
        this.bottomText = _is.readString(2, false);
        this.coverUrl = _is.readString(3, false);
        this.imageUrl = _is.readString(4, false);
        // Each list comes back from the generic read and is cast; the template's single element
        // serves only as a type sample.
        this.items = (ArrayList<ItemInfo>) _is.read(cache_items, 5, false);
        this.languages = (ArrayList<LanguageInfo>) _is.read(cache_languages, 6, false);
        this.ottTags = (ArrayList<OttTag>) _is.read(cache_ottTags, 7, false);
        this.squareTags = (ArrayList<SquareTag>) _is.read(cache_squareTags, 8, false);
        this.stars = (ArrayList<StarInfo>) _is.read(cache_stars, 9, false);
        // Primitive fields pass their current value as the default, so an absent tag leaves them
        // unchanged; a fresh object keeps false or 0.
        this.isFree = _is.read(this.isFree, 10, false);
        this.rank = _is.read(this.rank, 11, false);
        this.label = _is.readString(12, false);
        this.extra = _is.readString(13, false);
        this.status = _is.read(this.status, 14, false);
        this.caption = _is.readString(15, false);
        // Nested structs are decoded as the class of their template; brand, playerInfo and the two
        // report fields each use their own.
        this.brand = (BrandInfo) _is.read(cache_brand, 16, false);
        this.playerInfo = (PlayerInfo) _is.read(cache_playerInfo, 17, false);
        this.sourceName = _is.readString(18, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 19, false);
        this.extraReportInfo = (ReportInfo) _is.read(cache_extraReportInfo, 20, false);
        this.buttonTips = (ButtonTipsMsgList) _is.read(cache_buttonTips, 21, false);
        this.totalCount = _is.read(this.totalCount, 22, false);
        this.isEnd = _is.read(this.isEnd, 23, false);
        this.headerItem = (ItemInfo) _is.read(cache_headerItem, 24, false);
        this.childItems = (ArrayList<ItemInfo>) _is.read(cache_childItems, 25, false);
    }
}

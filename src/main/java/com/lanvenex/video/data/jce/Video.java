/*
 * Holds one video's data and moves it to and from the tagged binary stream of JceStruct. writeTo
 * puts each field under a fixed tag, from 0 for vid up to 38 for payAction, and readFrom takes the
 * fields back from the same tags. Nested structs, lists and maps are read with the static cache_
 * prototypes, which tell the reader which element types to build. The class also serves the player
 * as a Video2 and is subclassed by Chapter and by the baseCommObj Video.
 */
package com.lanvenex.video.data.jce;

import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.media.data.base.Video2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Video extends JceStruct implements Video2 {
    private static final long serialVersionUID = 0L;

    /**
     * Prototypes for reading, shared by every instance and filled once in the static block; they
     * are only passed to the stream as type samples and are never written or returned.
     */
    static Map<String,String> cache_languageVids;
    static ArrayList<FirstMenuDynamicItemInfo> cache_menuItems;
    /**
     * Tags 28 and 29 hold the same struct type, yet each has its own prototype, as do tags 37 and
     * 38 below.
     */
    static ButtonTipsMsgList cache_buttonTipsList = new ButtonTipsMsgList();
    static ButtonTipsMsgList cache_buttonTipsMsgList = new ButtonTipsMsgList();
    static ReportInfo cache_reportInfo = new ReportInfo();
    static ArrayList<BottomTag> cache_bottomTags;
    static Map<String,Value> cache_extraData;
    static Action cache_action = new Action();
    static Action cache_payAction = new Action();

    public String vid = "";
    public String title = "";
    public String cid = "";
    public String duration = "";
    public String totalTime = "";
    public String headTime = "";
    public String endTime = "";
    public String skipEndTime = "";
    public String tailLength = "";
    /**
     * Primitive fields are written unconditionally, so a reader always finds tags 9 to 14, 16, 17
     * and 19 to 21, even when they hold 0 or false.
     */
    public int payStatus = 0;
    public int payType = 0;
    public boolean isTrailer = false;
    public boolean isVip = false;
    public boolean canPlay = false;
    public int playStatus = 0;
    public String payTips = "";
    public int typeId = 0;
    public boolean isPrePlay = false;
    public String prePlayVid = "";
    public boolean isChildVideo = false;
    /**
     * interactive (tag 20) and isInteractive (tag 21) are separate fields; setting one leaves the
     * other unchanged.
     */
    public boolean interactive = false;
    public boolean isInteractive = false;
    /**
     * Chapter uses this value as its chapter id.
     */
    public String interactId = "";
    public String fastVideoVid = "";
    public String officialVid = "";
    public String officialFilmVid = "";
    /**
     * Collection and struct fields start null, so a new Video writes none of tags 26 to 30 or 35
     * to 38 until they are set.
     */
    public Map<String,String> languageVids = null;
    public List<FirstMenuDynamicItemInfo> menuItems = null;
    public ButtonTipsMsgList buttonTipsList = null;
    public ButtonTipsMsgList buttonTipsMsgList = null;
    public ReportInfo reportInfo = null;
    public String picUrl = "";
    public String imageUrl = "";
    public String extraInfo = "";
    public String tagText = "";
    public ArrayList<BottomTag> bottomTags = null;
    public Map<String,Value> extraData = null;
    public Action action = null;
    public Action payAction = null;

    static {
        cache_languageVids = new HashMap<String, String>();
        cache_languageVids.put("", "");
        cache_menuItems = new ArrayList<FirstMenuDynamicItemInfo>();
        cache_menuItems.add(new FirstMenuDynamicItemInfo());
        cache_bottomTags = new ArrayList<BottomTag>();
        cache_bottomTags.add(new BottomTag());
        cache_extraData = new HashMap<String, Value>();
        cache_extraData.put("", new Value());
    }

    public String getVid() {
        return vid;
    }

    /**
     * Video2's accessor; returns the raw string with no parsing.
     */
    @Override
    public String getTotalTime() {
        return totalTime;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Replaces the action that writeTo sends under tag 37; null leaves that tag out.
     */
    public void setAction(Action action) {
        this.action = action;
    }

    public Action getPayAction() {
        return payAction;
    }

    /** The tail time in seconds, as the string the server sends. */
    public String getTailTime() {
        return tailLength;
    }

    /**
     * Writes fields in ascending tag order. A null string or object is skipped rather than
     * written, so vid "v1" with title null gives tag 0 and no tag 1, and a reader then gets no
     * title from the stream.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.vid != null) {
            _os.write(this.vid, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.cid != null) {
            _os.write(this.cid, 2);
        }
        if (this.duration != null) {
            _os.write(this.duration, 3);
        }
        if (this.totalTime != null) {
            _os.write(this.totalTime, 4);
        }
        if (this.headTime != null) {
            _os.write(this.headTime, 5);
        }
        if (this.endTime != null) {
            _os.write(this.endTime, 6);
        }
        if (this.skipEndTime != null) {
            _os.write(this.skipEndTime, 7);
        }
        if (this.tailLength != null) {
            _os.write(this.tailLength, 8);
        }
        _os.write(this.payStatus, 9);
        _os.write(this.payType, 10);
        _os.write(this.isTrailer, 11);
        _os.write(this.isVip, 12);
        _os.write(this.canPlay, 13);
        _os.write(this.playStatus, 14);
        if (this.payTips != null) {
            _os.write(this.payTips, 15);
        }
        _os.write(this.typeId, 16);
        _os.write(this.isPrePlay, 17);
        if (this.prePlayVid != null) {
            _os.write(this.prePlayVid, 18);
        }
        _os.write(this.isChildVideo, 19);
        _os.write(this.interactive, 20);
        _os.write(this.isInteractive, 21);
        if (this.interactId != null) {
            _os.write(this.interactId, 22);
        }
        if (this.fastVideoVid != null) {
            _os.write(this.fastVideoVid, 23);
        }
        if (this.officialVid != null) {
            _os.write(this.officialVid, 24);
        }
        if (this.officialFilmVid != null) {
            _os.write(this.officialFilmVid, 25);
        }
        // Maps, lists and nested structs go through the same null check, so an empty list is still
        // written while a null one is not.
        if (this.languageVids != null) {
            _os.write(this.languageVids, 26);
        }
        if (this.menuItems != null) {
            _os.write(this.menuItems, 27);
        }
        if (this.buttonTipsList != null) {
            _os.write(this.buttonTipsList, 28);
        }
        if (this.buttonTipsMsgList != null) {
            _os.write(this.buttonTipsMsgList, 29);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 30);
        }
        if (this.picUrl != null) {
            _os.write(this.picUrl, 31);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 32);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 33);
        }
        if (this.tagText != null) {
            _os.write(this.tagText, 34);
        }
        if (this.bottomTags != null) {
            _os.write(this.bottomTags, 35);
        }
        if (this.extraData != null) {
            _os.write(this.extraData, 36);
        }
        if (this.action != null) {
            _os.write(this.action, 37);
        }
        if (this.payAction != null) {
            _os.write(this.payAction, 38);
        }
    }

    /**
     * Reads every tag as optional (the false argument), so a stream lacking any tag still decodes;
     * the casts on the collection reads are unchecked, hence the suppression.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Strings take whatever readString returns for the tag; no current value is passed, so a
        // missing tag does not keep the old string.
        this.vid = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.cid = _is.readString(2, false);
        this.duration = _is.readString(3, false);
        this.totalTime = _is.readString(4, false);
        this.headTime = _is.readString(5, false);
        this.endTime = _is.readString(6, false);
        this.skipEndTime = _is.readString(7, false);
        this.tailLength = _is.readString(8, false);
        // Primitive reads pass the field's current value as the fallback, so a missing tag keeps
        // it: a fresh Video with no tag 9 keeps payStatus 0.
        this.payStatus = _is.read(this.payStatus, 9, false);
        this.payType = _is.read(this.payType, 10, false);
        this.isTrailer = _is.read(this.isTrailer, 11, false);
        this.isVip = _is.read(this.isVip, 12, false);
        this.canPlay = _is.read(this.canPlay, 13, false);
        this.playStatus = _is.read(this.playStatus, 14, false);
        this.payTips = _is.readString(15, false);
        this.typeId = _is.read(this.typeId, 16, false);
        this.isPrePlay = _is.read(this.isPrePlay, 17, false);
        this.prePlayVid = _is.readString(18, false);
        this.isChildVideo = _is.read(this.isChildVideo, 19, false);
        this.interactive = _is.read(this.interactive, 20, false);
        this.isInteractive = _is.read(this.isInteractive, 21, false);
        this.interactId = _is.readString(22, false);
        this.fastVideoVid = _is.readString(23, false);
        this.officialVid = _is.readString(24, false);
        this.officialFilmVid = _is.readString(25, false);
        // For collection and struct reads the cache argument supplies the element types, and the
        // field takes the returned value.
        this.languageVids = (Map<String,String>) _is.read(cache_languageVids, 26, false);
        this.menuItems = (List<FirstMenuDynamicItemInfo>) _is.read(cache_menuItems, 27, false);
        this.buttonTipsList = (ButtonTipsMsgList) _is.read(cache_buttonTipsList, 28, false);
        this.buttonTipsMsgList = (ButtonTipsMsgList) _is.read(cache_buttonTipsMsgList, 29, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 30, false);
        this.picUrl = _is.readString(31, false);
        this.imageUrl = _is.readString(32, false);
        this.extraInfo = _is.readString(33, false);
        this.tagText = _is.readString(34, false);
        this.bottomTags = (ArrayList<BottomTag>) _is.read(cache_bottomTags, 35, false);
        this.extraData = (Map<String,Value>) _is.read(cache_extraData, 36, false);
        // action and payAction are read with separate prototypes, matching tags 37 and 38 of
        // writeTo.
        this.action = (Action) _is.read(cache_action, 37, false);
        this.payAction = (Action) _is.read(cache_payAction, 38, false);
    }
}

/*
 * Holds one status bar item's data, which Gson fills from JSON by the SerializedName keys, and
 * which writeTo and readFrom turn into JCE binary and back using tags 1 to 11. writeTo always
 * writes the three int fields and writes each object or string field only when it is non-null.
 * readFrom treats every tag as optional and reads them in the same ascending order that writeTo
 * emits them. The static default instances are shared by all items and serve only as type
 * templates for the stream's read calls.
 */
package com.tencent.qqlivetv.statusbar.data;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Status bar item, mapped to JSON through the Gson names and to JCE through tags 1 to 11. The two
 * naming schemes are independent, so renaming one does not change the other.
 */
public class Item extends JceStruct {

    /**
     * Tag 1. Written even when it is 0, so it is always present in the output.
     */
    @SerializedName("button_type")
    public int buttonType = 0;
    @SerializedName("normal_info")
    public LogoTextInfo normalInfo;
    @SerializedName("focused_info")
    public LogoTextInfo focusedInfo;
    @SerializedName("action")
    public Action action;
    @SerializedName("priority")
    public int priority;
    @SerializedName("highlight")
    public int highlight;
    @SerializedName("layout")
    public Layout layout;
    @SerializedName("report_info")
    public ReportInfo reportInfo;
    @SerializedName("vip_level_icon")
    public String vipLevelIcon;
    @SerializedName("extra")
    public Map<String, String> extra;
    @SerializedName("dtReportInfo")
    public DTReportInfo dtReportInfo;


    /*JceInputStream 中没有函数可以直接读出LogoTextInfo等结构，所以需要默认参数*/
    static LogoTextInfo defaultNormalInfo = new LogoTextInfo();
    /**
     * Passed to read only so that the stream knows which struct type to build. readFrom stores the
     * returned object, not this instance.
     */
    static LogoTextInfo defaultFocusedInfo = new LogoTextInfo();
    static Action defaultAction = new Action();
    static Layout defaultLayout = new Layout();
    static ReportInfo defaultReportInfo = new ReportInfo();
    /**
     * Gives readMap the key and value types to use for tag 9.
     */
    static Map<String, String> defaultExtra = new HashMap<>();
    static DTReportInfo defaultDtReportInfo = new DTReportInfo();

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Calls are in ascending tag order. highlight is tag 11 and is written last, even though
        // it is declared before layout.
        jceOutputStream.write(this.buttonType, 1);
        // A null struct is left out of the output, not written as an empty struct, so a reader
        // sees the tag as absent.
        if (this.normalInfo != null) {
            jceOutputStream.write(this.normalInfo, 2);
        }
        if (this.focusedInfo != null) {
            jceOutputStream.write(this.focusedInfo, 3);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
        jceOutputStream.write(this.priority, 5);
        if (this.layout != null) {
            jceOutputStream.write(this.layout, 6);
        }
        if (this.reportInfo != null) {
            jceOutputStream.write(this.reportInfo, 7);
        }
        if (this.vipLevelIcon != null) {
            jceOutputStream.write(this.vipLevelIcon, 8);
        }
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 9);
        }
        if (this.dtReportInfo != null) {
            jceOutputStream.write(this.dtReportInfo, 10);
        }
        jceOutputStream.write(this.highlight, 11);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // For the int tags, the current field value is passed as the fallback used when the tag is
        // missing.
        this.buttonType = jceInputStream.read(this.buttonType, 1, false);
        // The cast is needed because the generic read returns the template's base struct type.
        this.normalInfo = (LogoTextInfo) jceInputStream.read(defaultNormalInfo, 2, false);
        this.focusedInfo = (LogoTextInfo) jceInputStream.read(defaultFocusedInfo, 3, false);
        this.action = (Action) jceInputStream.read(defaultAction, 4, false);
        this.priority = jceInputStream.read(this.priority, 5, false);
        this.layout = (Layout) jceInputStream.read(defaultLayout, 6, false);
        this.reportInfo = (ReportInfo) jceInputStream.read(defaultReportInfo, 7, false);
        // A string has no template, so the tag and the optional flag are the only arguments.
        this.vipLevelIcon = jceInputStream.readString(8, false);
        this.extra = jceInputStream.readMap(defaultExtra, 9, false);
        this.dtReportInfo = (DTReportInfo) jceInputStream.read(defaultDtReportInfo, 10, false);
        this.highlight = jceInputStream.read(this.highlight, 11, false);
    }
}

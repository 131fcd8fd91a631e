/*
 * Describes one grid item: a View, an Action, report data, a Value map, a DTReportInfo, a string
 * and a string map, as JCE tags 0 to 6. Every field is optional: writeTo leaves out nulls and
 * readFrom reads each tag as not required. Nested structs and maps are decoded through the static
 * cache templates, which are shared by all instances.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class ItemInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static View cache_view = new View();
    static Action cache_action = new Action();
    static ReportInfo cache_reportInfo = new ReportInfo();
    static Map<String,Value> cache_extraData;
    static DTReportInfo cache_dtReportInfo = new DTReportInfo();
    static Map<String,String> cache_extraParams;

    public View view = null;
    public Action action = null;
    public ReportInfo reportInfo = null;
    public Map<String,Value> extraData = null;
    public DTReportInfo dtReportInfo = null;
    public String extraInfo = "";
    public Map<String,String> extraParams = null;

    public ItemInfo() {
    }

    /**
     * Sets only the first four fields; dtReportInfo and extraParams stay null and extraInfo stays
     * "", so writeTo emits tags 0 to 3 (for the non-null arguments) plus tag 5.
     */
    public ItemInfo(View view, Action action, ReportInfo reportInfo, Map<String,Value> extraData) {
        this.view = view;
        this.action = action;
        this.reportInfo = reportInfo;
        this.extraData = extraData;
    }

    static {
        // One entry in each template map gives the stream the Value and String value types for
        // tags 3 and 6.
        cache_extraData = new HashMap<String, Value>();
        cache_extraData.put("", new Value());
        cache_extraParams = new HashMap<String, String>();
        cache_extraParams.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.view != null) {
            _os.write(this.view, 0);
        }
        if (this.action != null) {
            _os.write(this.action, 1);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 2);
        }
        if (this.extraData != null) {
            _os.write(this.extraData, 3);
        }
        if (this.dtReportInfo != null) {
            _os.write(this.dtReportInfo, 4);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 5);
        }
        if (this.extraParams != null) {
            _os.write(this.extraParams, 6);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.view = (View) _is.read(cache_view, 0, false);
        this.action = (Action) _is.read(cache_action, 1, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 2, false);
        this.extraData = (Map<String,Value>) _is.read(cache_extraData, 3, false);
        this.dtReportInfo = (DTReportInfo) _is.read(cache_dtReportInfo, 4, false);
        // extraInfo is read with readString and gets no fallback, unlike the structs and maps
        // around it, which are read through templates.
        this.extraInfo = _is.readString(5, false);
        this.extraParams = (Map<String,String>) _is.read(cache_extraParams, 6, false);
    }
}

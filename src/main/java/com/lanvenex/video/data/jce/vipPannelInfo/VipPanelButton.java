/*
 * Carries one panel button: two ints, nine display strings, an Action, a ReportInfo and a map of
 * String to Value, at tags 0 to 13. writeTo always emits the two ints and skips each null field.
 * readFrom reads every tag in ascending order as optional. The panel types in this package use it
 * for their button lists and single buttons.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class VipPanelButton extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Sample values tell the stream what to build: the Action and ReportInfo instances for tags 11
     * and 12, and the one-entry map for tag 13.
     */
    static Action cache_action = new Action();
    static ReportInfo cache_reportInfo = new ReportInfo();
    static Map<String,Value> cache_extraData;

    public int type = 0;
    public int buttonType = 0;
    public String title = "";
    public String subTitle = "";
    public String text = "";
    public String subText = "";
    public String tips = "";
    public String focusTips = "";
    public String extraInfo = "";
    public String logo = "";
    public String focusLogo = "";
    public Action action = null;
    public ReportInfo reportInfo = null;
    public Map<String,Value> extraData = null;

    static {
        // The map's single empty-string key and empty Value give the reader both the key type and
        // the value type, which generics alone can't show at run time.
        cache_extraData = new HashMap<String, Value>();
        cache_extraData.put("", new Value());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both ints are written even when they are 0, so tags 0 and 1 appear in every encoded
        // button.
        _os.write(this.type, 0);
        _os.write(this.buttonType, 1);
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 3);
        }
        if (this.text != null) {
            _os.write(this.text, 4);
        }
        if (this.subText != null) {
            _os.write(this.subText, 5);
        }
        if (this.tips != null) {
            _os.write(this.tips, 6);
        }
        if (this.focusTips != null) {
            _os.write(this.focusTips, 7);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 8);
        }
        if (this.logo != null) {
            _os.write(this.logo, 9);
        }
        if (this.focusLogo != null) {
            _os.write(this.focusLogo, 10);
        }
        if (this.action != null) {
            _os.write(this.action, 11);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 12);
        }
        if (this.extraData != null) {
            _os.write(this.extraData, 13);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.buttonType = _is.read(this.buttonType, 1, false);
        this.title = _is.readString(2, false);
        this.subTitle = _is.readString(3, false);
        this.text = _is.readString(4, false);
        this.subText = _is.readString(5, false);
        this.tips = _is.readString(6, false);
        this.focusTips = _is.readString(7, false);
        this.extraInfo = _is.readString(8, false);
        this.logo = _is.readString(9, false);
        this.focusLogo = _is.readString(10, false);
        this.action = (Action) _is.read(cache_action, 11, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 12, false);
        // Fields can be renamed without effect on the encoding, but the tag numbers here and in
        // writeTo must stay in step.
        this.extraData = (Map<String,Value>) _is.read(cache_extraData, 13, false);
    }
}

/*
 * Describes one match, with an Action, three strings and a string-to-string report map, in JCE
 * tags 0 to 4. Every field is optional on both sides: writeTo skips nulls and readFrom reads each
 * tag as not required. The static cache fields are type templates that readFrom hands to the
 * stream so it knows which struct or map to decode.
 */
package com.lanvenex.video.data.jce.match;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class MatchInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Action cache_action = new Action();
    static Map<String,String> cache_reportData;

    public Action action = null;
    public String matchState = "";
    public String playTag = "";
    public String startTime = "";
    public Map<String,String> reportData = null;

    static {
        // The single entry lets the template map show String keys and String values to the stream
        // when tag 4 is decoded.
        cache_reportData = new HashMap<String, String>();
        cache_reportData.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.action != null) {
            _os.write(this.action, 0);
        }
        if (this.matchState != null) {
            _os.write(this.matchState, 1);
        }
        if (this.playTag != null) {
            _os.write(this.playTag, 2);
        }
        if (this.startTime != null) {
            _os.write(this.startTime, 3);
        }
        if (this.reportData != null) {
            _os.write(this.reportData, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.action = (Action) _is.read(cache_action, 0, false);
        this.matchState = _is.readString(1, false);
        this.playTag = _is.readString(2, false);
        this.startTime = _is.readString(3, false);
        this.reportData = (Map<String,String>) _is.read(cache_reportData, 4, false);
    }
}

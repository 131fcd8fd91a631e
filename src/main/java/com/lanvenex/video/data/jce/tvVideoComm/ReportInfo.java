/*
 * Reporting payload in the JCE tagged binary format: a string map, a key and three flags, written
 * by writeTo and restored by readFrom under tags 0 to 4 in the same ascending order.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class ReportInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Type template for decoding tag 0; its single entry tells the reader that both keys and
     * values are strings.
     */
    static Map<String,String> cache_reportData;

    public Map<String,String> reportData = null;
    public boolean needExposure = false;
    public String reportKey = "";
    public boolean needReport = false;
    public boolean mustReport = false;

    public ReportInfo() {
    }

    /**
     * Sets only the map and the exposure flag; reportKey keeps its default and both report flags
     * stay false.
     */
    public ReportInfo(Map<String,String> reportData, boolean needExposure) {
        this.reportData = reportData;
        this.needExposure = needExposure;
    }

    static {
        cache_reportData = new HashMap<String, String>();
        cache_reportData.put("", "");
    }

    public Map<String, String> getReportData() {
        return reportData;
    }

    public void setReportData(Map<String, String> reportData) {
        this.reportData = reportData;
    }

    public String getReportKey() {
        return reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null map is left out of the stream, so a reader sees tag 0 as absent; the three
        // booleans are always written.
        if (this.reportData != null) {
            _os.write(this.reportData, 0);
        }
        _os.write(this.needExposure, 1);
        if (this.reportKey != null) {
            _os.write(this.reportKey, 2);
        }
        _os.write(this.needReport, 3);
        _os.write(this.mustReport, 4);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Every read passes false, so a missing tag does not throw; the flags pass their current
        // value in and keep it when their tag is absent.
        this.reportData = (Map<String,String>) _is.read(cache_reportData, 0, false);
        this.needExposure = _is.read(this.needExposure, 1, false);
        this.reportKey = _is.readString(2, false);
        this.needReport = _is.read(this.needReport, 3, false);
        this.mustReport = _is.read(this.mustReport, 4, false);
    }
}

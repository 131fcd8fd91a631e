/*
 * Wraps a string-to-string map of reporting data as a Jce struct under tag 0; writeTo skips it
 * when null, readFrom reads it as optional, and @SerializedName maps the field to the JSON key
 * reportData for Gson.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.google.gson.annotations.SerializedName;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DTReportInfo extends JceStruct
{
    private static final long serialVersionUID = 0L;

    @SerializedName("reportData")
    //上报数据，key-value键值对
    public Map<String, String> reportData = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.reportData) {
            _os.write(reportData, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.reportData = (Map<String,String>)_is.read(defaultReportData, 0, false);
    }
    static Map<String,String> defaultReportData;
    static 
    {
        // One entry lets the stream see that both keys and values are Strings.
        defaultReportData = new HashMap<String,String>();
        String key = "";
        String value = "";
        defaultReportData.put(key, value);
    }

}

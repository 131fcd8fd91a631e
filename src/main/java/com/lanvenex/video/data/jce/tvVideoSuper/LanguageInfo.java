/*
 * Holds a content id, a language string and a nested ReportInfo, and converts them to and from the
 * JCE tagged binary form, with tags 0 to 2 matching between writeTo and readFrom.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LanguageInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Shared prototype that tells the reader which struct type to decode at tag 2; every instance
     * uses this same object.
     */
    static ReportInfo cache_reportInfo = new ReportInfo();

    public String cid = "";
    public String language = "";
    public ReportInfo reportInfo = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.cid != null) {
            _os.write(this.cid, 0);
        }
        if (this.language != null) {
            _os.write(this.language, 1);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cid = _is.readString(0, false);
        this.language = _is.readString(1, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 2, false);
    }
}

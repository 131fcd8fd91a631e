/*
 * Carries cover identifiers, display strings, type and pay codes, and nested PlayerConfig and
 * ReportInfo structs, encoded as JCE tags 0 to 10. writeTo walks the fields in tag order, skipping
 * null references, and readFrom reads them back in that order, decoding the nested structs through
 * their own readFrom using the static templates.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverControlInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Templates tell the reader which struct type to decode for tags 9 and 10; being static, they
     * are shared by every instance of this class.
     */
    static PlayerConfig cache_playerConfig = new PlayerConfig();
    static ReportInfo cache_reportInfo = new ReportInfo();

    public String coverId = "";
    public String columnId = "";
    public int coverType = 0;
    public String title = "";
    public String subTitle = "";
    public String imageUrl = "";
    public int payStatus = 0;
    public String extraInfo = "";
    public String playControlInfo = "";
    public PlayerConfig playerConfig = null;
    public ReportInfo reportInfo = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.coverId != null) {
            _os.write(this.coverId, 0);
        }
        if (this.columnId != null) {
            _os.write(this.columnId, 1);
        }
        // coverType and payStatus are always written, even when 0.
        _os.write(this.coverType, 2);
        if (this.title != null) {
            _os.write(this.title, 3);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 4);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 5);
        }
        _os.write(this.payStatus, 6);
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 7);
        }
        if (this.playControlInfo != null) {
            _os.write(this.playControlInfo, 8);
        }
        // A nested struct is encoded through its own writeTo under this tag, so a null config or
        // report is simply absent.
        if (this.playerConfig != null) {
            _os.write(this.playerConfig, 9);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 10);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.coverId = _is.readString(0, false);
        this.columnId = _is.readString(1, false);
        this.coverType = _is.read(this.coverType, 2, false);
        this.title = _is.readString(3, false);
        this.subTitle = _is.readString(4, false);
        this.imageUrl = _is.readString(5, false);
        this.payStatus = _is.read(this.payStatus, 6, false);
        this.extraInfo = _is.readString(7, false);
        this.playControlInfo = _is.readString(8, false);
        // The cast narrows the generic struct result to the field type; the template decides which
        // class is decoded.
        this.playerConfig = (PlayerConfig) _is.read(cache_playerConfig, 9, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 10, false);
    }
}

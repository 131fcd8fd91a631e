package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BrandInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String copyrightId = "";
    public String copyrightName = "";
    public String logoUrl = "";
    public String focusLogoUrl = "";
    public String extraInfo = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // The tag numbers are the wire contract: renumbering or reordering these writes breaks
        // decoding of data written under the current numbers.
        if (this.copyrightId != null) {
            _os.write(this.copyrightId, 0);
        }
        if (this.copyrightName != null) {
            _os.write(this.copyrightName, 1);
        }
        if (this.logoUrl != null) {
            _os.write(this.logoUrl, 2);
        }
        if (this.focusLogoUrl != null) {
            _os.write(this.focusLogoUrl, 3);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Optional reads let a stream lacking any of these tags decode without error.
        this.copyrightId = _is.readString(0, false);
        this.copyrightName = _is.readString(1, false);
        this.logoUrl = _is.readString(2, false);
        this.focusLogoUrl = _is.readString(3, false);
        this.extraInfo = _is.readString(4, false);
    }
}

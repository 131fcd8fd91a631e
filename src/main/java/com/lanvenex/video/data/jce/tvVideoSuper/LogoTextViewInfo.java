/*
 * Holds two int type codes and seven strings for a logo-and-text view, written as JCE tags 0 to 8
 * and read back from the same tags.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LogoTextViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int type = 0;
    public int logoTextType = 0;
    public String text = "";
    public String mainText = "";
    public String logo = "";
    public String logoUrl = "";
    public String logoPic = "";
    public String focusLogo = "";
    public String focusLogoPic = "";

    /**
     * The two ints at tags 0 and 1 are always written; each string is written only when it is not
     * null, so a null string produces no tag at all.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.logoTextType, 1);
        if (this.text != null) {
            _os.write(this.text, 2);
        }
        if (this.mainText != null) {
            _os.write(this.mainText, 3);
        }
        if (this.logo != null) {
            _os.write(this.logo, 4);
        }
        if (this.logoUrl != null) {
            _os.write(this.logoUrl, 5);
        }
        if (this.logoPic != null) {
            _os.write(this.logoPic, 6);
        }
        if (this.focusLogo != null) {
            _os.write(this.focusLogo, 7);
        }
        if (this.focusLogoPic != null) {
            _os.write(this.focusLogoPic, 8);
        }
    }

    /**
     * Reading follows tag order 0 to 8 and every tag is optional; for the two ints, a missing tag
     * keeps the value already in the field, for example 0 on a new object.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.logoTextType = _is.read(this.logoTextType, 1, false);
        this.text = _is.readString(2, false);
        this.mainText = _is.readString(3, false);
        this.logo = _is.readString(4, false);
        this.logoUrl = _is.readString(5, false);
        this.logoPic = _is.readString(6, false);
        this.focusLogo = _is.readString(7, false);
        this.focusLogoPic = _is.readString(8, false);
    }
}

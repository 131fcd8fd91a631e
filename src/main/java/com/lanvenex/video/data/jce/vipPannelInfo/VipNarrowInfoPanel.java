/*
 * Serialises a panel's tip text at tag 0 and its list of icon urls at tag 1 as a JCE struct;
 * writeTo skips either field when it is null, and readFrom marks both as optional.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class VipNarrowInfoPanel extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<String> cache_iconUrls;

    public String tipText = "";
    public ArrayList<String> iconUrls = null;

    static {
        // The one-entry list is the template that readFrom hands to the stream's read, which uses
        // it to know the list holds strings.
        cache_iconUrls = new ArrayList<String>();
        cache_iconUrls.add("");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field writes no tag at all.
        if (this.tipText != null) {
            _os.write(this.tipText, 0);
        }
        if (this.iconUrls != null) {
            _os.write(this.iconUrls, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.tipText = _is.readString(0, false);
        this.iconUrls = (ArrayList<String>) _is.read(cache_iconUrls, 1, false);
    }
}

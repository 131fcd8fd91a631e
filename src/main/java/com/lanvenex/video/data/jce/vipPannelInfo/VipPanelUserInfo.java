/*
 * Carries the user line of a panel: text at tag 0, an int colour type at tag 1 and an icon URL at
 * tag 2.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPanelUserInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String text = "";
    public int textColorType = 0;
    public String iconUrl = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
        // Unlike the strings around it, the int has no null check and is always written, even when
        // it is 0.
        _os.write(this.textColorType, 1);
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
        this.textColorType = _is.read(this.textColorType, 1, false);
        this.iconUrl = _is.readString(2, false);
    }
}

/*
 * A JCE struct of the last signed-in account's profile and VIP state under tags 0 to 8 in field
 * order. Strings are written only when they are non-null, the two times are always written, and
 * every tag is optional on read.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LastAccountInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String userId = "";
    public String loginType = "";
    public String nick = "";
    /**
     * nick and nickName are separate fields under tags 2 and 3, and each is encoded on its own.
     */
    public String nickName = "";
    public String avatarUrl = "";
    public String isVip = "";
    public String vipFlag = "";
    public long endTime = 0L;
    public long vipEndTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.userId != null) {
            _os.write(this.userId, 0);
        }
        if (this.loginType != null) {
            _os.write(this.loginType, 1);
        }
        if (this.nick != null) {
            _os.write(this.nick, 2);
        }
        if (this.nickName != null) {
            _os.write(this.nickName, 3);
        }
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 4);
        }
        if (this.isVip != null) {
            _os.write(this.isVip, 5);
        }
        if (this.vipFlag != null) {
            _os.write(this.vipFlag, 6);
        }
        // endTime and vipEndTime are written under tags 7 and 8 even when they are 0, so a decoder
        // always finds them.
        _os.write(this.endTime, 7);
        _os.write(this.vipEndTime, 8);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.userId = _is.readString(0, false);
        this.loginType = _is.readString(1, false);
        this.nick = _is.readString(2, false);
        this.nickName = _is.readString(3, false);
        this.avatarUrl = _is.readString(4, false);
        this.isVip = _is.readString(5, false);
        this.vipFlag = _is.readString(6, false);
        this.endTime = _is.read(this.endTime, 7, false);
        // An absent tag 8 leaves vipEndTime at its current value, which is passed as the default.
        this.vipEndTime = _is.read(this.vipEndTime, 8, false);
    }
}

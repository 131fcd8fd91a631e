/*
 * A JCE struct of one account's login record, encoded field by field under tags 0 to 11 in
 * declaration order. writeTo skips null strings and always writes expireTime. readFrom reads every
 * tag as not required, so a record that lacks a field still decodes.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String userId = "";
    public String openId = "";
    public String loginType = "";
    public String vuserid = "";
    public String vusession = "";
    public String nick = "";
    public String avatarUrl = "";
    public String accessToken = "";
    public String vipFlag = "";
    public long expireTime = 0L;
    public String accountType = "";
    public String type = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is left out of the stream rather than written empty; the fields start as
        // "", so this happens only after a null has been assigned.
        if (this.userId != null) {
            _os.write(this.userId, 0);
        }
        if (this.openId != null) {
            _os.write(this.openId, 1);
        }
        if (this.loginType != null) {
            _os.write(this.loginType, 2);
        }
        if (this.vuserid != null) {
            _os.write(this.vuserid, 3);
        }
        if (this.vusession != null) {
            _os.write(this.vusession, 4);
        }
        if (this.nick != null) {
            _os.write(this.nick, 5);
        }
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 6);
        }
        if (this.accessToken != null) {
            _os.write(this.accessToken, 7);
        }
        if (this.vipFlag != null) {
            _os.write(this.vipFlag, 8);
        }
        // The long is always written, so tag 9 is present in every encoded record and holds 0 when
        // unset.
        _os.write(this.expireTime, 9);
        if (this.accountType != null) {
            _os.write(this.accountType, 10);
        }
        if (this.type != null) {
            _os.write(this.type, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag here must match the tag writeTo uses for the same field, or the values land in
        // the wrong fields.
        this.userId = _is.readString(0, false);
        this.openId = _is.readString(1, false);
        this.loginType = _is.readString(2, false);
        this.vuserid = _is.readString(3, false);
        this.vusession = _is.readString(4, false);
        this.nick = _is.readString(5, false);
        this.avatarUrl = _is.readString(6, false);
        this.accessToken = _is.readString(7, false);
        this.vipFlag = _is.readString(8, false);
        // The current value is passed as the default, so an absent tag 9 leaves expireTime as it
        // was.
        this.expireTime = _is.read(this.expireTime, 9, false);
        this.accountType = _is.readString(10, false);
        this.type = _is.readString(11, false);
    }
}

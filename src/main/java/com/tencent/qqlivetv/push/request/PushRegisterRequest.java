/*
 * Serialises the push register packet in the JCE format, with each field under a fixed tag from 0
 * to 6. writeTo and readFrom must use the same tags and the same required or optional status for
 * each field. Tags 0 to 2 are required, and tags 3 to 6 are optional.
 */
package com.tencent.qqlivetv.push.request;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The body of the register packet: business id, user, device, network state, version, switch, tag. */
public final class PushRegisterRequest extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String bid = "";
    public String uin = "";
    public String did = "";
    public String netstat = "";
    public String appver = "";
    public String pushon = "";
    public String omgid = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // Required tags are written even for null, as an empty string, so readFrom's required
        // reads of tags 0 to 2 find them.
        _os.write(this.bid == null ? "" : this.bid, 0);
        _os.write(this.uin == null ? "" : this.uin, 1);
        _os.write(this.did == null ? "" : this.did, 2);
        // Optional tags are left out when null; readFrom reads them with required false.
        if (this.netstat != null) {
            _os.write(this.netstat, 3);
        }
        if (this.appver != null) {
            _os.write(this.appver, 4);
        }
        if (this.pushon != null) {
            _os.write(this.pushon, 5);
        }
        if (this.omgid != null) {
            _os.write(this.omgid, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 2 are read as required, matching writeTo, which writes them every time.
        this.bid = _is.readString(0, true);
        this.uin = _is.readString(1, true);
        this.did = _is.readString(2, true);
        this.netstat = _is.readString(3, false);
        this.appver = _is.readString(4, false);
        this.pushon = _is.readString(5, false);
        this.omgid = _is.readString(6, false);
    }
}

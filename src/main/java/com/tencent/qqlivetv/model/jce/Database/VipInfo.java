/*
 * A JCE struct of one VIP record: an id under tag 0, a VIP flag under tag 1 and an end time under
 * tag 2.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String vipId = "";
    public boolean isVip = false;
    public long endTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.vipId != null) {
            _os.write(this.vipId, 0);
        }
        // The flag and the end time are written even when false and 0, so only a null vipId leaves
        // a tag out.
        _os.write(this.isVip, 1);
        _os.write(this.endTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vipId = _is.readString(0, false);
        this.isVip = _is.read(this.isVip, 1, false);
        this.endTime = _is.read(this.endTime, 2, false);
    }
}

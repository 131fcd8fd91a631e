/*
 * A JCE struct of a team: its id and name under tags 0 and 1, and its update time under tag 2.
 * Null strings are skipped on write.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TeamInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String teamId = "";
    public String name = "";
    public long updateTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.teamId != null) {
            _os.write(this.teamId, 0);
        }
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        _os.write(this.updateTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.teamId = _is.readString(0, false);
        this.name = _is.readString(1, false);
        // The current updateTime is the default returned when tag 2 is absent.
        this.updateTime = _is.read(this.updateTime, 2, false);
    }
}

/*
 * Describes one point entry with three strings, four numbers (a long time, an int lockStatus, and
 * long start and end times) and an optional Action, as JCE tags 0 to 7. The strings and the Action
 * are skipped when null; the numbers are written on every call.
 */
package com.lanvenex.video.data.jce.trialActQuery;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PointItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Action cache_action = new Action();

    public String id = "";
    public String pointId = "";
    public String detail = "";
    public long time = 0L;
    public int lockStatus = 0;
    public long startTime = 0L;
    public long endTime = 0L;
    public Action action = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.id != null) {
            _os.write(this.id, 0);
        }
        if (this.pointId != null) {
            _os.write(this.pointId, 1);
        }
        if (this.detail != null) {
            _os.write(this.detail, 2);
        }
        _os.write(this.time, 3);
        _os.write(this.lockStatus, 4);
        _os.write(this.startTime, 5);
        _os.write(this.endTime, 6);
        if (this.action != null) {
            _os.write(this.action, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        this.pointId = _is.readString(1, false);
        this.detail = _is.readString(2, false);
        // Each numeric read passes the current field value in, and that value remains when its tag
        // is missing, so a reused object can carry old values forward.
        this.time = _is.read(this.time, 3, false);
        this.lockStatus = _is.read(this.lockStatus, 4, false);
        this.startTime = _is.read(this.startTime, 5, false);
        this.endTime = _is.read(this.endTime, 6, false);
        // cache_action names the Action type that the stream decodes for tag 7.
        this.action = (Action) _is.read(cache_action, 7, false);
    }
}

/*
 * Combines a Result, a LiveScheduleCalendar and a LiveScheduleList into one message as JCE tags 0
 * to 2. Decoding it walks down through the calendar's Calendar list and through the schedule's
 * LiveData and LiveItemInfo lists.
 */
package com.lanvenex.video.data.jce.tv_live_schedule;

import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveScheduleRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Struct prototypes for the three tags, shared by all instances.
     */
    static Result cache_result = new Result();
    static LiveScheduleCalendar cache_calendar = new LiveScheduleCalendar();
    static LiveScheduleList cache_scheduleList = new LiveScheduleList();

    public Result result = null;
    public LiveScheduleCalendar calendar = null;
    public LiveScheduleList scheduleList = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.calendar != null) {
            _os.write(this.calendar, 1);
        }
        if (this.scheduleList != null) {
            _os.write(this.scheduleList, 2);
        }
    }

    /**
     * Each part is optional, so a message that carries only a result still decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.result = (Result) _is.read(cache_result, 0, false);
        this.calendar = (LiveScheduleCalendar) _is.read(cache_calendar, 1, false);
        this.scheduleList = (LiveScheduleList) _is.read(cache_scheduleList, 2, false);
    }
}

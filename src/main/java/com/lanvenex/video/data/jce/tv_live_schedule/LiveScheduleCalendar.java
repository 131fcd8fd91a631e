/*
 * Holds a link string, a focus index and a list of Calendar entries, encoded as JCE tags 0 to 2.
 */
package com.lanvenex.video.data.jce.tv_live_schedule;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class LiveScheduleCalendar extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Single-element prototype list made in the static block; its Calendar tells the reader the
     * element type at tag 2.
     */
    static ArrayList<Calendar> cache_calendars;

    public String url = "";
    public int focusIndex = 0;
    public ArrayList<Calendar> calendars = null;

    static {
        cache_calendars = new ArrayList<Calendar>();
        cache_calendars.add(new Calendar());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.url != null) {
            _os.write(this.url, 0);
        }
        // focusIndex is written even when it is 0, between the url and the list.
        _os.write(this.focusIndex, 1);
        if (this.calendars != null) {
            _os.write(this.calendars, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, false);
        this.focusIndex = _is.read(this.focusIndex, 1, false);
        this.calendars = (ArrayList<Calendar>) _is.read(cache_calendars, 2, false);
    }
}

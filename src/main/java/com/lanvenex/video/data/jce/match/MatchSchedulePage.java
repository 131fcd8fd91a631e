/*
 * Carries a page of Calendar entries plus the int index of the current one, encoded as JCE tag 0
 * for the index and tag 1 for the list.
 */
package com.lanvenex.video.data.jce.match;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class MatchSchedulePage extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<Calendar> cache_calendars;

    public int currentIndex = 0;
    public ArrayList<Calendar> calendars = null;

    static {
        // A single sample Calendar marks the element type of the tag 1 list for readFrom; being
        // static, it is shared by every instance.
        cache_calendars = new ArrayList<Calendar>();
        cache_calendars.add(new Calendar());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.currentIndex, 0);
        if (this.calendars != null) {
            _os.write(this.calendars, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.currentIndex = _is.read(this.currentIndex, 0, false);
        this.calendars = (ArrayList<Calendar>) _is.read(cache_calendars, 1, false);
    }
}

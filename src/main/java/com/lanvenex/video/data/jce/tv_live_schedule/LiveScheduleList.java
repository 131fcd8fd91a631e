/*
 * Wraps a list of LiveData groups at JCE tag 0, written only when it is not null and read back as
 * optional.
 */
package com.lanvenex.video.data.jce.tv_live_schedule;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class LiveScheduleList extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Prototype list holding one default LiveData, built in the static block and shared by all
     * instances, which gives the reader the element type.
     */
    static ArrayList<LiveData> cache_liveDataList;

    public ArrayList<LiveData> liveDataList = null;

    static {
        cache_liveDataList = new ArrayList<LiveData>();
        cache_liveDataList.add(new LiveData());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.liveDataList != null) {
            _os.write(this.liveDataList, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.liveDataList = (ArrayList<LiveData>) _is.read(cache_liveDataList, 0, false);
    }
}

/*
 * Holds an Action, report data and a title for one schedule item, encoded as JCE tags 0 to 2;
 * LiveData keeps a list of these.
 */
package com.lanvenex.video.data.jce.tv_live_schedule;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveItemInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Struct prototypes shared by all instances; they name the types decoded at tags 0 and 1.
     */
    static Action cache_action = new Action();
    static ReportInfo cache_reportInfo = new ReportInfo();

    public Action action = null;
    public ReportInfo reportInfo = null;
    public String title = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field here is an object, so an instance whose fields are all null writes no tags.
        if (this.action != null) {
            _os.write(this.action, 0);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.action = (Action) _is.read(cache_action, 0, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 1, false);
        this.title = _is.readString(2, false);
    }
}

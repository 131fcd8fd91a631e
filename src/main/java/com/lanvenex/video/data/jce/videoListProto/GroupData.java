/*
 * Carries one titled group of rows in the JCE video-list payload: writeTo puts the title at tag 0
 * and the rows at tag 1, and readFrom reads those same tags back.
 */
package com.lanvenex.video.data.jce.videoListProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class GroupData extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<GroupRowData> cache_rows;

    public String title = "";
    public ArrayList<GroupRowData> rows = null;

    static {
        // The one sample element tells the stream which type to build for each list entry when it
        // reads tag 1.
        cache_rows = new ArrayList<GroupRowData>();
        cache_rows.add(new GroupRowData());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.rows != null) {
            _os.write(this.rows, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.rows = (ArrayList<GroupRowData>) _is.read(cache_rows, 1, false);
    }
}

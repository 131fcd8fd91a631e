/*
 * Response envelope for a channel list: a Result at JCE tag 0 and a ListInfo at tag 1, which nests
 * a ListChannelInfo and then its MenuItem entries.
 */
package com.lanvenex.video.data.jce.tvChannelList;

import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ListIndexData extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Result cache_result = new Result();
    static ListInfo cache_listInfo = new ListInfo();

    public Result result = null;
    public ListInfo listInfo = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.listInfo != null) {
            _os.write(this.listInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both reads are optional and use static templates to name the struct types.
        this.result = (Result) _is.read(cache_result, 0, false);
        this.listInfo = (ListInfo) _is.read(cache_listInfo, 1, false);
    }
}

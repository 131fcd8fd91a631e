/*
 * Response envelope pairing a Result under tag 0 with a MatchList under tag 1, each written only
 * when set and each read as optional.
 */
package com.lanvenex.video.data.jce.match;

import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MatchListRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Result cache_result = new Result();
    static MatchList cache_matchList = new MatchList();

    public Result result = null;
    public MatchList matchList = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.matchList != null) {
            _os.write(this.matchList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The static instances name the struct type to decode at each tag; both fields start as
        // null before the first read.
        this.result = (Result) _is.read(cache_result, 0, false);
        this.matchList = (MatchList) _is.read(cache_matchList, 1, false);
    }
}

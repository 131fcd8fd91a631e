/*
 * Response envelope holding a Result at tag 0 and a MatchSchedulePage at tag 1, with both fields
 * optional when writing and reading.
 */
package com.lanvenex.video.data.jce.match;

import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MatchScheduleRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Result cache_result = new Result();
    static MatchSchedulePage cache_page = new MatchSchedulePage();

    public Result result = null;
    public MatchSchedulePage page = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.page != null) {
            _os.write(this.page, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The shared static templates tell the stream which struct type to decode for each tag,
        // and readFrom casts the returned object back to that type.
        this.result = (Result) _is.read(cache_result, 0, false);
        this.page = (MatchSchedulePage) _is.read(cache_page, 1, false);
    }
}

/*
 * Response envelope with a Result at JCE tag 0 and a PreAuthData payload at tag 1, both optional
 * on write and read.
 */
package com.lanvenex.video.data.jce.trialActQuery;

import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TrialActHvRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Result cache_result = new Result();
    static PreAuthData cache_data = new PreAuthData();

    public Result result = null;
    public PreAuthData data = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.data != null) {
            _os.write(this.data, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The two static instances tell the stream which struct types to decode, and the results
        // are cast back to Result and PreAuthData.
        this.result = (Result) _is.read(cache_result, 0, false);
        this.data = (PreAuthData) _is.read(cache_data, 1, false);
    }
}

/*
 * Carries one byte, result, as a JCE struct, written and read at tag 0.
 */
package com.tencent.qqlivetv.push.request;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The body of the register answer: result 0 is success. */
public final class PushRegisterResponse extends JceStruct {
    private static final long serialVersionUID = 0L;

    public byte result = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.result, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The true flag makes tag 0 required when reading.
        this.result = _is.read(this.result, 0, true);
    }
}

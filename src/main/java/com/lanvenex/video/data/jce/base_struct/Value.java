/*
 * Holds an int type code beside long, string and boolean slots, all four on tags 0 to 3; Video's
 * extraData maps string keys to these.
 */
package com.lanvenex.video.data.jce.base_struct;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Value extends JceStruct {
    private static final long serialVersionUID = 0L;

    public int valueType = 0;
    /**
     * intVal is a long, so it is read and written through the long overloads.
     */
    public long intVal = 0L;
    public String strVal = "";
    public boolean boolVal = false;

    public void setBoolVal(boolean boolVal) {
        this.boolVal = boolVal;
    }

    /** Same as setBoolVal; both names are called. */
    public void setBoolValue(boolean boolVal) {
        setBoolVal(boolVal);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.valueType, 0);
        _os.write(this.intVal, 1);
        if (this.strVal != null) {
            _os.write(this.strVal, 2);
        }
        // Only strVal can be null and skipped; the other three fields are always written.
        _os.write(this.boolVal, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.valueType = _is.read(this.valueType, 0, false);
        this.intVal = _is.read(this.intVal, 1, false);
        this.strVal = _is.readString(2, false);
        this.boolVal = _is.read(this.boolVal, 3, false);
    }
}

/*
 * A JCE struct of a topic: its id and title under tags 0 and 1, and its update time under tag 2.
 * Null strings are skipped on write.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String topicId = "";
    public String title = "";
    public long updateTime = 0L;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.topicId != null) {
            _os.write(this.topicId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        _os.write(this.updateTime, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The tag numbers here mirror writeTo; changing one side alone would misplace the field on
        // decode.
        this.topicId = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.updateTime = _is.read(this.updateTime, 2, false);
    }
}

package com.lanvenex.video.data.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Chapter extends JceStruct {
    private static final long serialVersionUID = 0L;

    public String interactId = "";
    public String title = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.interactId != null) {
            _os.write(this.interactId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.interactId = _is.readString(0, false);
        this.title = _is.readString(1, false);
    }
}

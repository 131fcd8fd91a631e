package com.tencent.qqlivetv.statusbar.data;

import com.google.gson.annotations.SerializedName;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Horizontal margins of a status bar item, JCE tags 1 and 2. Both are optional on read and keep
 * their current value when absent.
 */
public class Layout extends JceStruct {

    @SerializedName("margin_left")
    public int marginLeft;

    @SerializedName("margin_right")
    public int marginRight;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.marginLeft, 1);
        jceOutputStream.write(this.marginRight, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.marginLeft = jceInputStream.read(this.marginLeft, 1, false);
        this.marginRight = jceInputStream.read(this.marginRight, 2, false);
    }
}

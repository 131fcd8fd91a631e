package com.tencent.qqlivetv.statusbar.data;

import com.google.gson.annotations.SerializedName;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Horizontal margins (JCE tags 1 and 2) and size (tags 3 and 4) of a status bar item. All are optional on read and keep
 * their current value when absent.
 */
public class Layout extends JceStruct {

    @SerializedName("margin_left")
    public int marginLeft;

    @SerializedName("margin_right")
    public int marginRight;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.marginLeft, 1);
        jceOutputStream.write(this.marginRight, 2);
        jceOutputStream.write(this.width, 3);
        jceOutputStream.write(this.height, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.marginLeft = jceInputStream.read(this.marginLeft, 1, false);
        this.marginRight = jceInputStream.read(this.marginRight, 2, false);
        this.width = jceInputStream.read(this.width, 3, false);
        this.height = jceInputStream.read(this.height, 4, false);
    }
}

package com.tencent.qqlivetv.statusbar.data;

import com.google.gson.annotations.SerializedName;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The text and subtext of a status bar item in one state (normal or focused), JCE tags 1 and 2. */
public class LogoTextInfo extends JceStruct {

    @SerializedName("text")
    public String text = "";

    @SerializedName("sub_text")
    public String subText = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.text != null) {
            jceOutputStream.write(this.text, 1);
        }
        if (this.subText != null) {
            jceOutputStream.write(this.subText, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(1, false);
        this.subText = jceInputStream.readString(2, false);
    }
}

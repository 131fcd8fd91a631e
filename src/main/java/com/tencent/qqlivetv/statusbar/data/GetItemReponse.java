/*
 * Carries the two groups of status bar items between the JCE wire form and objects, with Gson
 * names for JSON.
 */
package com.tencent.qqlivetv.statusbar.data;

import com.google.gson.annotations.SerializedName;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The status bar's items: the left and the right group, JCE tags 1 and 2. */
public class GetItemReponse extends JceStruct {
    /**
     * Only a template that tells the stream which struct type to read for tags 1 and 2.
     */
    static ItemGroup defaultGroup = new ItemGroup();

    @SerializedName("left_group")
    public ItemGroup leftGroup;

    @SerializedName("right_group")
    public ItemGroup rightGroup;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null group is left out of the output.
        if (this.leftGroup != null) {
            jceOutputStream.write(this.leftGroup, 1);
        }
        if (this.rightGroup != null) {
            jceOutputStream.write(this.rightGroup, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.leftGroup = (ItemGroup) jceInputStream.read(defaultGroup, 1, false);
        this.rightGroup = (ItemGroup) jceInputStream.read(defaultGroup, 2, false);
    }
}

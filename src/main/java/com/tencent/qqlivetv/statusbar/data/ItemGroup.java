/*
 * Carries one list of items over JCE under tag 1, with a Gson name for JSON.
 */
package com.tencent.qqlivetv.statusbar.data;

import com.google.gson.annotations.SerializedName;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** The items of one side of the status bar, JCE tag 1. */
public class ItemGroup extends JceStruct {
    /**
     * The one sample Item tells the stream the element type of the list it reads.
     */
    static ArrayList<Item> defaultItems = new ArrayList<>();

    static {
        defaultItems.add(new Item());
    }

    @SerializedName("items")
    public ArrayList<Item> items;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes no tag 1.
        if (this.items != null) {
            jceOutputStream.write(this.items, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream jceInputStream) {
        this.items = (ArrayList<Item>) jceInputStream.read(defaultItems, 1, false);
    }
}

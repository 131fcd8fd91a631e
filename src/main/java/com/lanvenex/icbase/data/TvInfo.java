package com.lanvenex.icbase.data;

/** This TV as the transmission channel names it. */
public class TvInfo {
    public String guid = "";
    public String name = "";
    public String qua = "";

    @Override
    public String toString() {
        return "TvInfo{guid=" + guid + ", name=" + name + ", qua=" + qua + "}";
    }
}

package com.tencent.qqlivetv.report;

/** The position of a reported element: module, group, line, component, grid and item, and its jump. */
public class ReportBase {
    public String modId = "";
    public String modType = "";
    public String modTitle = "";
    public int modIdx;
    public int modIndex;
    public int groupIdx;
    public int lineIdx;
    public int componentIdx;
    public int gridIdx;
    public int itemIdx;
    public int actionId;
    public int position;
    public String jumpTo = "";
    public String jumpToExtra = "";
}

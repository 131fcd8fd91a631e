package com.tencent.qqlivetv.tvplayer.model.interact;

/**
 * One option of an interactive node's choice: its id and title, the node it leads to, and
 * whether it is taken when the user doesn't choose.
 */
public class InteractConfigItem {
    public String id = "";
    public String title = "";
    public String nextNodeId = "";
    public boolean isDefault;
}

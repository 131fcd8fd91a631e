package com.tencent.qqlivetv.tvplayer.model.interact;

/**
 * One option of an interactive node's choice: its id and title, the node it leads to, and
 * whether it is taken when the user doesn't choose. A chosen option is sent as the jump target of
 * "jump_interact_node", so its nodeId is the node it leads to as well.
 */
public class InteractConfigItem extends JumpTarget {
    public String id = "";
    public String title = "";
    public String nextNodeId = "";
    public boolean isDefault;
}

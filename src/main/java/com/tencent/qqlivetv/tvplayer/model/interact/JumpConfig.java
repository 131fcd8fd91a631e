package com.tencent.qqlivetv.tvplayer.model.interact;

/**
 * A jump an interactive video makes by itself at a node: it waits (pending) until the node is
 * reached.
 */
public class JumpConfig {
    public JumpTarget target;
    private boolean pending = true;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}

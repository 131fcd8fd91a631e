package com.tencent.qqlivetv.child.history;

import com.lanvenex.video.widget.ComponentContainer;

/**
 * Container whose update() is a no-op, so refresh calls leave it unchanged.
 */
public class ChildHistoryPlaceholder extends ComponentContainer {
    /**
     * for child history page, ignores update
     */
    @Override
    public void update() {

    }
}

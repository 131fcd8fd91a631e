package com.tencent.qqlivetv.detail.unit.base;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The place of a bound unit in the page's tree: an id of its own for as long as it is bound, and
 * the node it hangs under (null for the root).
 */
public class DetailNode {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long id = SEQUENCE.incrementAndGet();
    private final com.tencent.qqlivetv.detail.datamodel.base.DetailNode parent;

    DetailNode(com.tencent.qqlivetv.detail.datamodel.base.DetailNode parent) {
        this.parent = parent;
    }

    public long getId() {
        return id;
    }

    public com.tencent.qqlivetv.detail.datamodel.base.DetailNode getParent() {
        return parent;
    }

    @Override
    public String toString() {
        return "DetailNode{" + id + "}";
    }
}

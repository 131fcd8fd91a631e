package com.tencent.qqlivetv.detail.unit.header;

import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;

/** The unit of the detail page's header; a group under it lays out as part of the header. */
public class DetailHeaderGroup extends DetailNode {
    public DetailHeaderGroup(String name) {
        super(name);
    }
}

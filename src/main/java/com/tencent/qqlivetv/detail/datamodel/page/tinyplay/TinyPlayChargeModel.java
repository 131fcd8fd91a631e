package com.tencent.qqlivetv.detail.datamodel.page.tinyplay;

import com.tencent.qqlivetv.detail.datamodel.base.DetailDataModelGroup;

/** The section of a detail page whose cards may play in a small window of their own. */
public class TinyPlayChargeModel extends DetailDataModelGroup {
    private final boolean supportTinyPlay;

    public TinyPlayChargeModel(String name, boolean supportTinyPlay) {
        super(name);
        this.supportTinyPlay = supportTinyPlay;
    }

    public boolean isSupportTinyPlay() {
        return supportTinyPlay;
    }
}

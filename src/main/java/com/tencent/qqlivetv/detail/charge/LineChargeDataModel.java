package com.tencent.qqlivetv.detail.charge;

import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;

/** A detail line of charge content; subclasses decide what each of its components shows. */
public class LineChargeDataModel extends DetailLineDataModel {
    public LineChargeDataModel(String name, LineInfo lineInfo) {
        super(name, lineInfo);
    }
}

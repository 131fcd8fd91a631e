package com.tencent.qqlivetv.detail.unit;

/** The detail units' name for the detail line helpers (see datamodel.DetailHelper). */
public class DetailHelper extends com.tencent.qqlivetv.detail.datamodel.DetailHelper {
    private DetailHelper() {
    }
}

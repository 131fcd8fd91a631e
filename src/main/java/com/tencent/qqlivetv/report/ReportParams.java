/*
 * Report fields with bizType defaulting to "11" and extraInfo empty.
 */
package com.tencent.qqlivetv.report;

public class ReportParams extends ReportBase {
    public String bizType = "11";
    public String extraInfo = "";
}

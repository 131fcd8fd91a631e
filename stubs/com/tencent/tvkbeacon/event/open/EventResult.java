// Stand-in (stubs/): the event-reporting SDK's answer to a report.
package com.tencent.tvkbeacon.event.open;

public class EventResult {
    private final int errorCode;
    private final String errMsg;

    public EventResult(int errorCode, String errMsg) {
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}

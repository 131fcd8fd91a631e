package com.tencent.qqlivetv.model.parentident;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

/** Hands the result of a pay scene's parent check on to whoever started the payment. */
public class ParentIdentDialogHelper {

    /** Posted on the event bus with the check's result code. */
    public static final class PayResultEvent {
        public final int result;

        public PayResultEvent(int result) {
            this.result = result;
        }
    }

    public static void notifyPayResult(int result) {
        InterfaceTools.getEventBus().post(new PayResultEvent(result));
    }
}

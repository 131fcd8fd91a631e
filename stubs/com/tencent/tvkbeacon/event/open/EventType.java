// Stand-in (stubs/): the event-reporting SDK's event kinds.
package com.tencent.tvkbeacon.event.open;

public enum EventType {
    NORMAL, REALTIME, DT_NORMAL, DT_REALTIME
}

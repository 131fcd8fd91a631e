// Stand-in (stubs/): the event the sign-in ticket tool posts on the EventBus when it refreshed the
// ticket (the stand-in never does).
package com.TvTicketTool;

public class SkeyUpdateEvent {
    public final String skey;

    public SkeyUpdateEvent(String skey) {
        this.skey = skey;
    }
}

// Stand-in (stubs/): the sign-in ticket tool (a sign-in service, not rebuilt). No one is signed in,
// so there is no ticket and none is ever refreshed.
package com.TvTicketTool;

import android.content.Context;

public final class TvTicketTool {
    private TvTicketTool() {
    }

    public static String getTVSKey(Context context) {
        return "";
    }
}

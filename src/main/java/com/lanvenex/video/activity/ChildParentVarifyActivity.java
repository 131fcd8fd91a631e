package com.lanvenex.video.activity;

import com.tencent.qqlivetv.activity.TvBaseActivity;

/**
 * The parent check of child mode. An outside app may ask for the check
 * (QQLIVETV.OPEN.INTENT.CHILD.VARIFY); notifyAgentChildVarifyType marks that the next check
 * was asked for by that app.
 */
public class ChildParentVarifyActivity extends TvBaseActivity {
    private static volatile boolean agentVarify;

    public static void notifyAgentChildVarifyType() {
        agentVarify = true;
    }

    /** Whether the current check was asked for by an outside app; asking clears the mark. */
    public static boolean takeAgentVarify() {
        boolean value = agentVarify;
        agentVarify = false;
        return value;
    }
}

package com.lanvenex.aiagent.base.log;

/** The agent's log: the host's implementation receives the lines. */
public final class ALog {
    private static volatile LogInterface impl;

    private ALog() {
    }

    public static void setLogInterfaceImpl(LogInterface logInterface) {
        impl = logInterface;
    }

}

package com.lanvenex.video.applicationagent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ProcessUtils;

/**
 * Picks the agent of the running process: the main process gets MainApplicationAgent, the
 * ":push", ":upgrade" and ":projection" processes their own; any other process none. An agent is
 * made by its class name, as a process's agent may be left out of the build (then none).
 */
public class AppAgentFactory {
    private static final String PACKAGE = "com.lanvenex.video.applicationagent.";

    public static AppAgent create() {
        switch (ProcessUtils.getProcessSimpleNameOrEmpty()) {
            case "":
                return new MainApplicationAgent();
            case "push":
                return byName("PushApplicationAgent");
            case "upgrade":
                return byName("UpgradeApplicationAgent");
            case "projection":
                return byName("ProjectionApplicationAgent");
            default:
                return null;
        }
    }

    private static AppAgent byName(String name) {
        try {
            return (AppAgent) Class.forName(PACKAGE + name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            TVCommonLog.e("AppAgentFactory", "agent not in this build: " + name + " " + e);
            return null;
        }
    }
}

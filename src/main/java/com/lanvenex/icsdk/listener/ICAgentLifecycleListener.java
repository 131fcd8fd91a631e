package com.lanvenex.icsdk.listener;

/** Hears the interaction agent start (agent, then plug-in) and end. */
public interface ICAgentLifecycleListener {
    void onInitialize();

    void onPluginInitialize();

    void onRelease();
}

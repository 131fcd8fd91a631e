// Stand-in (stubs/): the player SDK's plugin hook: the player tells each plugin its events
// (event id, two numbers, a text and an event object such as a plugin.event param).
package com.tencent.qqlive.tvkplayer.plugin;

public interface PluginEventListener {
    void onEvent(int event, int arg1, int arg2, String extra, Object obj);
}

package com.lanvenex.msg.lib.utils;

/** The message broadcasts under the name its users import; see center.MsgBroadcaster. */
public class MsgBroadcaster extends com.lanvenex.msg.lib.center.MsgBroadcaster {
}

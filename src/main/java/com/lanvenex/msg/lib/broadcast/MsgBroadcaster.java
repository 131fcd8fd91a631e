package com.lanvenex.msg.lib.broadcast;

public class MsgBroadcaster {
}

package com.lanvenex.msg.lib.center;

public class MsgBroadcaster {
}

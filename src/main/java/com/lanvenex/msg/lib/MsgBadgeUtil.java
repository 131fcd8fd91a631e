package com.lanvenex.msg.lib;

public class MsgBadgeUtil {
}

package com.lanvenex.msg.lib;

public class MsgPullController {
}

package com.lanvenex.msg.lib.stat;

public class MsgReporter {
}

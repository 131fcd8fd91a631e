package com.lanvenex.msg.lib.report;

public class MsgReporter {
}

package com.lanvenex.msg.lib.utils;

public class MsgEnvUtils {
}

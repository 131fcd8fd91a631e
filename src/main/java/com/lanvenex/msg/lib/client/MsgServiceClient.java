package com.lanvenex.msg.lib.client;

public class MsgServiceClient {
}

package com.lanvenex.video.activity.self.protocol;

public class ProtocolButtonAdapter {
}

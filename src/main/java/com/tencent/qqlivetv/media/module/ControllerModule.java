package com.tencent.qqlivetv.media.module;

public class ControllerModule {
}

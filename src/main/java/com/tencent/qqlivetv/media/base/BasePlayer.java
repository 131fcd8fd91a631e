package com.tencent.qqlivetv.media.base;

public interface BasePlayer {
}

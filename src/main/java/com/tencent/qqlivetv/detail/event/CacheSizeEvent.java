package com.tencent.qqlivetv.detail.event;

public class CacheSizeEvent {
}

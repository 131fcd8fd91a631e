package com.tencent.qqlivetv.detail.header;

public class ObserverRegistry {
}

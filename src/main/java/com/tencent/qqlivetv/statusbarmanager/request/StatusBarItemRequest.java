package com.tencent.qqlivetv.statusbarmanager.request;

public class StatusBarItemRequest {
}

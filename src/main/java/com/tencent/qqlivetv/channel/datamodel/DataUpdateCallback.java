package com.tencent.qqlivetv.channel.datamodel;

public class DataUpdateCallback {
}

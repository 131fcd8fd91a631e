package com.tencent.qqlivetv.ecommercelive.data.push;

public class PushChannelManager {
}

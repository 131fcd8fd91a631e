package com.tencent.qqlivetv.ecommercelive.data.push;

public interface PushMessageListener {
}

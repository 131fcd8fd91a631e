package com.tencent.qqlivetv.ecommercelive.callback;

public interface EcommerceLiveCallback {
}

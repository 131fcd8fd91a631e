package com.tencent.qqlivetv.ecommercelive.data;

public interface EcommerceLiveListener {
}

package com.tencent.qqlivetv.ecommercelive.data.stat;

public class ViewerCount {
}

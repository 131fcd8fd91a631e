package com.tencent.qqlivetv.ecommercelive.data;

public class ProductReporter {
}

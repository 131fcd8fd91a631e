package com.tencent.qqlivetv.ecommercelive.data;

public class EcommerceReporter {
}

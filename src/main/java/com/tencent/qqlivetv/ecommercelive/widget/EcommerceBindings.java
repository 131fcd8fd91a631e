package com.tencent.qqlivetv.ecommercelive.widget;

public class EcommerceBindings {
}

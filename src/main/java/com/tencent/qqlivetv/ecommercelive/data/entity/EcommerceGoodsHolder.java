package com.tencent.qqlivetv.ecommercelive.data.entity;

public class EcommerceGoodsHolder {
}

package com.tencent.qqlivetv.ecommercelive.data.entity;

/** Holds the program of a live page. */
public class EcommerceGoodsHolder {
    public final EcommerceGoods goods;

    public EcommerceGoodsHolder(EcommerceGoods goods) {
        this.goods = goods;
    }
}

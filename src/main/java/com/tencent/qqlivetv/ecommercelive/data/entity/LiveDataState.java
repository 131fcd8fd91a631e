package com.tencent.qqlivetv.ecommercelive.data.entity;

import com.tencent.qqlivetv.ecommercelive.data.datamodel.EcommerceLiveDataModel.EcommerceLiveDetailAct;

/**
 * The state of a live page after a step (act): the program it shows. detail and goodsHolder name
 * the same holder.
 */
public class LiveDataState {
    public final EcommerceLiveDetailAct act;
    public final EcommerceGoodsHolder goodsHolder;
    public final EcommerceGoodsHolder detail;

    public LiveDataState(EcommerceLiveDetailAct act, EcommerceGoodsHolder goodsHolder) {
        this.act = act;
        this.goodsHolder = goodsHolder;
        this.detail = goodsHolder;
    }

    public boolean isLiving() {
        return goodsHolder != null && goodsHolder.goods != null && goodsHolder.goods.liveStatus == 1;
    }

    /** The program has products to show. */
    public boolean hasGoods() {
        return goodsHolder != null && goodsHolder.goods != null && goodsHolder.goods.type == 1;
    }
}

package com.tencent.qqlivetv.detail.model.item;

public class DetailActionItemModel {
}

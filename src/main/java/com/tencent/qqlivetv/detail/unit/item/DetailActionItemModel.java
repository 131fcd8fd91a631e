package com.tencent.qqlivetv.detail.unit.item;

public class DetailActionItemModel {
}

package com.tencent.qqlivetv.search.utils.card;

public class CardLayouts {
}

package com.tencent.qqlivetv.mixfeeds;

public interface MixFeedsActionListener {
}

package com.tencent.qqlivetv.homestate;

public interface HomeStateHost {
}

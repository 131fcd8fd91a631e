package com.tencent.qqlivetv.homestate;

/** The home screen, whose visibility HomeStateListener follows. */
public interface HomeStateHost {
}

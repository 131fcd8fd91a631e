package com.tencent.qqlivetv.tvplayer.model;

public interface InteractDataManager {
}

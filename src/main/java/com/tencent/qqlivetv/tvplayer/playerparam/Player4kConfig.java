package com.tencent.qqlivetv.tvplayer.playerparam;

public class Player4kConfig {
}

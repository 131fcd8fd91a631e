package com.tencent.qqlivetv.tvplayer;

public class PlayerStateHelper {
}

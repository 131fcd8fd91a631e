package com.tencent.qqlivetv.tvplayer.playerparam;

public class VideoFormatHelper {
}

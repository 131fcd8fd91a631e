package com.tencent.qqlivetv.rankguide;

public class RankGuideState {
}

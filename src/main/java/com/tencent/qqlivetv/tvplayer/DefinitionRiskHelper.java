package com.tencent.qqlivetv.tvplayer;

public class DefinitionRiskHelper {
}

package com.tencent.qqlivetv.voiceguide;

public class VoiceGuideFloatLayer {
}

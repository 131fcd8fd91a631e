package com.tencent.qqlivetv.soundoff;

public class SoundOffManager {
}

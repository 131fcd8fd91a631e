package com.tencent.qqlivetv.media.preload;

public class PreloadFeedbackManager {
}

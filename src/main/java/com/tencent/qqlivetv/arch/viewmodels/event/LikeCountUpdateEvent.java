package com.tencent.qqlivetv.arch.viewmodels.event;

// owned by part arch-models
public class LikeCountUpdateEvent {
}

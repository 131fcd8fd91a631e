package com.tencent.qqlivetv.tvplayer.model;

public class MediaSession {
}

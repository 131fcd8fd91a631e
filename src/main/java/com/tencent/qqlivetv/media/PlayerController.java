package com.tencent.qqlivetv.media;

public class PlayerController {
}

package com.tencent.qqlivetv.media.model;

public class Definition {
}

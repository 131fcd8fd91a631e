package com.tencent.qqlivetv.detail.data.thread;

public class DataThread {
}

package com.tencent.qqlivetv.channel.datamodel.task;

public class AsyncDataTask {
}

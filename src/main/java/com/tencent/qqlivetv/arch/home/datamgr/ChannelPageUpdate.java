package com.tencent.qqlivetv.arch.home.datamgr;

/**
 * One update of a channel page.
 */
public class ChannelPageUpdate {
}

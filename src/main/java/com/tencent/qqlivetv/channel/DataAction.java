package com.tencent.qqlivetv.channel;

/** How a load changes a channel list: replace it, or insert before its head or after its tail. */
public enum DataAction {
    CHANGE,
    INSERT_HEAD,
    INSERT_TAIL
}

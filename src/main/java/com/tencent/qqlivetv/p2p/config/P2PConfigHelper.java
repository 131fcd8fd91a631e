package com.tencent.qqlivetv.p2p.config;

public class P2PConfigHelper {
}

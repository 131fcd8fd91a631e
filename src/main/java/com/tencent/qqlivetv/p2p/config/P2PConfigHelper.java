package com.tencent.qqlivetv.p2p.config;

public class P2PConfigHelper {

    /** Hands the stored P2P memory cap (p2p_max_memory) to the P2P engine, which is not part of this build. */
    public static void applyMaxMemory() {
        com.lanvenex.utils.log.TVCommonLog.i("P2PConfigHelper", "applyMaxMemory: no P2P engine");
    }
}

package com.tencent.qqlivetv.tvplayer;

public class DefinitionRiskHelper {

    private static volatile String riskConfig = "";

    /** Reads the definition risk config again from the server config. */
    public static void reloadConfig() {
        riskConfig = com.lanvenex.video.logic.config.ConfigManager.getInstance().getConfig("definition_risk_config", "");
    }
}

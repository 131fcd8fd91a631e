package com.tencent.qqlivetv.tvplayer;

public class DefinitionGuideConstants {

    /** The player plays a trial of the Dolby audio definition. */
    public static boolean isDolbyAudioTrial(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        return manager != null && manager.isPreview()
                && "dolbyAudio".equalsIgnoreCase(PlayerUtils.getDolbyDefName(manager));
    }

    /** Ends a Dolby audio trial: back to the definition played before it. */
    public static void exitDolbyAudioTrial(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        if (!isDolbyAudioTrial(manager)) {
            return;
        }
        String last = manager.getMediaData().getLastDefinition();
        if (last != null && !last.isEmpty()) {
            manager.switchDefinition(last);
        }
    }

    /** The played definition's preview ended: that definition must be paid for. */
    public static boolean isDefinitionPay(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        return manager != null && manager.getDataSource().isDefinitionPreviewEnd();
    }

    /** Asks the player's presenters to open the pay page of the played definition. */
    public static void startDefinitionPay(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        if (manager != null) {
            manager.notifyEvent("pay_def_need_pay", manager.getCurrentDefinition());
        }
    }

    /** The player's own position isn't the one to show: it isn't prepared yet or it switches source. */
    public static boolean shouldUseStatePosition(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        return manager != null && (!manager.isPrepared() || manager.isSwitchingSource());
    }
}

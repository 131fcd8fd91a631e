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

    /** The video played offers more than one audio track to switch between. */
    public static boolean isDualAudio(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        com.tencent.qqlivetv.media.model.AudioTrackObject audio =
                manager == null ? null : manager.getDataSource().getAudioTrack();
        return audio != null && audio.tracks.size() > 1;
    }

    // The pay types a Dolby audio track is switched to with: none, by VIP, and by a single purchase.
    public static final int AUDIO_PAY_NONE = 0;
    public static final int AUDIO_PAY_VIP = 1;
    public static final int AUDIO_PAY_SINGLE = 2;

    // Which Dolby audio the definition guide shows: none, surround or atmos.
    public static final int DOLBY_GUIDE_NONE = 0;
    public static final int DOLBY_GUIDE_SURROUND = 1;
    public static final int DOLBY_GUIDE_ATMOS = 2;

    private static final String KEY_AUDIO_TRIED_VID = "dolby_audio_tried_vid_";
    private static final String KEY_AUDIO_TRIED_CID = "dolby_audio_tried_cid_";

    /** The Dolby audio of the video was tried already. */
    public static boolean isVidAlreadyTry(String vid) {
        return !android.text.TextUtils.isEmpty(vid)
                && com.lanvenex.video.util.MmkvUtils.getBool(KEY_AUDIO_TRIED_VID + vid, false);
    }

    /** The Dolby audio of the cover played was tried already. */
    public static boolean isCidAlreadyTry(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        String cid = manager == null || manager.getPlayerVideoInfo() == null ? null : manager.getPlayerVideoInfo().getCid();
        return !android.text.TextUtils.isEmpty(cid)
                && com.lanvenex.video.util.MmkvUtils.getBool(KEY_AUDIO_TRIED_CID + cid, false);
    }

    /** The Dolby audio try of the video or of its cover is used up. */
    public static boolean isAudioTryUsed(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        return manager != null && manager.getPlayerVideoInfo() != null
                && (isVidAlreadyTry(manager.getPlayerVideoInfo().getVid()) || isCidAlreadyTry(manager));
    }

    /** Notes the Dolby audio try of the video and of its cover as used. */
    public static void setAudioTried(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        if (manager == null || manager.getPlayerVideoInfo() == null) {
            return;
        }
        String vid = manager.getPlayerVideoInfo().getVid();
        String cid = manager.getPlayerVideoInfo().getCid();
        if (!android.text.TextUtils.isEmpty(vid)) {
            com.lanvenex.video.util.MmkvUtils.setBoolean(KEY_AUDIO_TRIED_VID + vid, true);
        }
        if (!android.text.TextUtils.isEmpty(cid)) {
            com.lanvenex.video.util.MmkvUtils.setBoolean(KEY_AUDIO_TRIED_CID + cid, true);
        }
    }

    /** The pay types a VIP watches the video with: free for VIP (4), open VIP (8), super VIP (9), upgrade (12). */
    public static boolean isVipPayType(int payType) {
        return payType == 4 || payType == 8 || payType == 9 || payType == 12;
    }

    /** The pay types the video itself is bought with: this video (5), this cover (6), a ticket (7). */
    public static boolean isPayAudioType(int payType) {
        return payType == 5 || payType == 6 || payType == 7;
    }
}

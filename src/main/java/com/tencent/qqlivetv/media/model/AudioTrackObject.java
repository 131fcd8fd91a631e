package com.tencent.qqlivetv.media.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio tracks a video offers (the player's answer) and the one played.
 */
public class AudioTrackObject {
    /** One audio track: its name for the player, its audio type (2, 3: Dolby kinds), pay type and trial length. */
    public static class AudioTrackInfo {
        private final String audioTrack;
        private final int audioType;
        private final int payType;
        private final long tryDuration;

        public AudioTrackInfo(String audioTrack, int audioType, int payType, long tryDuration) {
            this.audioTrack = audioTrack;
            this.audioType = audioType;
            this.payType = payType;
            this.tryDuration = tryDuration;
        }

        public String getAudioTrack() {
            return audioTrack;
        }

        public int getAudioType() {
            return audioType;
        }

        public int getPayType() {
            return payType;
        }

        public long getTryDuration() {
            return tryDuration;
        }
    }

    public final List<AudioTrackInfo> tracks = new ArrayList<>();
    /** The track being played, null before one is chosen. */
    public AudioTrackInfo trackInfo;

    /** The first track of the audio type, null when the video has none. */
    public AudioTrackInfo getTrackInfo(int audioType) {
        for (AudioTrackInfo info : tracks) {
            if (info.getAudioType() == audioType) {
                return info;
            }
        }
        return null;
    }
}

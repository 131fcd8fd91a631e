package com.tencent.qqlivetv.windowplayer.module.business.voice;

/**
 * What a voice command handler did: the words to say back.
 */
public class ProtocolResult {
    public String feedback;
}

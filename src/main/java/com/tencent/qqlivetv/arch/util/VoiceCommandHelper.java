package com.tencent.qqlivetv.arch.util;

/**
 * Voice command helpers.
 */
public final class VoiceCommandHelper {
}

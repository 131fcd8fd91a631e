/*
 * Builds a protobuf PlayInfo, serializes it and parses it back with its own parser, expecting the
 * value given to setStartTime back from getPlayStart and the one given to setPreparingTime back
 * from getLoadStart.
 */
package com.tencent.qqlive.tvkplayer.metrics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A play section's statistics are written to bytes and read back. */
public class PlayStatsProtoTest {
    @Test
    public void aPlayInfoIsWrittenAndReadBack() throws Exception {
        PlayStatsProto.PlayInfo info = PlayStatsProto.PlayInfo.newBuilder()
                .setStartTime(1000L).setPreparingTime(1200L).setDefinition("shd").build();
        PlayStatsProto.PlayInfo read = info.getParserForType().parseFrom(info.toByteArray());
        assertEquals(1000L, read.getPlayStart());
        assertEquals(1200L, read.getLoadStart());
    }
}

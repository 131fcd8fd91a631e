/*
 * Translates player info codes into media calls. The code at argument index 0 is looked up in a
 * fixed table, and the matching call is dispatched. Code 31 instead records whether the player
 * picked its own decoder. The table is filled once in the constructor and only read afterwards.
 */
package com.tencent.qqlivetv.media.tvk;

import android.support.v4.util.SparseArrayCompat;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;

public class InfoHandler extends HandlerDispatcher {
    // player info codes mapped to the calls they trigger
    private final SparseArrayCompat<MediaCall> callByCode;

    public InfoHandler() {
        callByCode = new SparseArrayCompat<>();
        callByCode.put(21, MediaCall.BufferStartCall);
        callByCode.put(22, MediaCall.BufferEndCall);
        callByCode.put(29, MediaCall.RetryStartCall);
        callByCode.put(47, MediaCall.RetryEndCall);
        callByCode.put(40, MediaCall.InnerSwitchDefnStartCall);
        callByCode.put(41, MediaCall.InnerSwitchDefnEndCall);
        callByCode.put(42, MediaCall.SeamlessSwitchDefnStartCall);
        callByCode.put(43, MediaCall.SeamlessSwitchDefnEndCall);
        callByCode.put(44, MediaCall.SeamlessSwitchDefnFailCall);
        callByCode.put(59, MediaCall.SwitchAudioTrackStartCall);
        callByCode.put(60, MediaCall.SwitchAudioTrackEndCall);
        callByCode.put(61, MediaCall.SwitchAudioTrackFailCall);
        callByCode.put(83, MediaCall.PlayerInnerStopCall);
    }

    @Override
    protected void onEnter(PlayerContext player, Object from, Object to, Object... args) {
        super.onEnter(player, from, to, args);

        // A missing code defaults to 20, which has no table entry, so nothing is dispatched for
        // it.
        int code = MediaUtils.getIntArg(args, 0, 20);
        // Unmapped codes return null from the sparse array and fall through to the decoder check.
        MediaCall call = callByCode.get(code);
        if (call != null) {
            player.dispatchCall(call);
        }

        // the player reports which decoder it chose
        if (code == 31) {

            // The decoder type is read from argument index 1, defaulting to 1, which clears self
            // decoding.
            int type = MediaUtils.getIntArg(args, 1, 1);
            switch (type) {
                case 1:
                    TVCommonLog.i("InfoHandler", "onEnter: use sys");
                    player.getData().setSelfDecoding(false);
                    break;
                case 2:
                    TVCommonLog.i("InfoHandler", "onEnter: use self");
                    player.getData().setSelfDecoding(true);
                    break;
                // Types 2 and 3 both set self decoding; type 1 and any unknown type clear it.
                case 3:
                    TVCommonLog.i("InfoHandler", "onEnter: use self_soft");
                    player.getData().setSelfDecoding(true);
                    break;
                default:
                    TVCommonLog.i("InfoHandler", "onEnter: use unknown[" + type + "]");
                    player.getData().setSelfDecoding(false);
            }
        }
    }
}

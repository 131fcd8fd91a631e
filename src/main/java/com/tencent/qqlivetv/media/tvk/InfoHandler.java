package com.tencent.qqlivetv.media.tvk;

import android.support.v4.e.p;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;

/**
 * Turns player info codes into MediaCall dispatches and records the decoder choice.
 */
public class InfoHandler extends HandlerDispatcher {
    // player info codes mapped to the calls they trigger
    private final p<MediaCall> callByCode;

    public InfoHandler() {
        callByCode = new p<>();
        callByCode.b(21, MediaCall.BufferStartCall);
        callByCode.b(22, MediaCall.BufferEndCall);
        callByCode.b(29, MediaCall.RetryStartCall);
        callByCode.b(47, MediaCall.RetryEndCall);
        callByCode.b(40, MediaCall.InnerSwitchDefnStartCall);
        callByCode.b(41, MediaCall.InnerSwitchDefnEndCall);
        callByCode.b(48, MediaCall.SeamlessSwitchDefnStartCall);
        callByCode.b(43, MediaCall.SeamlessSwitchDefnEndCall);
        callByCode.b(44, MediaCall.SeamlessSwitchDefnFailCall);
        callByCode.b(59, MediaCall.SwitchAudioTrackStartCall);
        callByCode.b(60, MediaCall.SwitchAudioTrackEndCall);
        callByCode.b(61, MediaCall.SwitchAudioTrackFailCall);
        callByCode.b(83, MediaCall.PlayerInnerStopCall);
    }

    @Override
    protected void onEnter(PlayerContext c, Object f, Object e, Object... a) {
        super.onEnter(c, f, e, a);

        // A missing code defaults to 20, which has no entry in the map.
        int i = MediaUtils.getIntArg(a, 0, 20);
        MediaCall call = callByCode.a(i);
        // With no call found for the code, nothing is dispatched.
        if (call != null) {
            c.dispatchCall(call);
        }

        // the player reports which decoder it chose
        if (i == 31) {

            // A missing type defaults to 1, the branch that logs "use sys".
            int type = MediaUtils.getIntArg(a, 1, 1);
            // Types 2 and 3 both set self decoding; 1 and any other value clear it.
            switch (type) {
                case 1:
                    TVCommonLog.i("InfoHandler", "onEnter: use sys");
                    c.getData().setSelfDecoding(false);
                    break;
                case 2:
                    TVCommonLog.i("InfoHandler", "onEnter: use self");
                    c.getData().setSelfDecoding(true);
                    break;
                case 3:
                    TVCommonLog.i("InfoHandler", "onEnter: use self_soft");
                    c.getData().setSelfDecoding(true);
                    break;
                default:
                    TVCommonLog.i("InfoHandler", "onEnter: use unknown[" + type + "]");
                    c.getData().setSelfDecoding(false);
            }
        }
    }
}

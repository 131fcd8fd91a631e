package com.tencent.qqlivetv.media.base;

/**
 * The calls a media player's state machine takes: commands from the app (open, start, pause,
 * seek...) and what the player SDK reported (preparing, prepared, completion, error...).
 */
public enum MediaCall {
    InitializeCall, OpenCall, CacheCall, PendingCall, StopCall, PlayerInnerStopCall,
    AttachCall, DetachCall, GainWindow, LostWindow, HierarchyVisibleCall, HierarchyInvisibleCall,
    PreparingCall, PreparedCall, StartCall, StartedCall, PauseCall, UserPauseCall, CompletionCall, ErrorCall,
    SeekCall, SeekCompleteCall, SeekResetCall,
    BufferStartCall, BufferEndCall, BufferConfirmCall, BufferResetCall, RetryStartCall, RetryEndCall,
    PreAdPreparingCall, PreAdPreparedCall, PostAdPreparedCall,
    MidAdCountDownStartCall, MidAdCountDownEndCall, MidAdCompleteCall, AdSkipClickCall, AdCustomCommandCall,
    SwitchDefCall, SwitchTrackCall, SwitchFpsCall, InnerSwitchDefnStartCall, InnerSwitchDefnEndCall,
    SeamlessSwitchDefnStartCall, SeamlessSwitchDefnEndCall, SeamlessSwitchDefnFailCall,
    SwitchAudioTrackStartCall, SwitchAudioTrackEndCall, SwitchAudioTrackFailCall,
    SetSpeedRatioCall, SetPlayerScaleCall, SetNextLoopInfoCall, UpdateSkipSettings, MuteCall, UnmuteCall,
    OnInfoCall, OnNetVideoInfoCall, VideoSizeChangeCall, LogoPositionCall
}

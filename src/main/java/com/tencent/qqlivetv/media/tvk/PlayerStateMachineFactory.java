/*
 * Builds the playback state machine as a tree of StateMachine.Builder objects. Each helper creates
 * a builder whose constructor argument is its starting state. It then gives each state a table of
 * call-to-target entries and a handler, passed either as a class or as an instance. Nested
 * builders are passed as extra arguments to on(): the idle builder contains a running builder,
 * which contains the pending/caching/player builder, which holds twenty-one playback sub-builders.
 * Anonymous HandlerDispatcher subclasses override onEnter to act on the PlayerContext, such as
 * storing call arguments in its data, and the two newState overloads build the two-state form used
 * by most single-call sub-builders.
 */
package com.tencent.qqlivetv.media.tvk;

import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.player.PlayerData;
import com.tencent.qqlivetv.media.statemachine.StateMachine;

public class PlayerStateMachineFactory {

    /**
     * Package-private entry point. The returned machine starts in PrivateState.PARALLEL, and the
     * init, idle, hierarchy and view builders are attached under it as children.
     */
    static StateMachine createMachine() {
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.PARALLEL);
        // Each child brings its own starting state from its constructor; for example, the view
        // child starts at VIEW_DETACHED while the init child starts at UNINITIALIZED.
        builder.on(PrivateState.PARALLEL,  // 父状态
                initState(),                // 初始化状态
                idleState(),                // 空闲状态
                hierarchyState(),           // 层级状态
                viewState()                 // 视图状态
        ).build();
        // The machine handed back comes from this build() call on the root builder, made after the
        // child list above has been attached.
        return builder.build();
    }

    // 初始化状态
    private static StateMachine.Builder initState() {
        // Starts at UNINITIALIZED. InitializeCall is the only entry, and INITIALIZED lists no
        // outgoing call, so this child moves at most one step in this table.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.UNINITIALIZED);
        builder.on(PrivateState.UNINITIALIZED)
                .register(MediaCall.InitializeCall, PrivateState.INITIALIZED)
                .build();
        builder.on(PrivateState.INITIALIZED)
                .on(new HandlerDispatcher() {
                    @Override
                    protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                        // The context is told it is ready only on entering INITIALIZED, so
                        // readiness follows the InitializeCall transition and not the construction
                        // of the machine.
                        context.notifyReady();
                    }
                });
        return builder;
    }

    // 层级状态
    private static StateMachine.Builder hierarchyState() {
        // Two-state toggle that starts invisible. Each state lists only the call that leaves it,
        // so sending HierarchyVisibleCall while already visible has no entry here.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.HIERARCHY_INVISIBLE);
        builder.on(PrivateState.HIERARCHY_INVISIBLE)
                .register(MediaCall.HierarchyVisibleCall, PrivateState.HIERARCHY_VISIBLE)
                .on(InvisibleHandler.class);
        builder.on(PrivateState.HIERARCHY_VISIBLE)
                .register(MediaCall.HierarchyInvisibleCall, PrivateState.HIERARCHY_INVISIBLE)
                .on(VisibleHandler.class);
        return builder;
    }

    // 视图状态
    private static StateMachine.Builder viewState() {
        // Starts at VIEW_DETACHED. AttachCall and DetachCall flip between the two states, each of
        // which lists only the call that leaves it.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.VIEW_DETACHED);
        builder.on(MediaState.VIEW_ATTACHED)
                .register(MediaCall.DetachCall, MediaState.VIEW_DETACHED)
                .on(ResumeHandler.class);
        builder.on(MediaState.VIEW_DETACHED)
                .register(MediaCall.AttachCall, MediaState.VIEW_ATTACHED)
                .on(PauseHandler.class);
        return builder;
    }

    // 闲置状态
    private static StateMachine.Builder idleState() {
        // IDLE is the start, and its four calls target states defined deeper in the tree: PLAYER,
        // CACHING and PENDING live in pendingState under RUNNING, and ERROR lives in
        // playerRunningState. For example, OpenCall from IDLE goes straight to PLAYER without
        // passing PENDING.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.IDLE);
        builder.on(MediaState.IDLE)
                .register(MediaCall.OpenCall, PrivateState.PLAYER)
                .register(MediaCall.CacheCall, MediaState.CACHING)
                .register(MediaCall.PendingCall, PrivateState.PENDING)
                .register(MediaCall.ErrorCall, MediaState.ERROR)
                .on(new IdleHandler());
        // RUNNING wraps the pending/caching/player builder, so StopCall is declared once, on
        // RUNNING, with IDLE as its target.
        builder.on(PrivateState.RUNNING, pendingState())
                .register(MediaCall.StopCall, MediaState.IDLE)
                .on(new RunningHandler());
        return builder;
    }

    // 等待状态
    private static StateMachine.Builder pendingState() {
        // Starts at PENDING. PENDING, CACHING and PLAYER form a triangle in which PendingCall,
        // CacheCall and StartCall lead to the matching state. Trace: PENDING, then CacheCall to
        // CACHING, then StartCall to PLAYER, then PendingCall back to PENDING.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.PENDING);
        builder.on(PrivateState.PENDING)
                .register(MediaCall.CacheCall, MediaState.CACHING)
                .register(MediaCall.StartCall, PrivateState.PLAYER)
                .on(HandlerDispatcher.class);
        builder.on(MediaState.CACHING)
                .register(MediaCall.PendingCall, PrivateState.PENDING)
                .register(MediaCall.StartCall, PrivateState.PLAYER)
                .on(ReleaseHandler.class);
        // PLAYER is the only state in this builder with a nested builder, the playback tree built
        // by playerRunningState.
        builder.on(PrivateState.PLAYER, playerRunningState())
                .register(MediaCall.PendingCall, PrivateState.PENDING)
                .register(MediaCall.CacheCall, MediaState.CACHING)
                .on(PlayerHandler.class);
        return builder;
    }

    // 持续状态
    private static StateMachine.Builder playerRunningState() {
        // PLAYER_RUNNING carries the twenty-one sub-builders. CompletionCall and ErrorCall on it
        // lead to its siblings COMPLETED and ERROR, neither of which lists an outgoing call of its
        // own.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.PLAYER_RUNNING);
        builder.on(PrivateState.PLAYER_RUNNING,
                videoState(),
                preAdState(),
                midAdState(),
                postAdState(),
                retryState(),
                seekState(),
                bufferState(),
                infoState(),
                netVideoInfoState(),
                switchDefState(),
                switchTrackState(),
                switchFpsState(),
                muteState(),
                speedRatioState(),
                playerScaleState(),
                nextLoopInfoState(),
                skipSettingsState(),
                adSkipClickState(),
                adCustomCommandState(),
                logoPositionState(),
                videoSizeState()
        ).register(MediaCall.CompletionCall, MediaState.COMPLETED)
                .register(MediaCall.ErrorCall, MediaState.ERROR)
                .on(HandlerDispatcher.class);
        builder.on(MediaState.COMPLETED)
                .on(StopHandler.class);
        builder.on(MediaState.ERROR)
                .on(SetPlayDataHandler.class);
        return builder;
    }
    
    // 视频播放状态
    private static StateMachine.Builder videoState() {
        // VIDEO_RUNNING nests the opening builder. Any of the three ad calls moves to
        // VIDEO_BLOCKED, and from there PreparingCall, PreparedCall or MidAdCompleteCall lead back
        // into the opening builder at PREPARING or PREPARED, never at OPENING.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.VIDEO_RUNNING);
        // Each of these calls also appears in an ad builder beside this one: PreAdPreparedCall in
        // preAdPlaybackState, MidAdCountDownEndCall in midAdPlaybackState and PostAdPreparedCall
        // in postAdState.
        builder.on(PrivateState.VIDEO_RUNNING, openingState())
                .register(MediaCall.PreAdPreparedCall, PrivateState.VIDEO_BLOCKED)
                .register(MediaCall.MidAdCountDownEndCall, PrivateState.VIDEO_BLOCKED)
                .register(MediaCall.PostAdPreparedCall, PrivateState.VIDEO_BLOCKED)
                .on(HandlerDispatcher.class);
        builder.on(PrivateState.VIDEO_BLOCKED)
                .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
                .register(MediaCall.MidAdCompleteCall, MediaState.PREPARED)
                .on(HandlerDispatcher.class);
        return builder;
    }

    // 静音状态
    private static StateMachine.Builder muteState() {
        // Starts at UNMUTED. Both states list both calls, so MuteCall while muted maps MUTED to
        // MUTED, and UnmuteCall while unmuted maps UNMUTED to UNMUTED.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.UNMUTED);
        builder.on(MediaState.MUTED)
                .register(MediaCall.MuteCall, MediaState.MUTED)
                .register(MediaCall.UnmuteCall, MediaState.UNMUTED)
                .on(new HandlerDispatcher() {
                    @Override
                    protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                        // When the data reports switchable audio, only cancel() is called.
                        // Otherwise UnmuteCall is dispatched, which the MUTED entries above map to
                        // UNMUTED, so this branch leads back out of MUTED.
                        if (context.getData().isAudioSwitchable()) {
                            context.cancel();
                        } else {
                            context.dispatchCall(MediaCall.UnmuteCall);
                        }
                    }
                });
        builder.on(MediaState.UNMUTED)
                .register(MediaCall.MuteCall, MediaState.MUTED)
                .register(MediaCall.UnmuteCall, MediaState.UNMUTED)
                .on(new HandlerDispatcher() {
                    @Override
                    protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                        // Entering UNMUTED always calls cancel(), the same action as the
                        // switchable branch of MUTED.
                        context.cancel();
                    }
                });
        return builder;
    }

    // 重试状态
    private static StateMachine.Builder retryState() {
        // Starts at RETRY_END. RetryStartCall and RetryEndCall toggle between the two states, and
        // both states use the plain HandlerDispatcher.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.RETRY_END);
        builder.on(MediaState.RETRY_START)
                .register(MediaCall.RetryEndCall, MediaState.RETRY_END)
                .on(HandlerDispatcher.class);
        builder.on(MediaState.RETRY_END)
                .register(MediaCall.RetryStartCall, MediaState.RETRY_START)
                .on(HandlerDispatcher.class);
        return builder;
    }

    // 拖动状态
    static StateMachine.Builder seekState() {
        // Trace: SEEK_NONE, then SeekCall to SEEKING, where further SeekCalls stay in SEEKING.
        // SeekCompleteCall, BufferEndCall, RetryEndCall, any switch end or fail call, or
        // PlayerInnerStopCall then lead to SEEK_COMPLETED. From there, SeekResetCall returns to
        // SEEK_NONE, or a new SeekCall starts another seek directly.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.SEEK_NONE);
        builder.on(PrivateState.SEEK_NONE)
                .register(MediaCall.SeekCall, MediaState.SEEKING)
                .on(HandlerDispatcher.class);
        builder.on(MediaState.SEEK_COMPLETED)
                .register(MediaCall.SeekResetCall, PrivateState.SEEK_NONE)
                .register(MediaCall.SeekCall, MediaState.SEEKING)
                .on(SeekHandler.class);
        // The end and fail calls of buffering, retry, definition switch and audio-track switch all
        // close a seek, so SEEKING is left on any of those signals and not only on
        // SeekCompleteCall.
        builder.on(MediaState.SEEKING)
                .register(MediaCall.SeekCall, MediaState.SEEKING)
                .register(MediaCall.SeekCompleteCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.BufferEndCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.RetryEndCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.InnerSwitchDefnEndCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.SeamlessSwitchDefnEndCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.SeamlessSwitchDefnFailCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.SwitchAudioTrackEndCall, MediaState.SEEK_COMPLETED)
            .register(MediaCall.SwitchAudioTrackFailCall, MediaState.SEEK_COMPLETED)
                .register(MediaCall.PlayerInnerStopCall, MediaState.SEEK_COMPLETED) // 播放器内部停止
                .on(SeekingHandler.class);
        return builder;
    }

    // 缓冲状态
    static StateMachine.Builder bufferState() {
        // Buffering passes through a confirming step. Trace: BUFFER_NONE, then BufferStartCall to
        // BUFFER_CONFIRMING, BufferConfirmCall to BUFFERING, BufferEndCall to BUFFER_ENDED, and
        // BufferResetCall back to BUFFER_NONE.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.BUFFER_NONE);
        builder.on(PrivateState.BUFFER_NONE)
                .register(MediaCall.BufferStartCall, PrivateState.BUFFER_CONFIRMING)
                .on(HandlerDispatcher.class);
        // If an end call arrives before BufferConfirmCall, the machine goes straight back to
        // BUFFER_NONE, so BUFFERING and BUFFER_ENDED are not entered for that stall.
        builder.on(PrivateState.BUFFER_CONFIRMING)
                .register(MediaCall.BufferConfirmCall, MediaState.BUFFERING)
                .register(MediaCall.BufferEndCall, PrivateState.BUFFER_NONE)
            .register(MediaCall.RetryEndCall, PrivateState.BUFFER_NONE)
            .register(MediaCall.InnerSwitchDefnEndCall, PrivateState.BUFFER_NONE)
            .register(MediaCall.SeamlessSwitchDefnEndCall, PrivateState.BUFFER_NONE)
            .register(MediaCall.SeamlessSwitchDefnFailCall, PrivateState.BUFFER_NONE)
            .register(MediaCall.SwitchAudioTrackEndCall, PrivateState.BUFFER_NONE)
            .register(MediaCall.SwitchAudioTrackFailCall, PrivateState.BUFFER_NONE)
                .register(MediaCall.PlayerInnerStopCall, PrivateState.BUFFER_NONE) // 播放器内部停止
                .on(BufferConfirmHandler.class);
        // The same eight end and fail calls that cancel confirming lead here to BUFFER_ENDED
        // instead of BUFFER_NONE.
        builder.on(MediaState.BUFFERING)
                .register(MediaCall.BufferEndCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.RetryEndCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.InnerSwitchDefnEndCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.SeamlessSwitchDefnEndCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.SeamlessSwitchDefnFailCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.SwitchAudioTrackEndCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.SwitchAudioTrackFailCall, MediaState.BUFFER_ENDED)
                .register(MediaCall.PlayerInnerStopCall, MediaState.BUFFER_ENDED) // 播放器内部停止
                .on(NetworkErrorHandler.class);
        // BUFFER_ENDED gets a CallHandler built with BufferResetCall, the call this state maps to
        // BUFFER_NONE. A new BufferStartCall can instead start another confirm directly from here.
        builder.on(MediaState.BUFFER_ENDED)
                .register(MediaCall.BufferResetCall, PrivateState.BUFFER_NONE)
                .register(MediaCall.BufferStartCall, PrivateState.BUFFER_CONFIRMING)
                .on(new CallHandler(MediaCall.BufferResetCall));
        return builder;
    }

    // 视频信息状态
    private static StateMachine.Builder infoState() {
        // OnInfoCall moves INFO_INIT to INFO, and later OnInfoCalls keep INFO, with InfoHandler
        // attached to INFO.
        return newState(PrivateState.INFO_INIT, MediaState.INFO, MediaCall.OnInfoCall, InfoHandler.class);
    }

    // 网络视频信息状态
    private static StateMachine.Builder netVideoInfoState() {
        return newState(PrivateState.NET_VIDEO_INFO_INIT, MediaState.NET_VIDEO_INFO, MediaCall.OnNetVideoInfoCall, new HandlerDispatcher() {

            @Override
            protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                // The base onEnter runs before the argument is read, so it runs even when the
                // argument turns out to be missing.
                super.onEnter(context, state, call, args);
                // Argument 0 is read as TVKNetVideoInfo. When the mustNot check reports a null
                // value, the method returns before touching the data.
                TVKNetVideoInfo netVideoInfo = MediaUtils.getArgAs(args, 0, TVKNetVideoInfo.class);
                if (DevAssertion.mustNot(netVideoInfo == null)) {
                    return;
                }
                MediaData mediaData = context.getData();
                // Only PlayerData receives the info; any other MediaData subtype leaves it unused.
                if (mediaData instanceof PlayerData) {
                    ((PlayerData) mediaData).setNetVideoInfo(netVideoInfo);
                }
            }
        });
    }

    // 跳过广告状态
    private static StateMachine.Builder adSkipClickState() {
        // Like the three builders below it, this passes HandlerDispatcher.class, so the target
        // state gets the same plain dispatcher as the initial one.
        return newState(PrivateState.AD_SKIP_CLICK_INIT, MediaState.AD_SKIP_CLICK, MediaCall.AdSkipClickCall, HandlerDispatcher.class);
    }

    // 广告自定义命令状态
    private static StateMachine.Builder adCustomCommandState() {
        return newState(PrivateState.AD_CUSTOM_COMMAND_INIT, MediaState.AD_CUSTOM_COMMAND, MediaCall.AdCustomCommandCall, HandlerDispatcher.class);
    }

    // 标志位置改变状态
    private static StateMachine.Builder logoPositionState() {
        return newState(PrivateState.LOGO_POSITION_CHANGED_INIT, MediaState.LOGO_POSITION_CHANGED, MediaCall.LogoPositionCall, HandlerDispatcher.class);
    }

    // 视频大小改变状态
    private static StateMachine.Builder videoSizeState() {
        return newState(PrivateState.VIDEO_SIZE_CHANGED_INIT, MediaState.VIDEO_SIZE_CHANGED, MediaCall.VideoSizeChangeCall, HandlerDispatcher.class);
    }

    // 切换清晰度
    private static StateMachine.Builder switchDefState() {
        // The definition, audio-track and frame-rate switches use the class overload, with a
        // dedicated handler on the target state.
        return newState(PrivateState.SWITCH_DEF_INIT, MediaState.SWITCH_DEF, MediaCall.SwitchDefCall, DefinitionSwitchHandler.class);
    }

    // 切换音轨
    private static StateMachine.Builder switchTrackState() {
        return newState(PrivateState.SWITCH_TRACK_INIT, MediaState.SWITCH_TRACK, MediaCall.SwitchTrackCall, AudioTrackSwitchHandler.class);
    }

    // 切换帧率
    private static StateMachine.Builder switchFpsState() {
        return newState(PrivateState.SWITCH_FPS_INIT, MediaState.SWITCH_FPS, MediaCall.SwitchFpsCall, FpsSwitchHandler.class);
    }

    // 切换倍速
    private static StateMachine.Builder speedRatioState() {
        // Uses the instance overload, so a repeated SetSpeedRatioCall maps SPEED_RATIO to itself,
        // and this onEnter is the handler for it.
        return newState(PrivateState.SPEED_RATIO_INIT, PrivateState.SPEED_RATIO, MediaCall.SetSpeedRatioCall, new HandlerDispatcher() {

            @Override
            protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                super.onEnter(context, state, call, args);
                // prepare() is called only after the base onEnter has run.
                context.prepare();
            }
        });
    }

    // 设置播放器缩放
    private static StateMachine.Builder playerScaleState() {
        return newState(PrivateState.PLAYER_SCALE_INIT, PrivateState.PLAYER_SCALE, MediaCall.SetPlayerScaleCall, new HandlerDispatcher() {

            @Override
            protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                super.onEnter(context, state, call, args);
                // reset() on the context follows the base onEnter each time PLAYER_SCALE is
                // entered.
                context.reset();
            }
        });
    }

    // 下一个循环片信息状态
    private static StateMachine.Builder nextLoopInfoState() {
        return newState(PrivateState.NEXT_LOOP_INFO_INIT, PrivateState.NEXT_LOOP_INFO, MediaCall.SetNextLoopInfoCall, new HandlerDispatcher() {

            @Override
            protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                super.onEnter(context, state, call, args);
                // Argument 0 must be PlayerData. A null value ends the method early through the
                // mustNot check; otherwise the value replaces the context's data through setData.
                PlayerData playerData = MediaUtils.getArgAs(args, 0, PlayerData.class);
                if (DevAssertion.mustNot(playerData == null)) {
                    return;
                }
                context.setData(playerData);
            }
        });
    }

    // 设置跳过项
    private static StateMachine.Builder skipSettingsState() {
        return newState(PrivateState.SKIP_SETTINGS_INIT, PrivateState.SKIP_SETTINGS, MediaCall.UpdateSkipSettings, new HandlerDispatcher() {

            @Override
            protected void onEnter(PlayerContext context, Object state, Object call, Object... args) {
                super.onEnter(context, state, call, args);
                // Both bounds default to Integer.MIN_VALUE when absent, so a missing argument
                // fails the same negative test as a passed negative one. Example: arguments (30,
                // 120) reach setBufferRange(30, 120), while a single argument (30) gives itemEnd =
                // Integer.MIN_VALUE and the method returns early.
                int itemStart = MediaUtils.getIntArg(args, 0, Integer.MIN_VALUE);
                int itemEnd = MediaUtils.getIntArg(args, 1, Integer.MIN_VALUE);
                if (DevAssertion.mustNot(itemStart < 0 || itemEnd < 0)) {
                    return;
                }
                // Zero passes the test above, because only values below zero are rejected.
                context.setBufferRange(itemStart, itemEnd);
            }
        });
    }

    // 准备播放状态
    private static StateMachine.Builder openingState() {
        // Starts at OPENING. Trace: PreparingCall to PREPARING, PreparedCall to PREPARED,
        // StartCall to STARTING, StartedCall to STARTED, UserPauseCall to USER_PAUSED, and
        // StartCall back to STARTING.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.OPENING);
        builder.on(MediaState.OPENING)      // 第一次打开播放器
                .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .on(HandlerDispatcher.class);
        // Besides PreparedCall, the retry end and switch end and fail calls also lead to PREPARED,
        // so any of them completes this preparing step.
        builder.on(MediaState.PREPARING)   // 播放器准备中
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
            .register(MediaCall.RetryEndCall, MediaState.PREPARED)
            .register(MediaCall.InnerSwitchDefnEndCall, MediaState.PREPARED)
            .register(MediaCall.SeamlessSwitchDefnEndCall, MediaState.PREPARED)
            .register(MediaCall.SeamlessSwitchDefnFailCall, MediaState.PREPARED)
            .register(MediaCall.SwitchAudioTrackEndCall, MediaState.PREPARED)
            .register(MediaCall.SwitchAudioTrackFailCall, MediaState.PREPARED)
                .on(StartPlaybackHandler.class);
        // Every state from PREPARED onward maps PreparedCall to PREPARED and PreparingCall to
        // PREPARING, so a new preparation can begin from any of them, while OPENING is not
        // reachable again. This is also the one state here whose handler is passed as an instance.
        builder.on(MediaState.PREPARED)   // 媒体源已准备完成
                .register(MediaCall.StartCall, MediaState.STARTING)
                .register(MediaCall.PauseCall, MediaState.PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.USER_PAUSED)
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
                .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .on(new PreparedHandler());
        builder.on(MediaState.STARTING)   // 视频即将开始
                .register(MediaCall.StartedCall, MediaState.STARTED)
                .register(MediaCall.PauseCall, MediaState.PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.USER_PAUSED)
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
                .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .on(StartingHandler.class);
        // STARTED has no StartCall entry; only pause or re-prepare calls leave it.
        builder.on(MediaState.STARTED)    // 视频已开始
                .register(MediaCall.PauseCall, MediaState.PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.USER_PAUSED)
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
            .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .on(StartedHandler.class);
        // PAUSED and USER_PAUSED list the same entries and differ only in the handler attached to
        // each.
        builder.on(MediaState.PAUSED)     // 视频暂停
                .register(MediaCall.StartCall, MediaState.STARTING)
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
                .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .on(PausedStateHandler.class);
        builder.on(MediaState.USER_PAUSED)     // 用户主动暂停
                .register(MediaCall.StartCall, MediaState.STARTING)
                .register(MediaCall.PreparedCall, MediaState.PREPARED)
                .register(MediaCall.PreparingCall, MediaState.PREPARING)
                .on(ReplayHandler.class);
        return builder;
    }


    // 广告状态：前贴广告
    private static StateMachine.Builder preAdState() {
        // PreAdPreparingCall moves PRE_AD_IDLE to PRE_AD_RUNNING, whose nested builder starts at
        // PRE_AD_PREPARING. PreparingCall or PreparedCall then returns to PRE_AD_IDLE.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.PRE_AD_IDLE);
        builder.on(PrivateState.PRE_AD_IDLE)
                .register(MediaCall.PreAdPreparingCall, PrivateState.PRE_AD_RUNNING)
                .on(HandlerDispatcher.class);
        builder.on(PrivateState.PRE_AD_RUNNING, preAdPlaybackState())
                .register(MediaCall.PreparingCall, PrivateState.PRE_AD_IDLE)
                .register(MediaCall.PreparedCall, PrivateState.PRE_AD_IDLE)
                .on(HandlerDispatcher.class);
        return builder;
    }

    // 广告状态：插播广告
    private static StateMachine.Builder midAdState() {
        // Finishing leads to MID_AD_COMPLETED, which maps MidAdCountDownStartCall back to
        // MID_AD_RUNNING, so another countdown can begin after one ends. Example: MID_AD_IDLE,
        // then MidAdCountDownStartCall to MID_AD_RUNNING, MidAdCompleteCall to MID_AD_COMPLETED,
        // and MidAdCountDownStartCall back to MID_AD_RUNNING.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.MID_AD_IDLE);
        builder.on(PrivateState.MID_AD_IDLE)
                .register(MediaCall.MidAdCountDownStartCall, PrivateState.MID_AD_RUNNING)
                .on(HandlerDispatcher.class);
        builder.on(MediaState.MID_AD_COMPLETED)
                .register(MediaCall.MidAdCountDownStartCall, PrivateState.MID_AD_RUNNING)
                .on(HandlerDispatcher.class);
        builder.on(PrivateState.MID_AD_RUNNING, midAdPlaybackState())
                .register(MediaCall.MidAdCompleteCall, MediaState.MID_AD_COMPLETED)
                .register(MediaCall.PreparingCall, MediaState.MID_AD_COMPLETED)
                .register(MediaCall.PreparedCall, MediaState.MID_AD_COMPLETED)
                .on(HandlerDispatcher.class);
        return builder;
    }

    // 广告状态：后贴广告
    private static StateMachine.Builder postAdState() {
        // POST_AD_RUNNING is entered on PostAdPreparedCall, and its nested builder starts at
        // POST_AD_PREPARED because this builder has no preparing state for post ads.
        StateMachine.Builder builder = new StateMachine.Builder(PrivateState.POST_AD_IDLE);
        builder.on(PrivateState.POST_AD_IDLE)
                .register(MediaCall.PostAdPreparedCall, PrivateState.POST_AD_RUNNING)
                .on(HandlerDispatcher.class);
        builder.on(PrivateState.POST_AD_RUNNING, postAdPlaybackState())
                .register(MediaCall.PreparingCall, PrivateState.POST_AD_IDLE)
                .register(MediaCall.PreparedCall, PrivateState.POST_AD_IDLE)
                .on(HandlerDispatcher.class);
        return builder;
    }

    // 前贴播放
    private static StateMachine.Builder preAdPlaybackState() {
        // Starts at PRE_AD_PREPARING. PRE_AD_PREPARED, PRE_AD_STARTED and PRE_AD_PAUSED each map
        // PreAdPreparedCall back to PRE_AD_PREPARED, and both PauseCall and UserPauseCall lead to
        // the single PRE_AD_PAUSED.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.PRE_AD_PREPARING);

        builder.on(MediaState.PRE_AD_PREPARING)   // 广告准备中
                .register(MediaCall.PreAdPreparedCall, MediaState.PRE_AD_PREPARED)
                .on(StartPlaybackHandler.class);

        builder.on(MediaState.PRE_AD_PREPARED)    // 广告准备完成
                .register(MediaCall.StartCall, MediaState.PRE_AD_STARTED)
                .register(MediaCall.PauseCall, MediaState.PRE_AD_PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.PRE_AD_PAUSED)
                .register(MediaCall.PreAdPreparedCall, MediaState.PRE_AD_PREPARED)
                .on(SkipHandler.class);

        builder.on(MediaState.PRE_AD_STARTED)     // 广告已开始
                .register(MediaCall.PauseCall, MediaState.PRE_AD_PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.PRE_AD_PAUSED)
                .register(MediaCall.PreAdPreparedCall, MediaState.PRE_AD_PREPARED)
                .on(PlayerFlagHandler.class);

        builder.on(MediaState.PRE_AD_PAUSED)      // 广告暂停
                .register(MediaCall.StartCall, MediaState.PRE_AD_STARTED)
                .register(MediaCall.PreAdPreparedCall, MediaState.PRE_AD_PREPARED)
                .on(ReadyFlagHandler.class);
        return builder;
    }

    // 插播播放
    private static StateMachine.Builder midAdPlaybackState() {
        // Starts at MID_AD_COUNT_DOWN. MidAdCountDownEndCall leads to MID_AD_PREPARED from every
        // state of this builder, including MID_AD_PREPARED itself.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.MID_AD_COUNT_DOWN);

        builder.on(MediaState.MID_AD_COUNT_DOWN)   // 广告倒计时中
                .register(MediaCall.MidAdCountDownEndCall, MediaState.MID_AD_PREPARED)
                .on(HandlerDispatcher.class);

        builder.on(MediaState.MID_AD_PREPARED)    // 广告准备完成
                .register(MediaCall.StartCall, MediaState.MID_AD_STARTED)
                .register(MediaCall.PauseCall, MediaState.MID_AD_PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.MID_AD_PAUSED)
                .register(MediaCall.MidAdCountDownEndCall, MediaState.MID_AD_PREPARED)
                .on(PlayStartHandler.class);

        builder.on(MediaState.MID_AD_STARTED)     // 广告已开始
                .register(MediaCall.PauseCall, MediaState.MID_AD_PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.MID_AD_PAUSED)
                .register(MediaCall.MidAdCountDownEndCall, MediaState.MID_AD_PREPARED)
                .on(PlayerFlagHandler.class);

        builder.on(MediaState.MID_AD_PAUSED)      // 广告暂停
                .register(MediaCall.StartCall, MediaState.MID_AD_STARTED)
                .register(MediaCall.MidAdCountDownEndCall, MediaState.MID_AD_PREPARED)
                .on(ReadyFlagHandler.class);
        return builder;
    }

    // 后贴播放
    private static StateMachine.Builder postAdPlaybackState() {
        // Same shape as the mid-ad playback builder without the countdown: PostAdPreparedCall
        // resets to POST_AD_PREPARED from each of the three states.
        StateMachine.Builder builder = new StateMachine.Builder(MediaState.POST_AD_PREPARED);

        builder.on(MediaState.POST_AD_PREPARED)    // 广告准备完成
                .register(MediaCall.StartCall, MediaState.POST_AD_STARTED)
                .register(MediaCall.PauseCall, MediaState.POST_AD_PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.POST_AD_PAUSED)
                .register(MediaCall.PostAdPreparedCall, MediaState.POST_AD_PREPARED)
                .on(PlayStartHandler.class);

        builder.on(MediaState.POST_AD_STARTED)     // 广告已开始
                .register(MediaCall.PauseCall, MediaState.POST_AD_PAUSED)
                .register(MediaCall.UserPauseCall, MediaState.POST_AD_PAUSED)
                .register(MediaCall.PostAdPreparedCall, MediaState.POST_AD_PREPARED)
                .on(PlayerFlagHandler.class);

        builder.on(MediaState.POST_AD_PAUSED)      // 广告暂停
                .register(MediaCall.StartCall, MediaState.POST_AD_STARTED)
                .register(MediaCall.PostAdPreparedCall, MediaState.POST_AD_PREPARED)
                .on(ReadyFlagHandler.class);
        return builder;
    }

    /**
     * Builds a two-state table. The builder starts at from, call moves from to to, and to maps the
     * same call to itself; from always gets HandlerDispatcher.class, while to gets handlerClass.
     * Example: switchDefState yields SWITCH_DEF_INIT, then SwitchDefCall to SWITCH_DEF, and a
     * second SwitchDefCall keeps SWITCH_DEF with DefinitionSwitchHandler attached.
     */
    private static StateMachine.Builder newState(Object from, Object to, Object call,
                                                 Class<? extends StateMachine.State2> handlerClass) {
        StateMachine.Builder builder = new StateMachine.Builder(from);
        builder.on(from)
                .register(call, to)
                .on(HandlerDispatcher.class);
        builder.on(to)
                .register(call, to)
                .on(handlerClass);
        return builder;
    }

    /**
     * Builds the same table as the class overload, but attaches the given handler instance to to.
     * This is what lets callers pass an anonymous HandlerDispatcher with its own onEnter.
     */
    private static StateMachine.Builder newState(Object from, Object to, Object call,
                                                 StateMachine.State2 handler) {
        StateMachine.Builder builder = new StateMachine.Builder(from);
        builder.on(from)
                .register(call, to)
                .on(HandlerDispatcher.class);
        builder.on(to)
                .register(call, to)
                .on(handler);
        return builder;
    }
}

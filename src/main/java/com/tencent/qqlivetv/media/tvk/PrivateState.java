/*
 * Package-private internal player states, used as markers that the state machine can hold
 * alongside the public media states. For instance, resumeByState checks HIERARCHY_INVISIBLE.
 */
package com.tencent.qqlivetv.media.tvk;

/**
 * 播放器内部私有状态
 */
enum PrivateState {
    /**
     * 未初始化
     */
    UNINITIALIZED,
    /**
     * 已初始化
     */
    INITIALIZED,
    /**
     * 并行
     */
    PARALLEL,
    /**
     * 运行中
     */
    RUNNING,
    /**
     * 播放器
     */
    PLAYER,
    PLAYER_RUNNING,
    /**
     * 播前广告阶段
     */
    PRE_AD_IDLE,
    /**
     * 播前广告播放
     */
    PRE_AD_RUNNING,
    /**
     * 中插广告阶段
     */
    MID_AD_IDLE,
    /**
     * 中插广告播放
     */
    MID_AD_RUNNING,
    /**
     * 片尾广告阶段
     */
    POST_AD_IDLE,
    /**
     * 片尾广告播放
     */
    POST_AD_RUNNING,
    /**
     * 正片播放
     */
    VIDEO_RUNNING,
    /**
     * 正片阻塞
     */
    VIDEO_BLOCKED,
    /**
     * 等待
     */
    PENDING,
    /**
     * 广告跳过点击
     */
    AD_SKIP_CLICK_INIT,
    AD_CUSTOM_COMMAND_INIT,
    LOGO_POSITION_CHANGED_INIT,
    VIDEO_SIZE_CHANGED_INIT,
    SPEED_RATIO,
    SPEED_RATIO_INIT,
    PLAYER_SCALE,
    PLAYER_SCALE_INIT,
    NEXT_LOOP_INFO,
    NEXT_LOOP_INFO_INIT,
    SKIP_SETTINGS,
    SKIP_SETTINGS_INIT,
    HIERARCHY_VISIBLE,
    /**
     * While this state is held, resumeByState answers a STARTED overall state with a pause call
     * instead of a start.
     */
    HIERARCHY_INVISIBLE,
    INFO_INIT,
    NET_VIDEO_INFO_INIT,
    SWITCH_DEF_INIT,
    SWITCH_TRACK_INIT,
    SWITCH_FPS_INIT,
    BUFFER_CONFIRMING,
    BUFFER_NONE,
    SEEK_NONE
}

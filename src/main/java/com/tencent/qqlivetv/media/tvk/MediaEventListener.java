/*
 * Unpacks the positional arguments of player listener events into typed callbacks that subclasses
 * override, each a no-op by default. Each call type reads its own argument slots. An event whose
 * required arguments are missing is dropped rather than delivered with nulls. Call types not
 * listed are ignored.
 */
package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivetv.media.MediaUtils;
import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaCall;
import com.tencent.qqlivetv.media.base.MediaListener;
import com.tencent.qqlivetv.media.base.MediaState;

import java.util.List;

/**
 * 播放引擎类型相关的事件监听基类。
 * 
 * 子类提供针对特定平台接口进行处理的实现。
 * 
 * @param <P>
 *            播放器类型
 */
public abstract class MediaEventListener<P extends IMediaPlayer> extends MediaListener<P> {
    @Override
    public void onEvent(P player, List<MediaState> states, MediaState cause, MediaCall call, Object... args) {
        // Arguments are cast directly, so a value of the wrong type in a slot throws
        // ClassCastException instead of being skipped.
        switch (call) {
        case OnInfoCall: {
            // Slot 0 is the info code and is required; slot 1 is an extra that may be null.
            Integer info = (Integer) MediaUtils.getArg(args, 0);
            Object extra = MediaUtils.getArg(args, 1);
            if (info != null) {
                onInfo(player, states, info, extra);
            }
            break;
        }
        // Slot 0 must hold the net video info; null skips the callback.
        case OnNetVideoInfoCall: {
            TVKNetVideoInfo info = (TVKNetVideoInfo) MediaUtils.getArg(args, 0);
            if (info != null) {
                onNetVideoInfo(player, states, info);
            }
            break;
        }
        case AdSkipClickCall: {
            // Slot 0 carries the skip-click flag; a missing flag drops the event.
            Boolean click = (Boolean) MediaUtils.getArg(args, 0);
            if (click != null) {
                onAdSkipClick(player, click);
            }
            break;
        }
        case AdCustomCommandCall: {
            // The category in slot 0 is required; the data in slot 1 may be null.
            String category = (String) MediaUtils.getArg(args, 0);
            Object data = MediaUtils.getArg(args, 1);
            if (category != null) {
                onAdCustomCommand(player, category, data);
            }
            break;
        }
        case LogoPositionCall: {
            // The six corner coordinates default to 0 when absent, so only the title flag in slot
            // 6 decides whether the callback fires.
            int leftTopX = MediaUtils.getIntArg(args, 0, 0);
            int leftTopY = MediaUtils.getIntArg(args, 1, 0);
            int rightTopX = MediaUtils.getIntArg(args, 2, 0);
            int rightTopY = MediaUtils.getIntArg(args, 3, 0);
            int rightBottomX = MediaUtils.getIntArg(args, 4, 0);
            int rightBottomY = MediaUtils.getIntArg(args, 5, 0);
            Boolean hasDepTitle = (Boolean) MediaUtils.getArg(args, 6);
            if (hasDepTitle != null) {
                onLogoPositionChanged(player, leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY,
                        hasDepTitle);
            }
            break;
        }
        case VideoSizeChangeCall: {
            // Both dimensions must be present; a width without a height is dropped.
            Integer videoWidth = (Integer) MediaUtils.getArg(args, 0);
            Integer videoHeight = (Integer) MediaUtils.getArg(args, 1);
            if (videoWidth != null && videoHeight != null) {
                onVideoSizeChanged(player, videoWidth, videoHeight);
            }
            break;
        }
        }
    }

    public void onVideoSizeChanged(P player, int videoWidth, int videoHeight) {
    }

    /**
     * Receives the three corner points from slots 0 to 5 in order, plus the title flag from slot
     * 6.
     */
    public void onLogoPositionChanged(P player, int leftTopX, int leftTopY, int rightTopX, int rightTopY, int rightBottomX, int rightBottomY,
            boolean hasDepTitle) {
    }

    /**
     * 自定义广告处理接口，通知信息。
     * 
     * @param player
     *            被监听的播放器
     * @param category
     *            信息种类
     * @param data
     *            通知数据
     */
    protected void onAdCustomCommand(P player, String category, Object data) {
    }

    /**
     * 视频信息事件处理
     * 
     * @param player
     *            被监听的播放器
     * @param states
     *            当前状态列表
     * @param code
     *            信息编码
     * @param extra
     *            扩展数据
     * @see {@link MediaState}
     */
    protected void onInfo(P player, List<MediaState> states, int code, Object extra) {
    }

    /**
     * 附加视频信息事件处理
     * 
     * @param player
     *            被监听的播放器
     * @param states
     *            当前状态列表
     * @param info
     *            视频信息
     * @see {@link MediaState}
     */
    protected void onNetVideoInfo(P player, List<MediaState> states, TVKNetVideoInfo info) {
    }

    /**
     * 广告跳过点击事件
     * 
     * @param player
     *            被监听的播放器
     * @param forward
     *            跳过点击标识
     */
    protected void onAdSkipClick(P player, boolean forward) {
    }
}

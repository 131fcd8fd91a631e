package com.tencent.qqlivetv.windowplayer.fragment.ui;

import android.text.TextUtils;

import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.window.core.AnchorCallback;

import java.util.Arrays;

/**
 * The player fragment of {@link PlayerType}'s Focus players.
 */
public class FocusPlayerFragment extends BasePlayerFragment<BasePlayerPresenter> {

    public FocusPlayerFragment(PlayerType playerType) {
        super(playerType);
    }

    /**
     * The player's events registered in prepare: once prepared its video is ready to draw (it
     * reports no first frame, and starts only when its window shows); stop, completion and error
     * end the drawing.
     */
    @Override
    public EventResult.Result handlePlayerEvent(Event event) {
        notifyRendering(TextUtils.equals(event.getName(), "prepared"));
        return null;
    }

    /**
     * Told when the player starts or stops drawing video frames.
     */
    public interface PlayerRenderingListener {
        void onRenderingChanged(boolean isRendering);
    }

    private PlayerRenderingListener renderingListener;

    public void setRenderingListener(PlayerRenderingListener listener) {
        this.renderingListener = listener;
    }

    protected void notifyRendering(boolean isRendering) {
        PlayerRenderingListener listener = renderingListener;
        if (listener != null) {
            listener.onRenderingChanged(isRendering);
        }
    }

    public void setAnchorCallback(AnchorCallback callback) {
        setAnchorCallback2(callback);
    }

    /**
     * Makes the fragment ready to play: it enters its player again when it left it, listening to
     * its player's events.
     */
    public void prepare() {
        registerListener(Arrays.asList("prepared", "stop", "completion", "error"), this);
        reenter();
    }

    /**
     * Opens the video vid, titled title, in the shared player.
     */
    public void play(String vid, String title) {
        VideoInfo2 info = new VideoInfo2();
        info.setVid(vid);
        info.setTitle(title);
        clearListeners().openPlay(info);
    }
}

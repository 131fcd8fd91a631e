/*
 * Binds a PosterViewInfo onto a PosterTextOnPicPlayerComponent and plays a video inside the card
 * while it holds focus. When getItemInfo() is non-null, the vid, titles and mask colour come from
 * its extraData; otherwise mainText becomes the title. Gaining focus, or the start of exposure
 * while already focused, posts showPlayerTask with a 600 ms delay. The task proceeds only if the
 * lifecycle owner is at least RESUMED; it then hooks the rendering and anchor listeners onto the
 * focus_play fragment, enters the anchor window and plays vid. The player view is attached once
 * rendering starts and detached when rendering stops or the anchor is clipped.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.MainThreadUtils;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.component.PosterTextOnPicPlayerComponent;
import com.tencent.qqlivetv.arch.viewmodels.PosterFlagHelper;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.FocusPlayerFragment;
import com.tencent.qqlivetv.windowplayer.window.anchor.AnchorPlayerWindow;
import com.tencent.qqlivetv.windowplayer.window.core.AnchorCallback;

import java.util.Iterator;

public class PosterTextOnPicPlayerViewModel extends PosterViewModel<PosterTextOnPicPlayerComponent, ComponentHolder<PosterTextOnPicPlayerComponent>> {
    /**
     * These fields are refreshed on each bind and read later by showPlayerTask when playback
     * starts.
     */
    private String vid;
    private String title;
    private String subtitle;
    private String thirdTitle;
    private boolean thirdTitleAsActors;
    private int maskColor;
    /**
     * The fragment and window are created lazily by their getters and dropped on lifecycle detach.
     */
    private FocusPlayerFragment playerFragment;
    private AnchorPlayerWindow playerWindow;

    /**
     * The window is marked showing and the view attached only once frames render; showPlayerTask
     * hides the window first, so no empty area appears before that.
     */
    private FocusPlayerFragment.PlayerRenderingListener renderingListener = new FocusPlayerFragment.PlayerRenderingListener() {
        @Override
        public void onRenderingChanged(boolean isRendering) {
            TVCommonLog.d("TextOnPicPlayerViewModel", "onVideoRendering " + isRendering);
            if (isRendering) {
                getPlayerWindow().setShowing(true);
                attachPlayer();
            } else {
                detachPlayer();
            }
        }
    };

    /**
     * Clipping the anchor detaches the player view; becoming shown does nothing.
     */
    private AnchorCallback anchorListener = new AnchorCallback() {
        @Override
        public void onAnchorShown() {

        }

        @Override
        public void onAnchorClipped() {
            detachPlayer();
        }
    };

    @Override
    protected boolean bindData(Object data) {
        return bindPosterViewInfo((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    @Override
    protected ComponentHolder<PosterTextOnPicPlayerComponent> createBinding() {
        return new ComponentHolder<>();
    }

    public PosterTextOnPicPlayerComponent newComponent() {
        return new PosterTextOnPicPlayerComponent();
    }

    @Override
    public void onViewBound(View view) {
        super.onViewBound(view);
        view.setTag(R.id.view_tag_high_priority_dispatch, Integer.MAX_VALUE);
        setViewType(104);
    }

    @Override
    protected boolean bindPosterViewInfo(PosterViewInfo posterViewInfo) {
        super.bindPosterViewInfo(posterViewInfo);
        PosterTextOnPicPlayerComponent component = getBinding().getComponent();

        // Missing extraData keys read as an empty string, or false for thirdtitle_as_actors.
        if (getItemInfo() != null) {
            vid = DateUtils.getString(getItemInfo().extraData , "vid", "");
            title = DateUtils.getString(getItemInfo().extraData , "title", "");
            subtitle = DateUtils.getString(getItemInfo().extraData , "stitle", "");
            thirdTitle = DateUtils.getString(getItemInfo().extraData , "thirdtitle", "");
            thirdTitleAsActors = DateUtils.getBoolean(getItemInfo().extraData , "thirdtitle_as_actors", false);
            final String maskColorText = DateUtils.getString(getItemInfo().extraData , "mask_color", "");
            try {
                // An empty mask_color gives the default opaque 0xff060a1f. Text that
                // Color.parseColor cannot read, such as "#zz", throws; the exception is caught and
                // the same default is used.
                maskColor = TextUtils.isEmpty(maskColorText) ? 0xff060a1f : Color.parseColor(maskColorText);
            } catch (Exception e) {
                TVCommonLog.d("TextOnPicPlayerViewModel", "updateUI parseColor error " + maskColorText);
                maskColor = 0xff060a1f;
            }
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("TextOnPicPlayerViewModel", "updateUI " + vid + " " + title + " " + maskColorText + "&" + maskColor);
            }
        } else {
            title = posterViewInfo.mainText;
            subtitle = null;
            thirdTitle = null;
            this.maskColor = (0xff060a1f);
        }

        component.setTitle(title);
        component.setSubtitle(subtitle);
        component.setThirdTitle(thirdTitle, thirdTitleAsActors);
        component.setMaskColor(maskColor);

        // Only the position checked with false drives tag visibility here.
        final boolean isLupingTL = PosterFlagHelper.hasLupingTag(posterViewInfo, false);
        component.setTagVisible(isLupingTL);

        component.setMainText(posterViewInfo.mainText);

        // 只保留 tagPos 为 1 的标签
        if (posterViewInfo.ottTags != null) {
            // Removal goes through the iterator so the list can change during iteration. It edits
            // posterViewInfo's own list: [tagPos 1, tagPos 2, null] becomes [tagPos 1, null],
            // because null entries are kept.
            Iterator<OttTag> iterator = posterViewInfo.ottTags.iterator();
            while (iterator.hasNext()) {
                OttTag ottTag = iterator.next();
                if (ottTag != null && (ottTag.tagPos != 1)) {
                    iterator.remove();
                }
            }
        }
        return true;
    }

    @Override
    public void onExposeStart() {
        super.onExposeStart();
        // 曝光延迟attachPlayer
        if (getRootView() != null && getRootView().hasFocus()) {
            MainThreadUtils.postDelayed(showPlayerTask, 600);
        }
    }

    @Override
    public void onExposeEnd() {
        super.onExposeEnd();
        // Ending exposure cancels a pending start but does not leave a player that is already
        // playing.
        MainThreadUtils.removeCallbacks(showPlayerTask);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            // 焦点延迟attachPlayer
            MainThreadUtils.postDelayed(showPlayerTask, 600);
        } else {
            // The pending start is cancelled before leaving, so it cannot enter the anchor after
            // focus is gone.
            MainThreadUtils.removeCallbacks(showPlayerTask);
            leavePlayer();
        }
    }

    /**
     * The view is detached first; then the listeners are unhooked so later rendering or clip
     * events no longer reach this card, and finally the anchor is exited.
     */
    private void leavePlayer() {
        detachPlayer();
        if (playerFragment != null) {
            playerFragment.setRenderingListener((FocusPlayerFragment.PlayerRenderingListener) null);
            playerFragment.setAnchorCallback((AnchorCallback) null);
        }
        if (playerWindow != null) {
            MediaPlayerLifecycleManager.getInstance().exitAnchor(playerWindow);
        }
    }

    private void attachPlayer() {
        if (getComponent() != null) {
            // The root view is passed so the component attaches the player view relative to this
            // card.
            getComponent().attachPlayerView(getRootView());
        }
    }

    private void detachPlayer() {
        if (getComponent() != null) {
            getComponent().detachPlayerView();
        }
    }

    @Override
    public void updateFocusState(boolean focused) {
         getBinding().getComponent().setFocusState(focused);
    }

    private Runnable showPlayerTask = new Runnable() {
        @Override
        public void run() {
            // A missing lifecycle owner or one below RESUMED makes the task do nothing.
            if (getLifecycleOwnerRef().get() != null && getLifecycleOwnerRef().get().getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
                getPlayerFragment().prepare();
                getPlayerFragment().setRenderingListener(renderingListener);
                getPlayerFragment().setAnchorCallback(anchorListener);
                AnchorPlayerWindow window = getPlayerWindow();
                // The window starts hidden; renderingListener shows it when rendering begins.
                window.setShowing(false);
                // 启动视频播放
                MediaPlayerLifecycleManager.getInstance().enterAnchor(window);
                // Playback starts only after the window has entered the anchor, using the vid and
                // title from the last bind.
                getPlayerFragment().play(vid, title);
            }
        }
    };

    /**
     * Fetched once from MediaPlayerLifecycleManager and cast to FocusPlayerFragment; later calls
     * return the cached one.
     */
    private FocusPlayerFragment getPlayerFragment() {
        if (playerFragment == null) {
            playerFragment = (FocusPlayerFragment) MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.focus_play);
        }
        return playerFragment;
    }

    /**
     * The anchor is set only if a component exists when the window is first created; later calls
     * reuse the window as it is.
     */
    private AnchorPlayerWindow getPlayerWindow() {
        if (playerWindow == null) {
            playerWindow = new AnchorPlayerWindow(getPlayerFragment());
            if (getComponent() != null) {
                playerWindow.setAnchor(getRootView(), getComponent().getPlayerArea());
            }
        }
        return playerWindow;
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
        MainThreadUtils.removeCallbacks(showPlayerTask);
        // Only a focused card leaves the player here; an unfocused one already left it when focus
        // was lost.
        if (getRootView() != null && getRootView().hasFocus()) {
            leavePlayer();
        }
        // Clearing both forces a fresh fragment lookup and a new window on the next playback.
        playerFragment = null;
        playerWindow = null;
    }

    @Override
    protected boolean isTextOnPic() {
        return true;
    }

    @Override
    protected String getLayoutKey() {
        return "852x364_vid";
    }
}

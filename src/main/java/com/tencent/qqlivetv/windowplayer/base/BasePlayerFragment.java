/*
 * Base fragment for players built on the shared MediaPlayerManager. It fetches the manager lazily
 * from PlayerEngine and caches the UI presenter modules found in initView. On enter it registers
 * itself and routes key events through a PlayerKeyHandler. The other methods read the manager's
 * video info and states to drive the preview-pay flow, full screen, the hover menu and module
 * loading. Most of them do nothing or return a default while no manager has been fetched.
 */
package com.tencent.qqlivetv.windowplayer.base;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.model.vip.VipSourceManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.InteractDataManager;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.engine.PlayerEngine;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.helper.PlayerFragmentRegistry;
import com.tencent.qqlivetv.windowplayer.helper.PlayerKeyHandler;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SvipHighLevelTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

public abstract class BasePlayerFragment<P extends BasePlayerPresenter> extends AbstractPlayerFragment<P, MediaPlayerBase> {
    /**
     * These presenters are looked up in initView, and each stays null when its module is absent,
     * so each use in this class checks for null first.
     */
    protected PauseViewPresenter   pauseViewPresenter;
    protected SmallWindowTipsPresenter   smallWindowTipsPresenter;
    protected VideoViewPresenter videoViewPresenter;
    protected AccountStrikeViewPresenter accountStrikePresenter;
    protected SvipHighLevelTipsPresenter     svipHighLevelTipsPresenter;

    protected LoadingViewPresenter loadingViewPresenter;
    protected TipsViewPresenter    tipsViewPresenter;
    protected ErrorViewPresenter   errorViewPresenter;
    protected MenuViewPresenter menuViewPresenter;
    protected StatusRollPresenter statusRollPresenter;

    public BasePlayerFragment(PlayerType playerType) {
        super(playerType);
    }

    @Override
    public MediaPlayerBase createMediaPlayer() {
        // Returns the engine's shared manager rather than building a new player, using the same
        // lazy lookup as clearListeners.
        return clearListeners();
    }

    @Override
    public void initView() {
        super.initView();
        // videoPresenter is filled by the parent's initView, so that call must come first; the
        // cast expects a VideoViewPresenter.
        videoViewPresenter = (VideoViewPresenter) videoPresenter;
        loadingViewPresenter = getModule(LoadingViewPresenter.class);
        if (loadingViewPresenter != null) {
            // The loading view appears in its default state as soon as the view is built.
            loadingViewPresenter.showDefault();
        }

        tipsViewPresenter = getModule(TipsViewPresenter.class);
        errorViewPresenter = getModule(ErrorViewPresenter.class);
        menuViewPresenter = getModule(MenuViewPresenter.class);
        statusRollPresenter = getModule(StatusRollPresenter.class);
        pauseViewPresenter = getModule(PauseViewPresenter.class);
        smallWindowTipsPresenter = getModule(SmallWindowTipsPresenter.class);
        accountStrikePresenter = getModule(AccountStrikeViewPresenter.class);
        svipHighLevelTipsPresenter = getModule(SvipHighLevelTipsPresenter.class);
    }

    @Override
    public void enter() {
        super.enter();
        // Paired with unregister in exit.
        PlayerFragmentRegistry.getInstance().register(this);
        if (rootView != null) {
            // Without a root view no key callback is installed. Otherwise, keys go to a handler
            // bound to the shared manager.
            MediaPlayerManager mediaPlayer = clearListeners();
            PlayerKeyHandler playerKeyHandler = new PlayerKeyHandler(mediaPlayer);
            rootView.setKeyEventCallback(playerKeyHandler);
        }
    }

    @Override
    public void exit() {
        super.exit();
        // InteractDataManager's cache is cleared on each exit, before the fragment leaves the
        // registry.
        InteractDataManager.getInstance().clearCache();
        PlayerFragmentRegistry.getInstance().unregister(this);
    }

    /**
     * Fills mediaPlayer from PlayerEngine on the first call and returns it cast to
     * MediaPlayerManager. Later calls reuse the field, so callers in this class share one
     * instance.
     */
    public MediaPlayerManager clearListeners() {
        if (mediaPlayer == null) {
            mediaPlayer = PlayerEngine.getInstance().getMediaManager();
        }
        return (MediaPlayerManager) mediaPlayer;
    }

    @Override
    public final PlayerLayer createPlayerLayer() {
        // The layer comes from MediaPlayerLifecycleManager rather than from this fragment's views;
        // the method is final, so subclasses keep that source.
        return MediaPlayerLifecycleManager.getInstance().getCurrentPlayerLayout();
    }

    @Override
    public void setPresenterVisible(boolean visible) {
        // Only the tips view follows the flag; other presenters are left as they are.
        TipsViewPresenter tipsView = getModule(TipsViewPresenter.class);
        if (tipsView != null) {
            tipsView.setVisible(visible);
        }
    }

    protected void isNotReady() {
        // Installs the hover listener on the video view, and does nothing until the video
        // presenter and its view both exist.
        if (videoViewPresenter == null || videoViewPresenter.getVideoView() == null) {
            return;
        }
        videoViewPresenter.getVideoView().setOnHoverListener((view, event) -> {
            return onHover(view, event);
        });
    }

    // 鼠标悬停到屏幕底部时呼出菜单
    private boolean onHover(View v, MotionEvent event) {
        // Hover is handled only while no manager has been fetched or while in full screen.
        if (mediaPlayer == null || isFullscreen) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                // Worked case: y = 1065 gives 15 < 20 and opens the menu, while y = 1060 gives 20
                // and does not. So only moves with y above 1060 count.
                if (1080 - event.getY() < 20) {
                    // With the loading or menu view already showing, the event is left unconsumed.
                    if (isModuleVisible(LoadingViewPresenter.class)) {
                        return false;
                    }
                    if (isModuleVisible(MenuViewPresenter.class)) {
                        return false;
                    }
                    //底部呼出menu
                    if (menuViewPresenter != null) {
                        menuViewPresenter.show();
                    }
                    // The event is reported as consumed even when menuViewPresenter is null.
                    return true;
                }
            }
        }
        return false;
    }

    public void createPlayerSession() {
        if (mediaPlayer != null) {
            ((MediaPlayerManager) mediaPlayer).createSession(true);
        }
    }

    public boolean enterModules() {
        if (mediaPlayer != null) {
            // True when the manager's overall state is IDLE, and also when no manager exists yet.
            return ((MediaPlayerManager) mediaPlayer).getOverallState().isAnyOf(OverallState.IDLE);
        }
        return true;
    }

    public boolean handlePayOrFullScreen(boolean byKey) {
        //判断是否需要呼起H5支付
        if (byKey && tipsViewPresenter != null
                && tipsViewPresenter.isShowing()
                && mediaPlayer != null
                && !((MediaPlayerManager) mediaPlayer).isPayStarted()) {
            VideoInfo2 videoInfo = ((MediaPlayerManager) mediaPlayer).getVideoInfo();
            if (videoInfo != null) {
                TVCommonLog.i("BasePlayerFragment", "video need pay,isFullScreen = true,start pay h5");
                Event event = EventFactory.create("previewPay");
                if (eventDispatcher != null) {
                    eventDispatcher.postEvent(event);
                }
                ((MediaPlayerManager) mediaPlayer).setPayStarted(true);
                boolean isCollection = videoInfo.isCollection();
                // Collections pass 206 and single videos pass 201 as the type argument to
                // startPay.
                int p2pType = isCollection ? 206 : 201;
                //设置试看支付来源
                VipSourceManager.getInstance().setFirstSource(758);
                Video video = videoInfo.getVideo();
                Action action = null;
                if (video != null) {
                    action = video.getAction();
                }
                //给action设置requestCode
                DateUtils.putActionValue(action, "requestCode", 1235);
                // A usable action from the video takes precedence. Otherwise startPay gets the
                // collection id as its third argument for a single video and as its fourth for a
                // collection, with the other argument left empty.
                if (action != null && PlayerUtils.canStartPayAction(action)) {
                    MediaPlayerLifecycleManager.getInstance().startPayAction(action);
                } else {
                    MediaPlayerLifecycleManager.getInstance().startPay(-1, 1,
                            isCollection ? "" : ((VideoCollection) videoInfo.getCollection()).id,
                            isCollection ? ((VideoCollection) videoInfo.getCollection()).id : "",
                            videoInfo.getVideoId(), p2pType, "",
                            videoInfo.getPayExtra());
                }
                return true;
            }
        }
        MediaPlayerLifecycleManager.getInstance().setFullScreen();
        return false;
    }

    public void setVideoFullScreen(boolean vfull) {
        // Does nothing when there is no manager or no current video info.
        VideoInfo2 video = mediaPlayer == null ? null : ((MediaPlayerManager) mediaPlayer).getVideoInfo();
        if (video != null) {
            video.setFullScreen(vfull);
        }
    }

    public String getVoiceResult(Intent data, int requestCode) {
        VoiceControl voiceControl = getNonUiModule(VoiceControl.class);
        if (voiceControl != null) {
            return voiceControl.parseResult(data, requestCode);
        }
        // Returns an empty string, not null, when the VoiceControl module is absent.
        return "";
    }

    public void loadNonUiModules() {
        // Both this and exitModules fetch the manager on demand before delegating to it.
        clearListeners().loadModules();
    }

    public void exitModules() {
        clearListeners().exitModules();
    }

    @Override
    public boolean isPlayerEnabled() {
        // Always false in this base class; subclasses can override it.
        return false;
    }

    public void onVisibilityHint(boolean isVisibleForPartial) {

    }

    /**
     * @return 播放器是否处于启动中或正片、广告播放中
     */
    public boolean resetAnchorState() {
        // With no manager the answer is false.
        MediaPlayerManager mediaPlayerManager = (MediaPlayerManager) mediaPlayer;
        if (mediaPlayerManager == null) {
            return false;
        }
        return mediaPlayerManager.getMediaState()
                .isAnyOf(
                MediaState.STARTING,
                MediaState.STARTED,
                MediaState.PRE_AD_STARTED,
                MediaState.MID_AD_STARTED,
                MediaState.POST_AD_STARTED);
    }
}

/*
 * Drives the player's loading overlay. Events registered in registerHandlers show, hide or restyle
 * the view. showLoading checks video info, other presenters' prompts and the player type before it
 * displays anything. After a pre-roll ad, a main-looper handler delays the "preparing" display,
 * and hides, prepared, play and dolby switches cancel that pending post. lastRecordedVid and
 * pendingVid track which video's loading picture is current, so the native picture is cleared only
 * when the playing video changes. While dolbyLoading is set, filterEvent blocks most other events
 * so the dolby loading page is not overridden.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.MediaSession;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.LoadingView;

import java.util.Arrays;
import java.util.Properties;
import java.util.Random;

public class LoadingViewPresenter extends BasePresenter<LoadingView> {
    private String loadingPicUrl;
    private String loadingPicTag;
    private int loadingPicIndex;
    /**
     * Posted with notifyPreparingDelay after a pre-roll ad. It is removed by hideLoading, onPlay,
     * onPrepared and the start of a dolby switch, so a late post cannot reopen loading once
     * playback has moved on.
     */
    private final Runnable preparingRunnable = () -> showPreparing();
    /**
     * Delay in milliseconds. It stays zero until onAttach reads the config, which falls back to
     * 1500.
     */
    private int notifyPreparingDelay = 0;
    /**
     * Definition from the latest switchDefinition event. When empty, isSpecialDefinition and
     * showSpecialLoadingView use the video info's own definition instead. It is reset to empty on
     * attach, exit, openPlay and audio-track switch.
     */
    private String definition;
    private Handler handler = null;
    /**
     * Vid whose loading picture is current; null means nothing has been recorded yet, which
     * handleLoadingPicsUpdate treats as first play.
     */
    private String lastRecordedVid = null;
    /**
     * Vid announced through onVideoChanged that has not yet been matched against the playing vid;
     * null when no change is pending.
     */
    private String pendingVid = null;
    /**
     * Set between switchDolbyDefBegin and switchDolbyDefEnd or switchDolbyDefQuit. While true,
     * shouldBlockEvent blocks non-dolby events.
     */
    private boolean dolbyLoading = false;

    public LoadingViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    private void showPreparing() {
        showLoading("preparing");
    }

    @Override
    public void initLayout() {
        setLayoutId(R.layout.loadingview);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Re-read on every attach, with 1500 ms when the key is absent.
        notifyPreparingDelay = ConfigManager.getInstance().getConfigWithFlag("play_common_config", "notify_preparing_delay", 1500);
    }

    @Override
    public void attachPlayer(PlayerContext player) {
        super.attachPlayer(player);
        ensureView();

        if (view != null) {
            // The view reports its own visibility changes, which are rebroadcast as a
            // LOADINGVIEW_STATE message carrying the boolean.
            view.setLoadingCallback(isLoading -> notifyLoadingState(isLoading));
        }

        definition = "";
    }

    private void notifyLoadingState(boolean isLoading) {
        dispatchMessage("LOADINGVIEW_STATE", new Object[]{isLoading});
    }

    private void onSeamlessSwitchFail() {
        onSeamlessSwitchResult(false);
    }

    @Override
    protected void registerHandlers() {
        registerEvents(new String[]{"seamless_switch_fail"}).handle(this::onSeamlessSwitchFail);
        registerEvents(new String[]{"seamless_switch_success"}).handle(this::onSeamlessSwitchSuccess);
        registerEvents(new String[]{"hide_for_preplayview"}).handleEvent(this::onHidePrePlayView);
        // Each of these events hides the loading and cancels any pending delayed preparing
        // display.
        registerEvents(new String[]{
                "error",
                "errorBeforPlay",
                "adPlay",
                "switchDefinitionInnerEnd",
                "retryPlayerDown",
                "completion",
                "showTips",
                "pause"})
                .handle(this::hideLoading);
        registerEvents(new String[]{"videosUpdate"}).handleEventWithVideo(this::onVideosUpdate);
        // Ad preparing shows loading at once; only main-content preparing after a played pre-roll
        // is delayed.
        registerEvents(new String[]{"adPreparing"}).handleEvent(e -> onPreparing(e));
        registerEvents(new String[]{"preparing"}).handleEventWithPlayer((e, mp) -> onPreparing(e, mp));
        registerEvents(new String[]{"videoUpdate"}).handle(this::onVideoUpdate);
        registerEvents(new String[]{
                "retryPlay",
                "switchDefinitionInnerStar",
                "retryPlayerStart"})
                .handle(this::onRetryPlay);
        registerEvents(new String[]{"loading"}).handleEvent(this::onLoading);
        registerEvents(new String[]{"switchDefinition"}).handleEvent(this::onSwitchDefinition);
        registerEvents(new String[]{"switchAudioTrack"}).handle(this::onSwitchAudioTrack);
        registerEvent("openPlay", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).handleEventWithPlayer(this::onOpenPlay);
        registerEvent("prepared", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).handle(this::onPrepared);
        registerEvent("play", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).handle(this::onPlay);

        registerEvent("switchDolbyDefBegin", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH)
                .handle(this::onDolbySwitchBegin);
        // Both the end and the quit of a dolby switch clear the dolby flag.
        registerEventList(Arrays.asList("switchDolbyDefEnd",
                "switchDolbyDefQuit"), MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH)
                .handle(this::onDolbySwitchEnd);
    }

    private void onSeamlessSwitchSuccess() {
        onSeamlessSwitchResult(true);
    }

    private void onDolbySwitchBegin() {
        setDolbyLoading(true);
    }

    private void onDolbySwitchEnd() {
        setDolbyLoading(false);
    }

    @Override
    public void onExit() {
        super.onExit();

        definition = "";
        if (view != null) {
            view.clear();
        }
        // Clearing both vids makes the next handleLoadingPicsUpdate take the first-play branch.
        lastRecordedVid = null;
        pendingVid = null;

        AndroidNDKSyncHelper.clearCurrentLoadingPic();
    }

    private void onSeamlessSwitchResult(boolean isSuccess) {
        TVCommonLog.i("LoadingViewPresenter", "onSeamLessSwitchResult = " + isSuccess);
        // Success and failure are handled alike; the flag is only logged.
        hideLoading();
    }

    public void resetLoading() {
        if (view != null) {
            view.reset();
        }
    }

    /**
     * 显示当前加载的片源
     */
    private void showLoadingPics(String url, String videoTitle, int videoIndex) {
        if (view != null) {
            view.reset();
            view.setWindowType(windowType);

            // Cached so handleLoadingPicsUpdate can redisplay the same picture when the vid
            // changes.
            loadingPicUrl = url;
            loadingPicTag = videoTitle;
            loadingPicIndex = videoIndex;
            view.setLoadingPics(url, videoTitle, videoIndex);
        }
    }

    /**
     * 设置 loading 的图片
     */
    public void setLoadingPics(String url, String videoTitle, int videoIndex) {
        // While a dolby page is shown or about to be shown, the ordinary picture is dropped
        // without updating the cached fields.
        if(isNeedShowDolbyLoadingView()) {
            TVCommonLog.i("LoadingViewPresenter","setLoadingPics: dolby loading is showing return.");
            return;
        }
        // Runs before the new picture is cached, so any reshow it triggers uses the previously
        // cached url, title and index.
        handleLoadingPicsUpdate();
        showLoadingPics(url, videoTitle, videoIndex);
    }

    private boolean isNeedShowDolbyLoadingView(){
        if(dolbyLoading){
            TVCommonLog.i("LoadingViewPresenter","isNeedShowDolbyLoadingView: dolby loading is showing return.");
            return true;
        }

        // Not a pure query. For a dolbyVision or dolbyAudio definition (case-insensitive), it
        // sends switchDolbyDefBegin with that name before returning true; onDolbySwitchBegin then
        // sets dolbyLoading and hides this view. Any other name, null included, returns false.
        String defName = PlayerUtils.getDolbyDefName(player);
        if("dolbyVision".equalsIgnoreCase(defName)) {
            TVCommonLog.i("LoadingViewPresenter","isNeedShowDolbyLoadingView: need show DOLBY_LOADINGTYPE_VISION.");
            PlayerUtils.sendEvent(context,"switchDolbyDefBegin",
                    player, new Object[] {"dolbyVision"});
            return true;
        } else if("dolbyAudio".equalsIgnoreCase(defName)){
            TVCommonLog.i("LoadingViewPresenter","isNeedShowDolbyLoadingView: need show DOLBY_LOADINGTYPE_AUDIO.");
            PlayerUtils.sendEvent(context,"switchDolbyDefBegin",
                    player, new Object[] {"dolbyAudio"});
            return true;
        }

        return false;
    }
    /**
     * 显示当前加载的片源
     */
    public void showLoadingPic(String url) {
        if (view != null) {
            if(isNeedShowDolbyLoadingView()) { // 显示杜比加载页
                return;
            }

            view.reset();
            handleLoadingPicsUpdate();
            view.setLoadingPic(url);
        }
    }

    /**
     * 切换播放的片源
     */
    public void onVideoChanged(String videoId) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("LoadingViewPresenter", "onVideoChanged: vid = [" + videoId + "], mLastRecordedVid = [" + lastRecordedVid + "]");
        }

        // A null vid, or one equal to the recorded vid, leaves the pending state unchanged, but
        // the view is still told of the change.
        if (videoId != null && !TextUtils.equals(lastRecordedVid, videoId)) {
            pendingVid = videoId;
        }

        if (view != null) {
            view.onVideoChanged();
        }
    }

    /**
     * Compares the playing vid with lastRecordedVid and pendingVid to decide whether to clear the
     * native picture and redisplay. Example: last A, pending null, playing B clears it, records B
     * and redisplays. Last A, pending B, playing A clears, redisplays and records B while
     * pendingVid stays B. Last A, pending B, playing B records B and clears pending without
     * redisplaying.
     */
    private void handleLoadingPicsUpdate() {
        String playingVid = getPlayingVid(player);
        String lastVid = lastRecordedVid;
        // First play: record whatever is playing and show the cached picture.
        if (lastVid == null) {
            // first play
            lastRecordedVid = playingVid;
            pendingVid = null;

            AndroidNDKSyncHelper.clearCurrentLoadingPic();

            lastRecordedVid = playingVid;
            showLoadingPics(loadingPicUrl, loadingPicTag, loadingPicIndex);
        } else if (pendingVid == null) {
            // No change pending, so only a different playing vid causes a redisplay.
            if (!TextUtils.equals(playingVid, lastVid)) {
                AndroidNDKSyncHelper.clearCurrentLoadingPic();

                lastRecordedVid = playingVid;
                showLoadingPics(loadingPicUrl, loadingPicTag, loadingPicIndex);
            }
        } else {
            // The old vid is still playing while a new one is pending: redisplay now and treat the
            // pending vid as recorded.
            if (TextUtils.equals(playingVid, lastVid)) {
                if (TextUtils.equals(playingVid, pendingVid)) {
                    TVCommonLog.w("LoadingViewPresenter", "handleLoadingPicsUpdate: invalid state!");
                    pendingVid = null;
                } else {
                    AndroidNDKSyncHelper.clearCurrentLoadingPic();

                    showLoadingPics(loadingPicUrl, loadingPicTag, loadingPicIndex);
                    lastRecordedVid = pendingVid;
                }
            } else {
                // The pending vid is now playing: accept it without redisplaying.
                if (TextUtils.equals(playingVid, pendingVid)) {
                    pendingVid = null;
                    lastRecordedVid = playingVid;
                } else {
                    // The playing vid matches neither; if recorded and pending also differ,
                    // resynchronise to the playing vid.
                    if (!TextUtils.equals(lastRecordedVid, pendingVid)) {
                        TVCommonLog.w("LoadingViewPresenter", "handleLoadingPicsUpdate: invalid state!");
                        pendingVid = null;
                        lastRecordedVid = playingVid;
                    }
                }

            }
        }
    }

    @Override
    protected boolean filterEvent(Event event, MediaPlayerManager mp, VideoInfo2 vi) {
        return shouldBlockEvent(event);
    }

    private void onOpenPlay(Event event, final MediaPlayerManager mp) {
        String name = event.getName();

        // Cleared so a new playback uses the video info's own definition rather than a previous
        // switch.
        definition = "";
        // 进入播放，显示loading
        showLoading(name);
    }

    // 前贴片准备阶段，显示loading
    private void onPreparing(Event event) {
        showLoading(event.getName());
    }

    private void onPreparing(Event event, MediaPlayerManager mp) {
        // 播放过前贴片时，延迟显示loading
        if (mp.hasPlayedPreAd()) {
            TVCommonLog.i("LoadingViewPresenter", "onEvent: Played PreAd! Delay " + notifyPreparingDelay + "ms to show loading");
            getHandler().postDelayed(preparingRunnable, notifyPreparingDelay);
        } else {
            showLoading(event.getName());
        }
    }

    private void onVideoUpdate() {
        if (view != null) {
            view.setMenuReady(true);
        }
    }

    private void onLoading(Event event) {
        ensureView();
        if (view != null) {
            // Param 0 is the picture url and param 1 the optional vid. The vid is registered as
            // pending before the picture update runs.
            String url = event.getTypedParam(String.class, 0);
            String vid = event.getTypedParam(String.class, 1);
            if (vid != null) {
                onVideoChanged(vid);
            }
            showLoadingPic(url);
        }
    }

    private void onPlay() {
        if (view != null) {
            MediaData mediaData = getMediaData();

            getHandler().removeCallbacks(preparingRunnable);
            // Tells the view whether a pre-roll ad is starting; a view set to keep showing ignores
            // play.
            final boolean preAd = mediaData != null && mediaData.isPreAd();  //是否前贴播放

            if (!view.isKeepShowing()) {
                view.onPlay(preAd);
            }
        }
    }

    private void onPrepared() {
        if (view != null) {
            MediaData mediaData = getMediaData();

            getHandler().removeCallbacks(preparingRunnable);

            final boolean preAd = mediaData != null && mediaData.isPreAd();  //是否前贴播放

            // For main content outside toast mode the overlay simply hides, unless it must keep
            // showing. A pre-roll ad or toast mode lets the view react to prepared itself.
            if (!preAd && !view.isToastMode()) {
            	if (!view.isKeepShowing()) {
            		view.hide();
				}
            } else {
                view.onPrepared();
            }
        }
    }

    private void onVideosUpdate(Event event, MediaPlayerManager mp, VideoInfo2 vi) {
        if (view != null) {
            view.setTitle(vi.getTitle());
        }
    }


    private void onHidePrePlayView(Event event) {
        // First boolean param, false when absent; only a true value hides the view.
        final boolean oldPrepareOk = event.getBooleanParam(0, false);
        if (oldPrepareOk && view != null) {
            view.hide();
        }
    }

    private void onSwitchAudioTrack() {
        definition = "";
    }

    private void onSwitchDefinition(Event event) {
        // The definition is param 1. imax is only reported here, and its special page is left to
        // showLoading. dolby only enables the logo. uhd and hdr10 show loading now. Every other
        // value, null included, hides it.
        definition = event.getTypedParam(String.class, 1);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("LoadingViewPresenter", "onSwitchDefinition def = " + definition);
        }
        if (TextUtils.equals(definition, "imax")) {
            //这里不显示，在showLoading里面去显示
            reportImaxStart();
        } else if (TextUtils.equals(definition, "dolby")) {
            if (view != null) {
                view.setIsShowDolbyLogo(true);
            }
        } else if (TextUtils.equals(definition, "uhd")) {
            showLoading(event.getName());
        } else if (TextUtils.equals(definition, "hdr10")) {
            showLoading(event.getName());
        } else {
            hideLoading();
        }
    }

    private void setDolbyLoading(boolean loading) {
    	// Acts only on a real change. Entering dolby loading cancels the delayed preparing display
    	// and hides this view; leaving does not reshow it.
    	if(dolbyLoading != loading) {
    		dolbyLoading = loading;
			if(dolbyLoading && view != null) {
				getHandler().removeCallbacks(preparingRunnable);
				view.hide();
			}
		}
	}

    @Override
    protected void onRelease() {
        if (view != null) {
            view.release();
        }
    }

    private void showLoading(String eventType) {
        // Any missing player or video info, a hide flag, a seamless-switch prompt or a child-clock
        // dialog ends the call before the view is touched.
        if (player == null) {
            return;
        }
        VideoInfo2 videoinfo = player.getVideoInfo();
        if (videoinfo == null) {
            return;
        }
        // 不显示loading
        if (videoinfo.isHideLoading()) {
            return;
        }

        // seamless切换处理中，不显示loading
        SeamlessSwitchPresenter seamlessSwitchPresenter = getPresenter(SeamlessSwitchPresenter.class);

        if (seamlessSwitchPresenter != null &&
                seamlessSwitchPresenter.isSwitchPrompting()) {
            TVCommonLog.i("LoadingViewPresenter", "showLoading: isNonSeamLessProcessing, do not show loading");
            return;
        }

        //超级儿童时钟到时，正在显示弹窗时，不展示loading
        ChildClockTimeUpPresenter childClockTimeUpPresenter = getPresenter(ChildClockTimeUpPresenter.class);
        if (childClockTimeUpPresenter != null &&
                childClockTimeUpPresenter.isViewShowing()) {
            TVCommonLog.i("LoadingViewPresenter", "showLoading: childClockTimeUpPresenter is showing, do not show loading");
            return;
        }


        // Inflates lazily, so the first showLoading may create the view.
        if (!mViewCreated) {
            ensureView();
        }

        if (view == null) {
            return;
        }
        view.setWindowType(windowType);
        view.setPlayer(player);

        // For new_rotate the view gets the window type and player but no title, mode or show.
        if (getPlayerType() == PlayerType.new_rotate) {
            return;
        }

        view.setTitle(videoinfo.getTitle());

        // While switching source, a usable source name becomes a formatted same-series or
        // next-source loading message. An empty name or a placeholder string is set as the title
        // unchanged, and the switching flag is left as is.
        if(player.isSwitchingSource()) {
        	MediaSession mediaSession = player.getMediaSession();
        	if(mediaSession != null) {
	        	//显示下一个媒体源的名字
	        	Context context = view.getContext();
	        	String sourceName = mediaSession.sourceName;

	        	if(!TextUtils.isEmpty(sourceName)
	        			&& !TextUtils.equals(sourceName, context.getResources().getString(R.string.app_tips_nothing))
	        			 && !TextUtils.equals(sourceName, context.getResources().getString(R.string.app_tips_null))) {

	        			sourceName = mediaSession.sameSeries
	        					? context.getResources().getString(R.string.msg_sameseries_loading, sourceName)
	        					: context.getResources().getString(R.string.msg_nextsource_loading, sourceName);
	        		view.setSwitchingSource(true);
	        	}
	        	view.setTitle(sourceName);
        	}
        } else {
        	view.setSwitchingSource(false);
        }

        // For a special definition, only openPlay and switchDefinition draw the special page, and
        // this path never calls view.show. Other definitions go through onRetryPlay, which does
        // show the view.
        if (isSpecialDefinition(videoinfo)) {
            if (TextUtils.equals(eventType, "openPlay")) {
                showSpecialLoadingView(view, videoinfo);
            } else if (TextUtils.equals(eventType, "switchDefinition")) {
                if (!view.isToastMode()) {
                    MediaData mediaData = player.getMediaData();
                    // During a pre-roll ad the special page is not drawn and the view is reset
                    // instead.
                    if (mediaData != null && mediaData.isPreAd()) {
                        resetLoading();
                    } else {
                        showSpecialLoadingView(view, videoinfo);
                    }
                }

            }
        } else {
        	onRetryPlay();
		}

        view.setMenuReady(false);

        if (TextUtils.equals(eventType, "openPlay")) {
        	// On openPlay only: live becomes personal or plain live. A child video gets CHILD with
        	// 50% chance on each call; otherwise the mode is SHORT or VOD.
        	LoadingView.VideoMode videoMode = videoinfo.isLive() ?
                    (DateUtils.isPersonalLive(player) ? LoadingView.VideoMode.PERSONAL_LIVE : LoadingView.VideoMode.LIVE) :
                    (videoinfo.isChildVideo() && 0.5 > new Random().nextDouble() ? LoadingView.VideoMode.CHILD :
                    (isShortVideo() ? LoadingView.VideoMode.SHORT : LoadingView.VideoMode.VOD));
            view.setVideoMode(videoMode);
        }
    }

    /**
     * 隐藏 LoadingView
     */
    public void hideLoading() {
        // Cancelled even when the view is not showing, so a pending post cannot bring the loading
        // back afterwards.
        getHandler().removeCallbacks(preparingRunnable);
        if (isViewShowing() && (view != null)) {
            view.hide();
        }
    }

    private void onRetryPlay() {
        MediaPlayerManager mp = player;
        EventSink eventSink = mp.getEventSink();

        // Loading is skipped once playback is starting or started, unless the player is also in
        // RETRY_START.
        boolean started = eventSink.isInState(MediaState.STARTED, MediaState.PRE_AD_STARTED, MediaState.STARTING);
        boolean retryStart = eventSink.isInState(MediaState.RETRY_START);
        if (started && !retryStart) {
            TVCommonLog.i("LoadingViewPresenter", "showLoading: skip showing loading for started");
            return;
        }

        if (view == null) {
            return;
        }

        // Synchronises the vid bookkeeping and picture before the view becomes visible.
        handleLoadingPicsUpdate();

        view.show();
        if (mp.isSwitchingSource()) {
            view.onVideoChanged();
        }
    }


    /**
     * Lazily created on the main looper. All posts and removals go through this one handler, so
     * removeCallbacks finds runnables posted earlier.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // 杜比音轨/杜比音视画面/无杜比加载页切换时，拦截播放器内核抛出的事件
    private boolean shouldBlockEvent(Event event) {
        // On openPlay without a dolby definition, the dolby flag is cleared and the event passes.
        // With one, the player's dolby definition is updated and the checks below continue.
        if(event!=null&&TextUtils.equals(event.getName(),"openPlay")) {
            String defName = PlayerUtils.getDolbyDefName(player);
            if(TextUtils.isEmpty(defName)) { // 无杜比清晰度，放行
                setDolbyLoading(false);
                return false;
            } else {
                PlayerUtils.updateDolbyDef(player);
            }
        }

        // 杜比切换相关事件，放行
        if(event!=null&&(TextUtils.equals(event.getName(),"switchDolbyDefBegin")
                ||TextUtils.equals(event.getName(),"switchDolbyDefEnd")
                ||TextUtils.equals(event.getName(), "switchDolbyDefQuit"))) {
            // Dolby switch events always pass, so the flag can still be set and cleared while
            // other events are blocked.
            return false;
        }

        // A null event is never blocked.
        if(dolbyLoading) {
            if(event != null) {
                TVCommonLog.i("LoadingViewPresenter","### dolbyLoading return, onEvent:" + event.getName());
            }
            return true;
        }

        return false;
    }

    private boolean isSpecialDefinition(VideoInfo2 videoInfo) {
        // A non-empty switched definition wins. Example: this.definition "" and the video at "uhd"
        // gives true; this.definition "hdr10" gives true whatever the video has.
        final String definition = TextUtils.isEmpty(this.definition) ? videoInfo.getDefinition() : this.definition;
        return TextUtils.equals(definition, "hdr10") || TextUtils.equals(definition, "uhd")
                || TextUtils.equals(definition, "imax") || TextUtils.equals(definition, "3d");
    }

    private void showSpecialLoadingView(LoadingView loadingView, VideoInfo2 videoInfo) {
        final String definition = TextUtils.isEmpty(this.definition) ? videoInfo.getDefinition() : this.definition;
        // Uses the same definition choice as isSpecialDefinition; any non-special value resets the
        // view.
        if (TextUtils.equals(definition, "hdr10")) {
            loadingView.showSpecialDefinition(definition);
        } else if (TextUtils.equals(definition, "uhd")) {
            loadingView.showSpecialDefinition(definition);
        } else if (TextUtils.equals(definition, "imax")) {
            loadingView.showSpecialDefinition(definition);
            reportImaxStart();
        } else if (TextUtils.equals(definition, "3d")) {
            loadingView.showSpecialDefinition(definition);
        } else
            loadingView.reset();
    }

    private static String getPlayingVid(MediaPlayerManager mediaPlayerManager) {
        // A null manager yields a null vid, which handleLoadingPicsUpdate compares like any other
        // value.
        return (mediaPlayerManager == null) ? null :  mediaPlayerManager.getPlayingVid();
    }

    private static void reportImaxStart() {
        // Builds the stat record with a fixed format id and element name, attaches the current
        // page path with a "show" action, and sends it.
        UniformStatData data = StatUtil.getInitedStatData();
        Properties properties = new NullableProperties();
        properties.put("formatid", "320203");
        data.setElementData("PlayerActivity", "", "", "", "", "", "event_player_imax_start_play");
        StatUtil.setUniformStatData(data, properties, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(data);
    }
}

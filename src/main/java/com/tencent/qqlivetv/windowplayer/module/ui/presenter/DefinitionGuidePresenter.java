/*
 * Shows a guide over paused playback for premium definitions (HDR10, Dolby vision or audio, IMAX,
 * 3D) and acts on the user's choice in it. A "def_guide_show" event pauses the player, picks the
 * guide type from the requested definition and, for the Dolby variants, first works out pay state,
 * audio track and button texts. The view reports choices back through the DefinitionGuideListener
 * callbacks, and player events close or restore the guide. Each hideGuide call here is paired with
 * resetState, and some paths also resume playback, switch definition or switch to the stored Dolby
 * audio track. The fields describe the last shown guide until the next reset.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.media.model.AudioTrackObject;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.DefinitionGuideConstants;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.DefinitionGuideView;

public class DefinitionGuidePresenter extends BasePresenter<DefinitionGuideView> implements DefinitionGuideView.DefinitionGuideListener {


    /**
     * Also restored by resetState; initDolbyGuideData reads it to choose the Dolby guide type and
     * whether audio buttons are set.
     */
    private String currentDefinition = "dolbyVision";
    private AudioTrackObject.AudioTrackInfo audioTrackInfo; // 杜比音轨信息
    private boolean isSvip = false; //是否svip用户
    /**
     * Both pay types stay at 8 when the video collection or current video is missing; getTypeText
     * also falls back to TEXT_8 for types it does not list.
     */
    private int cidPayType = 8; // cid付费分类
    private int vidPayType = 8; // vid付费分类
    private boolean isPreview = false; // 是否是试看
    /**
     * Computed by setDolbyAudioViewData for the pay button and passed on by playDolbyAudioPay.
     */
    private int audioPayType = DefinitionGuideConstants.AUDIO_PAY_NONE; // 杜比音轨付费类型

    /**
     * 构造方法
     *
     * @param playerType     播放类型
     * @param playerManager 播放器管理对象
     */
    public DefinitionGuidePresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void initView() {
        createView(2131362078);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The guide starts hidden once listeners are bound.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void registerHandlers() {
        registerEvents(new String[]{"def_guide_show"}).handleEvent(this::dispatchEvent);
        registerEvents(new String[]{"def_guide_hide"}).handleAction(this::dismissGuide);

        registerEvents(new String[]{"dolby_guide_hide_switchdef", "dolby_guide_hide_defpay"}).handleEvent(this::onSwitchDefinition);

        // A play event hides the guide without a resume call.
        registerEvents(new String[]{"play"}).handleAction(this::dismissGuideOnPlay);
        // When the menu closes, a guide still held by the view is brought back.
        registerEvents(new String[]{"menuViewClose"}).handleAction(this::showFirstAvailableType);

        registerEvents(new String[]{"dolby_guide_hide_switchaudio_try"}).handleAction(this::tryDolbyAudio);

        registerEvents(new String[]{"dolby_guide_hide_audio_playpay"}).handleAction(this::playDolbyAudioPay);
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
        TVCommonLog.i("DefinitionGuidePresenter", "### doSwitchWindows type:" + type);
        super.onWindowTypeChanged(type);
        // Leaving full screen posts "def_guide_hide", the event registered above for dismissGuide.
        if (!isFullScreen) {
            dispatchMessage("def_guide_hide");
        }
    }


    /**
     * 画质切换入口
     */
    private void dispatchEvent(Event event) {
        if (playerManager == null) {
            return;
        }
        // Playback is paused and the view prepared before the type is known; a definition matching
        // none of the branches below leaves the player paused with no guide shown.
        playerManager.pause();
        prepareView();
        currentDefinition = (String) event.getParams().get(0);
        String currentDef = playerManager.getCurrentDefinition();
        // True when the player reports no definition; otherwise false only when
        // PlayerUtils.isSameDefinition treats the current and requested definitions as the same.
        boolean isDefChanged = true;
        if (!TextUtils.isEmpty(currentDef)) {
            isDefChanged = !PlayerUtils.isSameDefinition(currentDef, currentDefinition);
        }
        VideoInfo2 videoInfo = playerManager.getVideoInfo();
        if (TextUtils.equals(currentDefinition, "hdr10")) {
            String title = PlayerUtils.getDefinitionName(getContext(), "hdr10");
            view.showGuide(DefinitionGuideView.DefGuideViewType.HDR10, title, isDefChanged);
        } else if (TextUtils.equals(currentDefinition, "dolbyVision")
                || TextUtils.equals(currentDefinition, "dolbyAudioSurround")
                || TextUtils.equals(currentDefinition, "dolbyAudioAtmos")) {
            // Dolby data is prepared before showGuide so the view has its guide type and buttons
            // when it appears.
            initDolbyGuideData(videoInfo);
            String title = PlayerUtils.getDefinitionName(getContext(), "dolby");
            view.showGuide(DefinitionGuideView.DefGuideViewType.DOLBY, title, isDefChanged);
        }else if(TextUtils.equals(currentDefinition, "imax")){
            String title = PlayerUtils.getDefinitionName(getContext(), "imax");
            view.showGuide(DefinitionGuideView.DefGuideViewType.IMAX, title, isDefChanged);
        } else if(TextUtils.equals(currentDefinition, "3d")){
            String title = PlayerUtils.getDefinitionName(getContext(), "3d");
            view.showGuide(DefinitionGuideView.DefGuideViewType.THREED, title, isDefChanged);
        }
    }

    /**
     * Forgets the guide shown: its definition, pay types and viewer state go back to their first
     * values. The audio track and its pay type stay, as the try and pay paths switch with them
     * right after.
     */
    private void resetState() {
        currentDefinition = "dolbyVision";
        cidPayType = 8;
        vidPayType = 8;
        isPreview = false;
        isSvip = false;
    }

    /**
     * 关闭画质指引
     */
    private void dismissGuide() {
        // Nothing happens unless the player is ready, leaving the guide up and playback paused.
        if (isPlayerReady()) {
            view.hideGuide();
            resetState();
            playerManager.resume();
        }
    }

    /**
     * 切换画质后关闭画质指引
     *
     * @param event
     */
    private void onSwitchDefinition(Event event) {
        if (isPlayerReady()) {
            view.hideGuide();
            resetState();
            // Names here differ from the show event: Dolby is switched as "dolby", not
            // "dolbyVision". Any other value hides the guide without switching.
            String definition = (String) event.getParams().get(0);
            if (playerManager != null) {
                if (TextUtils.equals(definition, "dolby")) {
                    playerManager.switchDefinition("dolby");
                } else if (TextUtils.equals(definition, "hdr10")) {
                    playerManager.switchDefinition("hdr10");
                } else if (TextUtils.equals(definition, "imax")) {
                    playerManager.switchDefinition("imax");
                } else if (TextUtils.equals(definition, "3d")) {
                    playerManager.switchDefinition("3d");
                }
            }
        }
    }

    /**
     * 关闭画质指引时显示优先级高的画质指引
     */
    private void showFirstAvailableType() {
        if (isPlayerReady()) {
            // With several guides held, priority is Dolby, then HDR10, then IMAX, then 3D; only
            // one is restored.
            if (view.hasGuide(DefinitionGuideView.DefGuideViewType.DOLBY)) {
                view.restoreGuide(DefinitionGuideView.DefGuideViewType.DOLBY);
            } else if (view.hasGuide(DefinitionGuideView.DefGuideViewType.HDR10)) {
                view.restoreGuide(DefinitionGuideView.DefGuideViewType.HDR10);
            } else if(view.hasGuide(DefinitionGuideView.DefGuideViewType.IMAX)){
                view.restoreGuide(DefinitionGuideView.DefGuideViewType.IMAX);
            } else if(view.hasGuide(DefinitionGuideView.DefGuideViewType.THREED)){
                view.restoreGuide(DefinitionGuideView.DefGuideViewType.THREED);
            }
        }
    }

    /**
     * 点播放后关闭画质指引
     */
    private void dismissGuideOnPlay() {
        if (isPlayerReady()) {
            view.hideGuide();
            resetState();
        }
    }

    /**
     * 试用杜比音效
     */
    private void tryDolbyAudio() {
        if (isPlayerReady()) {
            view.hideGuide();
            resetState();
            if (playerManager != null) {
                if (audioTrackInfo != null) {
                    // Trying passes AUDIO_PAY_VIP and false, while playDolbyAudioPay passes the
                    // computed audioPayType and true; with no stored track neither switches.
                    playerManager.switchAudioTrack(audioTrackInfo.getAudioTrack(), DefinitionGuideConstants.AUDIO_PAY_VIP, false);
                }
            }
        }
    }

    /**
     * 购买杜比音效
     */
    private void playDolbyAudioPay() {
        if (isPlayerReady()) {
            view.hideGuide();
            resetState();
            if (playerManager != null) {
                if (audioTrackInfo != null) {
                    playerManager.switchAudioTrack(audioTrackInfo.getAudioTrack(), audioPayType, true);
                }
            }
        }
    }

    @Override
    protected boolean requestViewFocus() {
        // Focus also needs a ready player; hasFocus short-circuits so requestFocus runs only when
        // focus is not held.
        return isPlayerReady() && isFullScreen && view != null && (view.hasFocus() || view.requestFocus());
    }

    private void initDolbyGuideData(VideoInfo2 videoInfo){
        // Returns before touching any field, so pay types and the audio track keep their earlier
        // values.
        if(videoInfo == null || view == null){
            return;
        }
        VideoCollection videoCollection = videoInfo.getVideoCollection();
        if(videoCollection != null){
            cidPayType = videoCollection.payType;
        }
        Video video = videoInfo.getCurrentVideo();
        if(video != null){
            vidPayType = video.payType;
        }

        // The result of isVip(13) becomes isSvip, which rules out the try button in
        // setDolbyAudioViewData.
        isSvip = UserAccountInfoServer.getInstance().getVipInfo().isVip(13);
        isPreview = playerManager != null && playerManager.isPreviewing();

        TVCommonLog.i("DefinitionGuidePresenter", "### initDolbyGuidDate isSvip:"+isSvip+", cidPay:"+cidPayType+", vidPay:"+vidPayType+", isPreview:"+isPreview+", vid:"+videoInfo.getVid());

        // audioTrackInfo is cleared when the video has no audio track object.
        if("dolbyAudioSurround".equalsIgnoreCase(currentDefinition)){
            if(videoInfo.getAudioTrackObject() != null){
                audioTrackInfo = videoInfo.getAudioTrackObject().getTrackInfo(2);
            }else{
                audioTrackInfo = null;
            }
            view.setDolbyGuideType(DefinitionGuideConstants.DOLBY_GUIDE_SURROUND);
            setDolbyAudioViewData(videoInfo);
        }else if("dolbyAudioAtmos".equalsIgnoreCase(currentDefinition)){
            if(videoInfo.getAudioTrackObject() != null){
                audioTrackInfo = videoInfo.getAudioTrackObject().getTrackInfo(3);
            }else{
                audioTrackInfo = null;
            }
            view.setDolbyGuideType(DefinitionGuideConstants.DOLBY_GUIDE_ATMOS);
            setDolbyAudioViewData(videoInfo);
        }else{
            view.setDolbyGuideType(DefinitionGuideConstants.DOLBY_GUIDE_NONE);
        }
    }

    /**
     * Maps pay types 4 to 12 to their texts and any other value to TEXT_8. A cid prefix wins over
     * a vid prefix: type 6 with both tried gives PREFIX_CID_TRIED + TEXT_6.
     */
    private String getTypeText(int type, boolean isCidAlreadyTry, boolean isVidAlreadyTry){
        String text = DefinitionGuideView.TEXT_8;
        switch (type){
            case 4:
                text = DefinitionGuideView.TEXT_4;
                break;
            case 5:
                text = DefinitionGuideView.TEXT_5;
                break;
            case 6:
                text = DefinitionGuideView.TEXT_6;
                break;
            case 7:
                text = DefinitionGuideView.TEXT_7;
                break;
            case 8:
                text = DefinitionGuideView.TEXT_8;
                break;
            case 9:
                text = DefinitionGuideView.TEXT_9;
                break;
            case 10:
                text = DefinitionGuideView.TEXT_10;
                break;
            case 11:
                text = DefinitionGuideView.TEXT_11;
                break;
            case 12:
                text = DefinitionGuideView.TEXT_12;
                break;
            default:
                break;
        }

        if(isCidAlreadyTry){
            text = DefinitionGuideView.PREFIX_CID_TRIED+text;
        }else if(isVidAlreadyTry){
            text = DefinitionGuideView.PREFIX_VID_TRIED+text;
        }
        return text;
    }

    /**
     * 根据试看状态、会员身份和付费类型设置杜比音效的试用按钮和购买按钮
     */
    private void setDolbyAudioViewData(VideoInfo2 videoInfo) {
        boolean isTryDolbyAudio;
        boolean isVidAlreadyTry = DefinitionGuideConstants.isVidAlreadyTry(videoInfo.getVid());
        boolean isCidAlreadyTry = DefinitionGuideConstants.isCidAlreadyTry(playerManager);
        // Preview branch: the try button needs the video not yet tried, no svip, a track that is
        // absent or has pay type 1, and the audio try unused. The conf button always shows the
        // pay-type text, and audioPayType is AUDIO_PAY_SINGLE only for a VIP pay type.
        if (isPreview) {
            if(isVidAlreadyTry || isSvip){
                isTryDolbyAudio = false;
            }else {
                if(audioTrackInfo != null && audioTrackInfo.getPayType() != 1){ // 收费状态执行仿正片试看逻辑
                    isTryDolbyAudio = false;
                }else{
                    isTryDolbyAudio = !DefinitionGuideConstants.isAudioTryUsed(playerManager);
                }
            }
            if (isTryDolbyAudio) {
                view.setIsCanDolbyAudioTry(true);
                view.setAudioTryBtnText(DefinitionGuideView.AUDIO_TRY_TEXT);
            }else{
                view.setIsCanDolbyAudioTry(false);
            }
            if(DefinitionGuideConstants.isVipPayType(vidPayType)){
                audioPayType = DefinitionGuideConstants.AUDIO_PAY_SINGLE;
            }else{
                audioPayType = DefinitionGuideConstants.AUDIO_PAY_NONE;
            }
            String text = getTypeText(vidPayType, isCidAlreadyTry, isVidAlreadyTry);
            view.setAudioConfBtnText(text);
        }else{
            // Full-video branch: the try button needs the video not yet tried, no svip, a track
            // with pay type 1, the audio try unused and a positive try duration; such a track with
            // duration 300 shows it, the same track with 0 does not.
            if(isVidAlreadyTry || isSvip){
                isTryDolbyAudio = false;
            }else{
                if(audioTrackInfo != null && audioTrackInfo.getPayType() == 1 && !DefinitionGuideConstants.isAudioTryUsed(playerManager) && audioTrackInfo.getTryDuration()>0){
                    isTryDolbyAudio = true;
                }else{
                    isTryDolbyAudio = false;
                }
            }
            if (isTryDolbyAudio) {
                view.setIsCanDolbyAudioTry(true);
                view.setAudioTryBtnText(DefinitionGuideView.AUDIO_TRY_TEXT);
            }else{
                view.setIsCanDolbyAudioTry(false);
            }

            // For a pay-audio vidPayType, a non-svip viewer on a pay-type-1 track gets the
            // pay-type text with AUDIO_PAY_NONE; every other viewer gets AUDIO_PAY_TEXT with
            // AUDIO_PAY_VIP.
            if (DefinitionGuideConstants.isPayAudioType(vidPayType)) {
                if(!isSvip && audioTrackInfo != null && audioTrackInfo.getPayType() == 1){
                    String text = getTypeText(vidPayType, isCidAlreadyTry, isVidAlreadyTry);
                    view.setAudioConfBtnText(text);
                    audioPayType = DefinitionGuideConstants.AUDIO_PAY_NONE;
                }else{
                    String text = DefinitionGuideView.AUDIO_PAY_TEXT;
                    view.setAudioConfBtnText(text);
                    audioPayType = DefinitionGuideConstants.AUDIO_PAY_VIP;
                }
            } else {
                // Otherwise a track with a positive try duration gives the pay-type text and
                // AUDIO_PAY_NONE; no track or a zero duration gives AUDIO_PAY_TEXT and
                // AUDIO_PAY_VIP.
                if(audioTrackInfo != null && audioTrackInfo.getTryDuration() > 0){
                    String text = getTypeText(vidPayType, isCidAlreadyTry, isVidAlreadyTry);
                    view.setAudioConfBtnText(text);
                    audioPayType = DefinitionGuideConstants.AUDIO_PAY_NONE;
                }else{
                    String text = DefinitionGuideView.AUDIO_PAY_TEXT;
                    view.setAudioConfBtnText(text);
                    audioPayType = DefinitionGuideConstants.AUDIO_PAY_VIP;
                }
            }
        }

        TVCommonLog.i("DefinitionGuidePresenter", "### setDolbyAudioViewData isHaveTryBtn:"+isTryDolbyAudio+", mAudioPayType:"+audioPayType+", isVidAlreadyTry:"+ isVidAlreadyTry);
    }

    @Override
    public void onDefinitionChosen(String definition) {
        // Dolby choices are ignored here. The guide is hidden only when the player is ready, but
        // openDefinition runs either way.
        if (TextUtils.equals(definition, "hdr10")
            || TextUtils.equals(definition, "imax")
            || TextUtils.equals(definition, "3d")) {
            if (isPlayerReady()) {
                view.hideGuide();
                resetState();
            }
            playerManager.openDefinition(definition, false);
        }
    }

    @Override
    public void onDefinitionAuthorized(String definition) {
        if (playerManager == null) {
            return;
        }
        // The guide is hidden only when checkDefinitionAuth passes; otherwise it stays up.
        if (PlayerUtils.checkDefinitionAuth(definition, playerManager, playerType)) {
            if (isPlayerReady()) {
                view.hideGuide();
                resetState();
            }
        }
    }

    @Override
    public void onDefinitionSwitched(String definition) {
        // Hides for any definition, but only HDR10, IMAX and 3D lead to switchDefinition.
        if (isPlayerReady()) {
            view.hideGuide();
            resetState();
        }
        if (TextUtils.equals(definition, "hdr10")
            || TextUtils.equals(definition, "imax")
            || TextUtils.equals(definition, "3d")) {
            playerManager.switchDefinition(definition);
        }
    }

    @Override
    public void onGuideClosed() {
        if (isPlayerReady()) {
            // Resumes only when paused, unlike dismissGuide and onKeyDown, which call resume
            // without checking.
            if (playerManager.isPaused()) {
                playerManager.resume();
            }
            view.hideGuide();
            resetState();
        }
    }

    @Override
    public boolean onKeyDown(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            // The press of Back or Escape is consumed without action so the release does the
            // closing; a release while the player is not ready returns false.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (isPlayerReady()) {
                playerManager.resume();
                view.hideGuide();
                resetState();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onKeyUp(KeyEvent keyEvent) {

    }

}

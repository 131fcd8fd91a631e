package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.DetailPreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.FastVideoControl;
import com.tencent.qqlivetv.windowplayer.module.business.HighCapabilityTipsControl;
import com.tencent.qqlivetv.windowplayer.module.business.KanTaModule;
import com.tencent.qqlivetv.windowplayer.module.business.LiveControl;
import com.tencent.qqlivetv.windowplayer.module.business.MediaControl;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.MultiAngleModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.module.business.PlayHistory;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.PlayStatReportCH;
import com.tencent.qqlivetv.windowplayer.module.business.PlayerDialog;
import com.tencent.qqlivetv.windowplayer.module.business.PreAuthManager;
import com.tencent.qqlivetv.windowplayer.module.business.ProjectionControl;
import com.tencent.qqlivetv.windowplayer.module.business.VideoCompletion;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPay;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.module.business.defAuth.DefAuthControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AISpeedDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AiMagicGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AiMagicViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AudioBackgroundPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AutoDefToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.CalibrateGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeQrCodePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeToastViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ColorPatternPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuReportPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuSettingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyAudioExitViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyLoadingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyPromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstUsagePromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.InteractNodeChoosePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.InteractiveViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NextVideoTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.OperationBubblePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PopupViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PrePlayInfoPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.RecommendViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StoryTreeGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SvipHighLevelTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoEastEggPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdPresenter;

/**
 * 直播的modules结构
 */
public class LiveModules implements LayoutProvider {
    /**
     * Contains every presenter of FullScreenModules except SmallWindowBufferingPresenter,
     * SmallWindowTipsPresenter and SmallWindowProgressPresenter, and adds 23 more that
     * FullScreenModules lacks. IncentiveAdPresenter is the only entry imported from the
     * ui.presenter.ad subpackage rather than ui.presenter itself. VideoViewPresenter is listed
     * before DanmakuViewPresenter, the reverse of FullScreenModules; SmallWindowModules and
     * MinimalModules also put VideoViewPresenter first. The field is package-private and not
     * final, and getUiModules returns this exact reference, so any change to the array is seen by
     * every caller.
     */
    Class[] uiModules = new Class[]{
            VideoViewPresenter.class,
            DanmakuViewPresenter.class,
            VideoHighlightToastPresenter.class,
            WaterMaskPresenter.class,
            TimeTipsPresenter.class,
            AdPlayerPresenter.class,
            AutoDefToastPresenter.class,
            StoryTreeGuidePresenter.class,
            AudioBackgroundPresenter.class,
            ErrorViewPresenter.class, StatusRollPresenter.class, SVipTipsPresenter.class,
            NextVideoTipsPresenter.class,
            PauseViewPresenter.class,
            LoadingViewPresenter.class,
            PreviewViewPresenter.class, PrePlayInfoPresenter.class,
            TipsViewPresenter.class,
            MenuViewPresenter.class, SeamlessSwitchPresenter.class,
            DolbyPromptPresenter.class, DefinitionGuidePresenter.class, DolbyLoadingPresenter.class,
            DanmakuSettingPresenter.class, RecommendViewPresenter.class, AccountStrikeViewPresenter.class,
            DolbyAudioExitViewPresenter.class, DanmakuReportPresenter.class,
            VideoEastEggPresenter.class, PlaySpeedTipsPresenter.class, AISpeedDirectionPresenter.class,
            AIDefDirectionPresenter.class, SvipHighLevelTipsPresenter.class,
            ChildClockTimeUpPresenter.class, ChildClockTimeTipsPresenter.class,
            NetFlowTipsPresenter.class, AiMagicViewPresenter.class, AiMagicGuideViewPresenter.class,
            OperationBubblePresenter.class, PopupViewPresenter.class, CalibrateGuidePresenter.class
            , FirstUsagePromptPresenter.class, LabRiskTipsPresenter.class,HighFrameGuideViewPresenter.class,HighFrameDirectionPresenter.class
            , AISpeedDirectionPresenter.class,InteractNodeChoosePresenter.class
            , InteractiveViewPresenter.class, ChargeToastViewPresenter.class, ChargeQrCodePresenter.class
            , HdrTipsPresenter.class,IncentiveAdPresenter.class,ColorPatternPresenter.class
    };
    /**
     * Lists 23 business classes: all of FullScreenModules' business classes except
     * EpisodePreloadModule, plus ProjectionControl, DetailPreloadModule, FastVideoControl,
     * LiveControl, DefAuthControl and HighCapabilityTipsControl. DefAuthControl is the only one
     * imported from a subpackage of business. MinimalModules' whole business list
     * (ExternalControl, ProjectionControl, PlaySpeeding) is contained here. Moving from that
     * provider to this one therefore only adds classes and never drops one.
     */
    Class[] nonUiModules = new Class[]{
            VideoCompletion.class,
            PlayHistory.class,
            PlayDefinition.class,
            ExternalControl.class,
            ProjectionControl.class,
            ChildClock.class, PlayerDialog.class, MiscModule.class, VideoPay.class, MultiAngleModule.class,
            PlaySpeeding.class, KanTaModule.class, PlayStatReportCH.class, VoiceControl.class, PlayAuth.class, MediaControl.class,
            PreAuthManager.class, DetailPreloadModule.class, FastVideoControl.class, CalibrateMode.class,LiveControl.class,
            DefAuthControl.class,HighCapabilityTipsControl.class

    };

    /**
     * Returns the uiModules field directly, with no copy and no filtering, so its length and order
     * are exactly those of the initializer unless package code has reassigned the field.
     */
    @Override
    public Class[] getUiModules() {
        return uiModules;
    }

    /**
     * Returns the nonUiModules field directly, on the same terms as getUiModules.
     */
    @Override
    public Class[] getNonUiModules() {
        return nonUiModules;
    }
}

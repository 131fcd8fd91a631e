package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.EpisodePreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.MediaControl;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.PlayStatReportCH;
import com.tencent.qqlivetv.windowplayer.module.business.PreAuthManager;
import com.tencent.qqlivetv.windowplayer.module.business.VideoCompletion;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPay;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AISpeedDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.CalibrateGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyAudioExitViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyLoadingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstUsagePromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowBufferingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SoundOffPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * 小窗的modules结构
 */
public class SmallWindowModules implements LayoutProvider {
    /**
     * SoundOffPresenter appears in no other provider here, DolbyLoadingPresenter is shared only
     * with LiveModules, and SmallWindowBufferingPresenter only with FullScreenModules. Unlike the
     * other three providers, this list has no MenuViewPresenter, PauseViewPresenter or
     * StatusRollPresenter.
     */
    Class[] uiModules = new Class[]{
            VideoViewPresenter.class, DanmakuViewPresenter.class,
            VideoHighlightToastPresenter.class,
            WaterMaskPresenter.class, AdPlayerPresenter.class, LoadingViewPresenter.class,
            TipsViewPresenter.class,
            ErrorViewPresenter.class, SmallWindowBufferingPresenter.class, DefinitionGuidePresenter.class,
            DolbyLoadingPresenter.class,
            AccountStrikeViewPresenter.class,
            DolbyAudioExitViewPresenter.class, PlaySpeedTipsPresenter.class, AISpeedDirectionPresenter.class,
            AIDefDirectionPresenter.class, NetFlowTipsPresenter.class, SoundOffPresenter.class,
            CalibrateGuidePresenter.class, FirstUsagePromptPresenter.class, LabRiskTipsPresenter.class,
            HdrTipsPresenter.class
    };
    /**
     * All 12 entries also appear in FullScreenModules, which additionally has PlayHistory,
     * ExternalControl, ChildClock, PlayerDialog, MultiAngleModule and KanTaModule.
     * EpisodePreloadModule is shared with FullScreenModules but not with LiveModules, which has
     * DetailPreloadModule and not EpisodePreloadModule.
     */
    Class[] nonUiModules = new Class[]{
            VideoCompletion.class,
            PlayDefinition.class,
            MiscModule.class,
            VideoPay.class,
            PlaySpeeding.class,
            PlayStatReportCH.class, VoiceControl.class, PlayAuth.class, MediaControl.class,
            PreAuthManager.class, EpisodePreloadModule.class,CalibrateMode.class
    };

    /**
     * Returns uiModules itself; its length and order are those of the initializer above unless
     * package code reassigns the field.
     */
    @Override
    public Class[] getUiModules() {
        return uiModules;
    }

    /**
     * Returns nonUiModules itself, on the same terms as getUiModules.
     */
    @Override
    public Class[] getNonUiModules() {
        return nonUiModules;
    }
}
